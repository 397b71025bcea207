/*
 * Merges coroutine contexts and finds undispatched frames in a continuation's chain of caller
 * frames. Because hasCopyableElements yields false for every context, foldCopies and mergeContexts
 * both return plain left + right. newCoroutineContext merges the scope's context with the given
 * one, then adds Dispatchers.Default when no interceptor is present. updateUndispatched walks
 * caller frames from the completion to the nearest UndispatchedFrame and updates its thread
 * context only when the context carries UndispatchedMarker.
 */
package app.coroutines

import kotlin.coroutines.Continuation
import kotlin.coroutines.ContinuationInterceptor
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.EmptyCoroutineContext
import kotlin.coroutines.jvm.internal.CoroutineStackFrame
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers

// No element is treated as copyable here, so this always yields false.
private fun CoroutineContext.hasCopyableElements() = fold(false) { has, _ ->
    has
}
/**
 * Returns null whatever the context holds.
 */
fun coroutineName(context: CoroutineContext): String? = null
/**
 * Recurses through callerFrame links and returns the first UndispatchedFrame above the given
 * frame, never the frame itself; it returns null at a StopFrame or when the chain ends.
 */
internal fun findCoroutineStackFrame(frame: CoroutineStackFrame): UndispatchedFrame? {
    if (frame is StopFrame) return null
    val parent = frame.callerFrame ?: return null
    return when (parent) {
        is UndispatchedFrame -> parent
        else -> findCoroutineStackFrame(parent)
    }
}
fun updateUndispatched(
    completion: Continuation<*>,
    context: CoroutineContext,
    oldValue: Any?
):UndispatchedFrame? {
    if (completion !is CoroutineStackFrame) return null
    return when {
        // Without the marker no frame is searched, so the result is null.
        context[UndispatchedMarker] != null ->
            findCoroutineStackFrame(completion)?.also {
                it.updateThreadContext(context, oldValue)
            }
        else->null
    }
}

fun foldCopies(left: CoroutineContext,right: CoroutineContext):CoroutineContext{

    if (!right.hasCopyableElements()){
        return left + right
    }
    return mergeContexts(right = right, left = left,isNewScope=false)
}

fun newCoroutineContext(
    scope: CoroutineScope,
    context: CoroutineContext
):CoroutineContext {
    val combined = mergeContexts(scope.coroutineContext, context, true)
    // Dispatchers.Default is added only when no ContinuationInterceptor is present, so a context
    // that already names a dispatcher keeps it; for example, an empty scope plus a name yields
    // name + Dispatchers.Default.
    return if (combined !== Dispatchers.Default && combined[ContinuationInterceptor] == null)
        combined + Dispatchers.Default else combined
}


private fun mergeContexts(
    left:CoroutineContext,
    right:CoroutineContext,
    isNewScope:Boolean
):CoroutineContext{
    val leftCouldBeCopied = left.hasCopyableElements()
    val rightCouldBeCopied = right.hasCopyableElements()
    if (!leftCouldBeCopied && !rightCouldBeCopied) return left + right
    val newLeft =
        left.fold<CoroutineContext>(EmptyCoroutineContext) { acc, el ->
            acc + el
        }
    val newRight=
        if (!rightCouldBeCopied) right else right.fold<CoroutineContext>(EmptyCoroutineContext){acc, el->
            acc + el
        }
    return  newLeft + newRight
}
