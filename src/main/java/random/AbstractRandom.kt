package random

import java.util.Random

/**
 * A RandomSource that draws from a java.util.Random supplied by the subclass.
 */
abstract class AbstractRandom : RandomSource() {

    abstract fun getRandom(): Random

    override fun nextInt(): Int = getRandom().nextInt()
}
