package app.collections

/** A read-only map that answers keys it lacks with a default value instead of failing. */
interface DefaultMap<K, out V> : Map<K, V> {
    fun getWithDefault(key: K): V
}
