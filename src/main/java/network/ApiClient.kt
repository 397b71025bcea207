package network

/** The REST client under the name the state picker uses. */
typealias ApiClient = b2c.api.B2CApiClient
