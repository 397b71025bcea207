/*
 * Returns the Random held by its Storage field, cast on each call.
 */
package random

import java.util.Random

class StorageRandom : AbstractRandom() {

    private val storage = Storage<Random>()

    override fun getRandom(): Random {
        return storage.get() as Random
    }

}
