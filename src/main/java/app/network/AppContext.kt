package app.network

import android.content.Context

object AppContext {

    lateinit var context: Context

    fun init(provider: ContextProvider) {
        context = provider.getContext()
    }

    /** The same context, for the callers that ask for it by getter. */
    @JvmName("requireContext")
    fun getContext(): Context = context

}
