/*
 * Thin top-level wrappers that each forward to a single Kotlin standard-library collection
 * extension, covering conversion, set algebra, filtering, joining, element access, removal and
 * reordering. None of them keeps state. Some return fresh copies (reversed, shuffled, minus,
 * filterNotNull), while d returns a live view and a, t, v and w change the collection passed in.
 */
@file:JvmName("CollectionsKt")
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package kotlin.collections

import java.util.EnumSet
import kotlin.ExperimentalStdlibApi
import kotlin.SinceKotlin
import kotlin.WasExperimental
import kotlin.sequences.Sequence
import okio.ByteString

/**
 * Unboxes each Byte into a new primitive array of the same size.
 */
fun A(list: ArrayList<Byte>): ByteArray = list.toByteArray()

fun B(list: List<Int>): IntArray = list.toIntArray()

/**
 * Returns a set with the elements of set first, then the elements of other that set lacks, in
 * iteration order.
 */
fun C(set: Set<Any?>, other: Set<Any?>): Set<Any?> = set.union(other)

/**
 * Splits into non-overlapping chunks of 20 and keeps the partial tail; 45 elements give chunks of
 * 20, 20 and 5.
 */
@SinceKotlin("1.2")
fun D(list: List<Any?>): List<List<Any?>> = list.windowed(20, 20, true)

fun a(collection: MutableCollection<Any?>, elements: Iterable<Any?>) {
    collection.addAll(elements)
}

fun b(collection: MutableCollection<Any?>, elements: Sequence<Any?>) {
    collection.addAll(elements)
}

fun c(list: MutableList<Any?>, elements: Array<Any?>) {
    list.addAll(elements)
}

/**
 * Returns a reversed view backed by list, so writes through either one show in the other.
 */
fun d(list: ArrayList<Any?>): MutableList<Any?> = list.asReversed()

/**
 * The list must be sorted ascending by natural order; a miss returns -(insertionPoint) - 1, so
 * inserting before index 3 gives -4.
 */
fun e(list: List<ByteString>, element: ByteString?): Int = list.binarySearch(element)

/**
 * Returns the real size for a Collection and 10 for any other Iterable.
 */
fun f(iterable: Iterable<Any?>): Int = iterable.collectionSizeOrDefault(10)

fun g(list: List<Any?>): List<Any?> = list.dropLast(1)

/**
 * Keeps elements for which klass.isInstance is true, so nulls are dropped.
 */
fun <R> h(list: List<*>, klass: Class<R>): List<R> = list.filterIsInstance(klass)

fun i(set: Set<Any?>): List<Any> = set.filterNotNull()

fun j(iterable: Iterable<Any?>, destination: ArrayList<Any>) {
    iterable.filterNotNullTo(destination)
}

fun k(collection: Collection<Iterable<Any?>>): List<Any?> = collection.flatten()

/**
 * Keeps the elements of set that other also contains, in set's order.
 */
fun l(set: Set<Any?>, other: Set<Any?>): Set<Any?> = set.intersect(other)

// a set bit in defaultsMask leaves the matching joinTo argument at its default; limit and truncated keep theirs
fun m(
    iterable: Iterable<Any?>,
    buffer: Appendable,
    separator: String?,
    prefix: String?,
    postfix: String?,
    transform: ((Any?) -> CharSequence)?,
    defaultsMask: Int
): Appendable =
    iterable.joinTo(
        buffer,
        separator = if (defaultsMask and 2 != 0) ", " else separator.toString(),
        prefix = if (defaultsMask and 4 != 0) "" else prefix.toString(),
        postfix = if (defaultsMask and 8 != 0) "" else postfix.toString(),
        transform = if (defaultsMask and 64 != 0) null else transform
    )

// a set bit in defaultsMask leaves the matching joinToString argument at its default; limit and truncated keep theirs
fun n(
    iterable: Iterable<Any?>,
    separator: String?,
    prefix: String?,
    postfix: String?,
    transform: ((Any?) -> CharSequence)?,
    defaultsMask: Int
): String =
    iterable.joinToString(
        separator = if (defaultsMask and 1 != 0) ", " else separator.toString(),
        prefix = if (defaultsMask and 2 != 0) "" else prefix.toString(),
        postfix = if (defaultsMask and 4 != 0) "" else postfix.toString(),
        transform = if (defaultsMask and 32 != 0) null else transform
    )

/**
 * Throws NoSuchElementException on an empty collection.
 */
fun o(collection: Collection<Any?>): Any? = collection.last()

/**
 * Returns null both for an empty collection and when the last element is null.
 */
fun p(collection: Collection<Any?>): Any? = collection.lastOrNull()

@SinceKotlin("1.4")
fun <T : Comparable<T>> q(list: ArrayList<T>): T? = list.minOrNull()

/**
 * Removes only the first element equal to "value"; [value, a, value] becomes [a, value].
 */
fun r(list: List<Any?>): List<Any?> = list.minus("value")

/**
 * Unlike r, removes every occurrence of any element found in set.
 */
fun s(list: List<Any?>, set: Set<Any?>): List<Any?> = list.minus(set)

fun t(list: java.util.AbstractList<Any?>, predicate: (Any?) -> Boolean) {
    // Removes every element matching predicate in place; the Boolean result is discarded.
    list.removeAll(predicate)
}

/**
 * Throws NoSuchElementException when the list is empty.
 */
@SinceKotlin("1.4")
@WasExperimental(ExperimentalStdlibApi::class)
fun u(list: ArrayList<Any?>): Any? = list.removeFirst()

@SinceKotlin("1.4")
@WasExperimental(ExperimentalStdlibApi::class)
fun v(list: ArrayList<Any?>) {
    // Does nothing on an empty list, and the removed element is discarded.
    list.removeLastOrNull()
}

fun <E : Enum<E>> w(set: EnumSet<E>, predicate: (E) -> Boolean) {
    // Removes in place each enum constant for which predicate is false.
    set.retainAll(predicate)
}

fun x(list: ArrayList<Any?>): List<Any?> = list.reversed()

@SinceKotlin("1.2")
fun y(list: ArrayList<Any?>): List<Any?> = list.shuffled()

/**
 * Returns null when the collection is empty or has more than one element.
 */
fun z(collection: Collection<Any?>): Any? = collection.singleOrNull()
