/*
 * Holds a result together with the callback to run if it is cancelled.
 */
package app.coroutines

internal data class CompletedWithCancellation(
    @JvmField val result: Any?,
    @JvmField val onCancellation: (cause: Throwable) -> Unit
)
