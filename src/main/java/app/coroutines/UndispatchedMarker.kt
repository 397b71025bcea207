package app.coroutines

import kotlin.coroutines.CoroutineContext

/** Marks a context whose coroutine was started undispatched, in the caller's thread context. */
internal object UndispatchedMarker : CoroutineContext.Element, CoroutineContext.Key<UndispatchedMarker> {
    override val key: CoroutineContext.Key<*>
        get() = this
}
