package app.entities

/** The legacy service entities under the names the calling-card and callback screens use. */
typealias ChatMessage = StateItem
typealias Conversation = CountryQuery
typealias CountryListRequest = CountryQuery
typealias CountryItem = MessageRecord
typealias DidListRequest = DidQuery
typealias GetServiceListBySIPUserIDResponseEntity = ExtraRecord
typealias Contact2 = app.avatar.Contact2
