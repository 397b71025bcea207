package app.listeners

/** The legacy result listeners under the names the calling-card and callback screens use. */
typealias ResponseListener = listeners.ResponseListener
typealias SuccessListener = listeners.RequestCallback
typealias CountryListListener = listeners.StateResponseListener
typealias CountryResultListener = listeners.StateResponseListener
typealias DialingCodeListener = listeners.StateResponseListener
typealias DidListListener = listeners.StateResponseListener
typealias DidResultListener = listeners.StateResponseListener
typealias StateListListener = listeners.StateResponseListener
typealias StateResultListener = listeners.StateResponseListener
