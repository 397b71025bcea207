package xmpp

/** The XMPP address type under the name some call screens import. */
typealias Jid = jid.Jid
