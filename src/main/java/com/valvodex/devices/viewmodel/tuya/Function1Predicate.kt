/*
 * Adapts a (String?) -> Boolean function to a Java Predicate by passing each test call straight to
 * it.
 */
package com.valvodex.devices.viewmodel.tuya

import java.util.function.Predicate

internal class Function1Predicate(
    private val kind: Int,
    private val function: (String?) -> Boolean
) : Predicate<String?> {
    override fun test(t: String?): Boolean {
        return function(t)
    }
}
