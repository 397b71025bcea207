package network

import android.os.Handler
import android.os.Looper
import app.network.TokenRefreshInterceptor
import com.google.gson.GsonBuilder
import com.raltetra.bridge2calllibrary.model.*
import com.syvirix.utils.AppConfig
import okhttp3.OkHttpClient
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory
import java.util.concurrent.TimeUnit

/**
 * The Retrofit instance every REST call goes through: the backend's address from the native
 * config (AppConfig.apiKey), replies converted by Gson into the model each B2CServices method
 * names (the models whose lists the server sends as parallel arrays through their deserializers),
 * and TokenRefreshInterceptor adding the access token and renewing it. Built once and
 * shared.
 */
class RetrofitProvider {

    /** The shared instance, or null when the configured address is no usable base URL. */
    fun getRetrofit(): Retrofit? = build()

    fun build(): Retrofit? {
        retrofit?.let { return it }
        synchronized(RetrofitProvider::class.java) {
            retrofit?.let { return it }
            return try {
                val url = AppConfig.apiKey
                val client = OkHttpClient.Builder()
                    .connectTimeout(AppConfig.socketTimeoutMs.toLong(), TimeUnit.MILLISECONDS)
                    .readTimeout(AppConfig.readTimeoutMs.toLong(), TimeUnit.MILLISECONDS)
                    .addInterceptor(TokenRefreshInterceptor(this))
                    .build()
                Retrofit.Builder()
                    .baseUrl(if (url.endsWith("/")) url else "$url/")
                    .client(client)
                    .addConverterFactory(GsonConverterFactory.create(gson))
                    // replies reach the callers on the main thread, as Retrofit does on a device
                    .callbackExecutor { Handler(Looper.getMainLooper()).post(it) }
                    .build()
                    .also { retrofit = it }
            } catch (e: IllegalArgumentException) {
                e.printStackTrace()
                null
            }
        }
    }

    private val gson = GsonBuilder()
        .registerTypeAdapter(GetAccountUserServiceInfoResponse::class.java, GetAccountUserServiceInfoDeserializer())
        .registerTypeAdapter(GetCallRecordingListResponse::class.java, GetCallRecordingDeserializer())
        .registerTypeAdapter(GetCountryStateResponse::class.java, GetCountryStateDeserializer())
        .registerTypeAdapter(GetDIDListBySIPUserIDResponse::class.java, GetDIDListBySIPUserIDDeserializer())
        .registerTypeAdapter(GetDIDStateBySIPUserIDResponse::class.java, GetDIDStateBySIPUserIDDeserializer())
        .registerTypeAdapter(GetAccountLanguageResponse::class.java, GetLanguageDeserializer())
        .registerTypeAdapter(GetAccountVoiceMailsResponse::class.java, VoiceMailDeserializer())
        .create()

    companion object {
        @Volatile
        private var retrofit: Retrofit? = null
    }
}
