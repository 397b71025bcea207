package platform

import random.RandomSource
import random.StorageRandom

/** Picks the platform's implementations; the random source is one generator per thread. */
object AppPreferences {
    @JvmStatic
    fun threadLocalImplementation(): RandomSource = StorageRandom()
}
