/*
 * Wraps a lambda as a LiveData Observer for the incoming-number rows; onChanged hands each value
 * straight to the lambda, and equality and hash code follow the wrapped function instance.
 */
package adapter

import androidx.lifecycle.Observer
import kotlin.jvm.internal.FunctionAdapter

internal class IncomingDidObserver(private val function: (Any?) -> Unit) : Observer<Any?>, FunctionAdapter {
    override fun onChanged(obj: Any?) {
       function.invoke(obj)
    }

    override fun equals(obj: Any?): Boolean {
        if (obj is Observer<*> && obj is FunctionAdapter) {
            return getFunctionDelegate() == obj.getFunctionDelegate()
        }
        return false
    }

    override fun getFunctionDelegate(): Function<*> = function

    override fun hashCode(): Int {
        return getFunctionDelegate().hashCode()
    }

}
