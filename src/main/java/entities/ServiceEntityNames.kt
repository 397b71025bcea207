package entities

/** The service entities under the names the DID, callback and manipulation screens use. */
typealias ServiceList = app.entities.ServiceList
typealias DidListRequest = app.entities.DidQuery
typealias SipDidRequest = app.entities.DidQuery
typealias StatusType = app.avatar.ContactSnapshot
