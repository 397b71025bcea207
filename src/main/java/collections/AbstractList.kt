package collections

/** A read-only list base: kotlin's AbstractList plus the index check its subclasses use. */
abstract class AbstractList<out E> protected constructor() : kotlin.collections.AbstractList<E>() {
    protected fun checkElementIndex(index: Int, size: Int) {
        if (index < 0 || index >= size) {
            throw IndexOutOfBoundsException("index: $index, size: $size")
        }
    }
}
