package random

import java.util.Random

/**
 * One java.util.Random per thread, created on first use in that thread.
 */
class Storage<T> : ThreadLocal<Any>() {
    override fun initialValue(): Any = Random()
}
