package app.coroutines

import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.jvm.internal.CoroutineStackFrame

/**
 * The frame of a coroutine started undispatched. It remembers, per thread, the thread context it
 * replaced so that the context can be put back when the coroutine completes.
 */
class UndispatchedFrame(override val callerFrame: CoroutineStackFrame?) : CoroutineStackFrame {
    private val savedContext = ThreadLocal<Pair<CoroutineContext, Any?>>()

    fun updateThreadContext(context: CoroutineContext, oldValue: Any?) {
        savedContext.set(context to oldValue)
    }

    /** The saved context and old value, cleared on read; null when none was saved on this thread. */
    fun takeThreadContext(): Pair<CoroutineContext, Any?>? {
        val saved = savedContext.get()
        savedContext.remove()
        return saved
    }

    override fun getStackTraceElement(): StackTraceElement? = null
}
