package app.network

import android.content.Context

object AppContext {

    lateinit var context: Context

    fun init(provider: ContextProvider) {
        context = provider.getContext()
    }

}
