package app.callbacks

/** The REST client's callback (B2CApiClient), under the name these callers use. */
typealias ApiCallback = listener.ApiCallback
