package app.avatar

/** The avatar type under the name some screens import. */
typealias Avatar = avatar.Avatar
