/*
 * An abstract int source whose companion Default forwards nextInt to an implementation that
 * AppPreferences supplies once.
 */
package random

import java.io.Serializable
import platform.AppPreferences

abstract class RandomSource {

    abstract fun nextInt() : Int

    companion object Default : RandomSource(), Serializable {
        private val impl: RandomSource = AppPreferences.threadLocalImplementation()

        override fun nextInt() = impl.nextInt()
    }

}
