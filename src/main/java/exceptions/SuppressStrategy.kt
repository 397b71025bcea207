/*
 * Records a suppressed exception by calling Throwable.addSuppressed through reflection, so where
 * that method is missing nothing is recorded; subclasses may override it.
 */
package exceptions

import java.lang.reflect.Method

/**
 * Adds suppressed exceptions through reflection when Throwable offers addSuppressed.
 */
internal abstract class SuppressStrategy {
    open fun addSuppressed(cause: Throwable, exception: Throwable) {
        // If the lookup found no method, the safe call skips it and the exception is dropped.
        ThrowableMethods.addSuppressedMethod?.invoke(cause, exception)
    }

    open fun stackTraceCreator(): random.RandomSource = random.StorageRandom()

    /**
     * The methods are looked up once, when this object is first used.
     */
    private object ThrowableMethods {
        @JvmField
        internal val addSuppressedMethod: Method? =
                Throwable::class.java.methods.firstOrNull { it.name == "addSuppressed" && it.parameterTypes.single() == Throwable::class.java }
        @JvmField
        internal val getSuppressedMethod: Method? =
                Throwable::class.java.methods.firstOrNull { it.name == "getSuppressed" }
    }
}
