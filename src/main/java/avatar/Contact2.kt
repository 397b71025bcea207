package avatar

/** The contact type under the name some screens import. */
typealias Contact2 = app.avatar.Contact2
