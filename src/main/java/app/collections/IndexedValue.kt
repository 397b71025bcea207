/*
 * Pairs a value with its position index.
 */
package app.collections

data class IndexedValue<out T>(val index: Int, val value: T)
