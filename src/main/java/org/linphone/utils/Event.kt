package org.linphone.utils

/**
 * A value posted once through a LiveData: observers that come back (after a rotation, say) do not
 * handle it again.
 */
open class Event<out T>(private val content: T) {
    private var handled = false

    fun consume(handler: (T) -> Unit) {
        if (!handled) {
            handled = true
            handler(content)
        }
    }
}
