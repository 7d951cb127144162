/*
 * Wraps a Kotlin (Any?) -> Boolean function as a java.util.function.Predicate, so it can be passed
 * where one is required.
 */
package com.valvodex.modular.request

import java.util.function.Predicate

internal class PredicateFunctionAdapter(private val function: (Any?) -> Boolean) :
    Predicate<Any?> {
    override fun test(t: Any?): Boolean = function.invoke(t)
}
