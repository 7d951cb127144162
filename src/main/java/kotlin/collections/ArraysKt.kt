/*
 * Thin top-level wrappers that each forward their arguments to a single Kotlin standard-library
 * array extension, such as copyInto, drop, fill, indexOf, joinTo, joinToString or sortedWith. The
 * functions share no state, so they can be called in any order. In k and q, an integer bitmask
 * chooses, for each joining argument, between the caller's value and the library default.
 */
@file:JvmName("ArraysKt")
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package kotlin.collections

import java.io.Serializable
import kotlinx.coroutines.internal.Symbol

@SinceKotlin("1.3")
fun a(source: IntArray, destination: IntArray, destinationOffset: Int, startIndex: Int, endIndex: Int) {
    // Copies source[startIndex until endIndex] into destination from destinationOffset; for
    // example, startIndex 2, endIndex 5 and offset 0 fill destination[0..2]. An out-of-range index
    // throws IndexOutOfBoundsException, and startIndex > endIndex throws IllegalArgumentException.
    source.copyInto(destination, destinationOffset, startIndex, endIndex)
}

@SinceKotlin("1.3")
fun b(source: LongArray, destination: LongArray, destinationOffset: Int, startIndex: Int, endIndex: Int) {
    source.copyInto(destination, destinationOffset, startIndex, endIndex)
}

@SinceKotlin("1.3")
fun c(source: Array<Any?>, destination: Array<Any?>, destinationOffset: Int, startIndex: Int, endIndex: Int) {
    source.copyInto(destination, destinationOffset, startIndex, endIndex)
}

@SinceKotlin("1.3")
fun d(source: ShortArray, destination: ShortArray, destinationOffset: Int, startIndex: Int, endIndex: Int) {
    source.copyInto(destination, destinationOffset, startIndex, endIndex)
}

fun e(source: ByteArray, destination: ByteArray, startIndex: Int, endIndex: Int) {
    // With no offset given, copying starts at destination index 0.
    source.copyInto(destination, startIndex = startIndex, endIndex = endIndex)
}

fun f(source: Array<Any?>, destination: Array<Any?>) {
    // Copies the whole source from index 0, so destination must be at least as long as source, or
    // IndexOutOfBoundsException is thrown.
    source.copyInto(destination)
}

/**
 * Skips the first two elements, so an array of size 0 or 1 gives an empty list.
 */
fun g(array: Array<Any?>): List<Any?> = array.drop(2)

fun h(array: IntArray, value: Int) {
    array.fill(value)
}

fun i(array: Array<Any?>, symbol: Symbol) {
    // Every slot ends up holding the same symbol reference.
    array.fill(symbol)
}

/**
 * Compares with equals and returns the first matching index, or -1 when there is no match.
 */
fun j(array: Array<Any?>, element: Serializable?): Int = array.indexOf(element)

// a set bit in defaultsMask leaves the matching joinTo argument at its default; limit and truncated keep theirs
fun k(
    array: Array<Any?>,
    buffer: StringBuilder,
    separator: String?,
    prefix: String?,
    postfix: String?,
    transform: ((Any?) -> CharSequence)?,
    defaultsMask: Int
) {
    // With mask 0 each string argument goes through toString, so a null separator prints as
    // "null"; mask 2 forces ", " whatever separator holds.
    array.joinTo(
        buffer,
        separator = if (defaultsMask and 2 != 0) ", " else separator.toString(),
        prefix = if (defaultsMask and 4 != 0) "" else prefix.toString(),
        postfix = if (defaultsMask and 8 != 0) "" else postfix.toString(),
        transform = if (defaultsMask and 64 != 0) null else transform
    )
}

/**
 * Uses an empty separator with no prefix or postfix; a null transform appends each byte's
 * toString.
 */
fun l(bytes: ByteArray, transform: ((Byte) -> CharSequence)?): String = bytes.joinToString("", transform = transform)

/**
 * For example, [1.0, 2.5] gives "[1.0,2.5]" with no spaces.
 */
fun m(array: DoubleArray): String = array.joinToString(",", "[", "]")

fun n(array: FloatArray): String = array.joinToString(",", "[", "]")

fun o(array: IntArray): String = array.joinToString(",", "[", "]")

fun p(array: LongArray): String = array.joinToString(",", "[", "]")

// a set bit in defaultsMask leaves the matching joinToString argument at its default; limit and truncated keep theirs
fun q(
    array: Array<Any?>,
    separator: String?,
    prefix: String?,
    postfix: String?,
    transform: ((Any?) -> CharSequence)?,
    defaultsMask: Int
): String =
    array.joinToString(
        separator = if (defaultsMask and 1 != 0) ", " else separator.toString(),
        prefix = if (defaultsMask and 2 != 0) "" else prefix.toString(),
        postfix = if (defaultsMask and 4 != 0) "" else postfix.toString(),
        transform = if (defaultsMask and 32 != 0) null else transform
    )

fun r(array: ShortArray): String = array.joinToString(",", "[", "]")

/**
 * Returns a new list from a stable sort, so elements the comparator calls equal keep their order.
 */
fun s(array: Array<Any?>, comparator: Comparator<in Any?>): List<Any?> = array.sortedWith(comparator)
