package com.weldedor.droid90lib.sequence

/**
 * Returns a sequence that yields consecutive lists of [size] elements of the original sequence.
 *
 * The last list may be smaller than the requested size
 *
 * @returns sequence of lists with at least one element
 */
fun <T> Sequence<T>.windowed(size: Int): Sequence<List<T>> = WindowedSequence(this, size)
