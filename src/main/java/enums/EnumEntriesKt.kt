/*
 * Wraps an enum's constants array as an EnumEntries list.
 */
package enums

fun <T : Enum<T>> enumEntries(entries: Array<T>): EnumEntries<T> = EnumEntryList(entries)
