package com.weldedor.droid90lib.sequence

/**
 * A sequence that splits [source] into consecutive lists of at most [size] elements.
 * It is empty when [size] is not positive.
 */
internal class WindowedSequence<T>(val source: Sequence<T>,
                                             val size: Int
) : Sequence<List<T>> {
    override fun iterator(): Iterator<List<T>> = object : AbstractIterator<List<T>>() {
        // A non-positive size swaps in an empty iterator. Without this, take(0) would yield empty
        // lists forever while the source still has elements.
        private val sourceIterator = if (size > 0)  source.iterator() else emptyList<T>().iterator()
        override fun computeNext() {
            if (sourceIterator.hasNext()) {
                // Each call pulls up to size elements from the same iterator, so seven elements
                // with size 3 give three lists of 3, 3 and 1.
                setNext(sourceIterator.asSequence().take(size).toList())
            } else {
                done()
            }
        }
    }
}
