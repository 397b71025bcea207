/*
 * Wraps a Kotlin function as a LiveData Observer so that a lambda can be passed wherever an
 * Observer is expected.
 */
package com.syvirix.activities

import androidx.lifecycle.Observer
import kotlin.jvm.internal.FunctionAdapter

internal class LambdaObserver<S>(function: Function1<S, Unit>) : Observer<S>, FunctionAdapter {
    private val function: Function1<S, Unit> = function
    override public fun equals(other: Any?): Boolean {
        // Two wrappers compare equal when they hold the same function, and hashCode matches that
        // rule.
        return other is Observer<*> && other is FunctionAdapter && getFunctionDelegate() == (other as FunctionAdapter).getFunctionDelegate()
    }

    override public fun getFunctionDelegate(): Function<*> {
        return function
    }

    override public fun hashCode(): Int {
        return function.hashCode()
    }

    override fun onChanged(t: S) {
        function.invoke(t)
    }
}
