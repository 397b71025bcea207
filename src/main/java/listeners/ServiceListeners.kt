package listeners

/**
 * Receives a legacy lookup (countries, states, DIDs, dialing code) once its callback in
 * com.syvirix.utils accepted it: the result entity and its code, which carries the reply's JSON.
 */
fun interface StateResponseListener {
    fun onResponse(obj: Any?, response: String?)
}

/** Receives the result entity of a service-list update (ServiceResponseCallback). */
fun interface ResponseListener {
    fun onResponse(response: Any?)
}

/** A screen's hook on a list row action; the rows need no call back from it. */
interface ActionListener

typealias ApiCallback = listener.ApiCallback
typealias CountryListListener = StateResponseListener
typealias CountryResponseListener = StateResponseListener
typealias DialingCodeResponseListener = StateResponseListener
typealias DidListListener = StateResponseListener
typealias DidResponseListener = StateResponseListener
typealias StateListListener = StateResponseListener
