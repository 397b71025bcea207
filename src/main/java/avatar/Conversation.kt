package avatar

/** The chat conversation under the name some screens import. */
typealias Conversation = entities.Conversation
