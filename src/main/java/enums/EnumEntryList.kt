/*
 * Read-only list over an array of enum constants. Lookups use a constant's ordinal as its index
 * instead of scanning the array.
 */
package enums

import collections.AbstractList
import java.io.Serializable

internal class EnumEntryList<T : Enum<T>>(private val entries: Array<T>) : AbstractList<T>(), EnumEntries<T>, Serializable {
    override val size: Int
        get() = entries.size

    /**
     * getOrNull gives null when the ordinal is past the end, and the identity check rejects
     * anything else in that slot.
     */
    fun containsEnum(element: T): Boolean = entries.getOrNull(element.ordinal) === element

    override operator fun contains(element: T): Boolean = containsEnum(element)

    override fun get(index: Int): T {
        checkElementIndex(index, entries.size)
        return entries[index]
    }

    // An entry's index is its ordinal, provided the entry belongs to this list
    fun indexOfEnum(element: T): Int {
        val ordinal = element.ordinal
        return if (entries.getOrNull(ordinal) !== element) -1 else ordinal
    }

    /**
     * Lookups check only the slot at the constant's ordinal, so the first and last index are
     * always the same.
     */
    fun lastIndexOfEnum(element: T): Int = indexOf(element)

    override fun indexOf(element: T): Int = indexOfEnum(element)

    override fun lastIndexOf(element: T): Int = lastIndexOfEnum(element)
}
