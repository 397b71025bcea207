package entities

/** The state row of the DID and callback screens under the name they import. */
typealias ChatMessage = app.entities.StateItem
