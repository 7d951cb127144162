/*
 * Wraps a `(Any?) -> Boolean` lambda as a Java `Predicate`; every `kind` branch calls `filter(t)`
 * the same way.
 */
package com.valvodex.home.homeui.tuya

import java.util.function.Predicate

class TuyaEventPredicate (private val kind: Int, private val filter: (Any?) -> Boolean) :
    Predicate<Any?> {
    override fun test(t: Any?): Boolean {
        return when (kind) {
            0 -> filter(t)
            1 -> filter(t)
            else -> filter(t)
        }
    }
}
