package entities

/** The presence status values under the name some screens import. */
typealias Presence = app.avatar.ContactSnapshot
