package callbacks

/** The B2C and legacy result listeners under the names these screens and callbacks use. */
typealias ApiCallback = listener.ApiCallback
typealias ResponseListener = listeners.ResponseListener
typealias CountryResultListener = listeners.StateResponseListener
typealias CountryByNumberListener = listeners.StateResponseListener
typealias CountryResponseCallback = listeners.StateResponseListener
typealias DialingCodeCallback = listeners.StateResponseListener
typealias DidListListener = listeners.StateResponseListener
typealias DidNumberCallback = listeners.StateResponseListener
typealias DidNumberResponseCallback = listeners.StateResponseListener
typealias StringResponseCallback = listeners.StateResponseListener

/** Hook for a country lookup by number; CountryByNumberCallback keeps one and calls nothing on it. */
interface CountryListener

/** Hook for the fallback of a country lookup by number; nothing is called on it. */
interface FallbackListener
