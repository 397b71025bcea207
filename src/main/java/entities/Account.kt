package entities

/** The XMPP account under the name some screens import. */
typealias Account = app.avatar.Account2
