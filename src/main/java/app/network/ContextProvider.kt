package app.network

import android.content.Context

/** Gives AppContext the application context (MyApplication implements it). */
interface ContextProvider {
    fun getContext(): Context
}
