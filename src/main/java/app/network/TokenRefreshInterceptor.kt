/*
 * Adds JSON and Authorization headers to each outgoing request and, on selected error responses,
 * starts a token refresh and retries the request once with the new token. The request thread
 * blocks on refreshLock until onSuccess saves a new token and notifies, or until ten seconds pass.
 * The value of the form body's first field keeps the refresh call itself from triggering a refresh
 * and decides whether a 500 counts as an expired session. AppContext.context must be set before
 * any request passes through.
 */
package app.network

import android.content.Intent
import android.os.Handler
import android.os.Looper
import b2c.api.B2CApiClient
import config.AppConfig
import listener.ApiCallback
import network.RetrofitProvider
import tokens.TokenStore
import com.raltetra.bridge2calllibrary.model.RefreshTokenResponse
import java.io.IOException
import okhttp3.Interceptor
import okhttp3.Request
import okhttp3.RequestBody
import okhttp3.Response
import okio.Buffer

class TokenRefreshInterceptor(retrofitClient: RetrofitProvider): Interceptor, ApiCallback,ExpiredSessionHandler {

    private val retrofitClient = retrofitClient
    /**
     * Monitor shared by the wait in awaitNewToken and the notifyAll in onSuccess.
     */
    private val refreshLock = java.lang.Object()
    override fun intercept(chain: Interceptor.Chain): Response {

        var request: Request = chain.request()
        val builder: Request.Builder = request.newBuilder()
        builder.header("Accept", "application/json")
        val tokenStore = TokenStore()

        if (tokenStore.getAccessToken(AppContext.context) != null ) {
            builder.header(
                "Authorization",tokenStore.getAccessToken(
                    AppContext.context)
            )
        }


        // Reads the form body into text so its first field can be compared with the configured
        // keys.
        val original =request.body?.readBody()
        val body = original?.split("&")

        // value of the first form field (ApiName) identifies the call
        val key=body!![0].substringAfter("=")


        request = builder.build()

        val response = chain.proceed(request)

        // Read after the response so awaitNewToken can tell whether the refresh changed the stored
        // token.
        val oldAccessToken = tokenStore.getAccessToken(AppContext.context)


        // Example: a 400 or 401 on any call except the refresh call starts a refresh, a 500 does
        // so only for the login call, and any other code returns the response unchanged.
        if (response.code != 200 && key != AppConfig.session._tokenRefreshKey()) {
            if (response.code==400||response.code== 401){


                // Passes this as both callback and expired-session handler, so onSuccess can store
                // the token and wake the waiting thread.
                B2CApiClient().refreshToken(this,this)

                // When no new token arrives, control falls through and the original error response
                // is returned.
                retryWithNewToken(chain, builder, tokenStore, oldAccessToken, response)?.let { return it }

            }else if(response.code==500&&key==AppConfig.session._loginKey()) {

                B2CApiClient().refreshToken(this,this)

                retryWithNewToken(chain, builder, tokenStore, oldAccessToken, response)?.let { return it }
            }
        }
        return response
    }




    override fun onApiErrorResponse(code: String?, message: String?) {

    }

    override fun onFailure(message: String?) {

    }

    /**
     * Broadcasts FLUSHACTIVITY, limited to this app's package.
     */
    override fun onSessionExpired() {
        Intent().also { intent ->
            intent.action = "FLUSHACTIVITY"
            intent.setPackage(AppContext.context.getPackageName())
            AppContext.context.sendBroadcast(intent)
        }
    }

    override fun onSuccess(response: Any, jsonInString: String) {
        val response = response as RefreshTokenResponse

        // Only the response code "300" counts as success; otherwise nothing is saved and waiting
        // threads run until their deadline.
        if ("300".equals(response.responseCode, ignoreCase = true)) {

        try {
            val tokenStore = TokenStore()
            tokenStore.saveAccessToken(AppContext.context, "Bearer "+response.accessToken)
            // notifyAll wakes every request thread waiting in awaitNewToken, and each one rechecks
            // the stored token.
            synchronized(refreshLock) { refreshLock.notifyAll() }
        } catch (e: Exception) {
        }
        }
    }

    // Repeats the request with the new token once the refresh has finished, waiting at most ten
    // seconds; null when no new token came.
    private fun retryWithNewToken(chain: Interceptor.Chain, builder: Request.Builder, tokenStore: TokenStore,
                                  oldAccessToken: String?, response: Response): Response? {
        if (!awaitNewToken(tokenStore, oldAccessToken)) return null
        builder.header("Authorization", tokenStore.getAccessToken(AppContext.context)!!)
        // Closes the error response so its resources are released before the request is sent
        // again.
        response.close()
        return chain.proceed(builder.build())
    }

    private fun awaitNewToken(tokenStore: TokenStore, oldAccessToken: String?): Boolean {
        val deadline = System.currentTimeMillis() + 10000
        synchronized(refreshLock) {
            var remaining = deadline - System.currentTimeMillis()
            // The loop waits while the stored token still equals the old one, which also covers
            // spurious wakeups; remaining is recomputed each time so the total wait stays within
            // the ten-second deadline.
            while (oldAccessToken == tokenStore.getAccessToken(AppContext.context) && remaining > 0) {
                refreshLock.wait(remaining)
                remaining = deadline - System.currentTimeMillis()
            }
        }
        // a wiped account has no token left to retry with
        val newAccessToken = tokenStore.getAccessToken(AppContext.context)
        return newAccessToken != null && oldAccessToken != newAccessToken
    }

    private fun RequestBody.readBody() : String {
        return try {
            val buffer = Buffer()
            // Writes the body into an okio buffer; if writing throws IOException, the placeholder
            // text is returned instead.
            this?.writeTo(buffer) ?: return ""
             buffer.readUtf8()
        }
        catch (e: IOException) {
            "did not work"
        }
    }

}
