package app.network

/**
 * Told when the backend refuses to renew the session (HTTP 402 on the refresh-token call); the
 * implementation wipes the account (TokenRefreshInterceptor broadcasts FLUSHACTIVITY).
 */
interface ExpiredSessionHandler {
    fun onSessionExpired()
}
