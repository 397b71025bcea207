/*
 * Looks up a key and throws NoSuchElementException when it is absent, yet still returns stored
 * null values, because containsKey tells the two cases apart; a DefaultMap answers through
 * getWithDefault instead.
 */
package app.collections

import java.util.NoSuchElementException

internal inline fun <K, V> Map<K, V>.getOrFail(key: K): V {
    if (this is DefaultMap<K, V>) return this.getWithDefault(key)
    val value = get(key)
    if (value == null && !containsKey(key)) {
        throw NoSuchElementException("Key $key is missing in the map.")
    }
    @Suppress("UNCHECKED_CAST")
    return value as V
}
