package com.valvodex.home.business.ext

import java.util.function.Predicate

/**
 * Adapts a Kotlin function to Predicate; test never reads kind.
 */
class Function1Predicate(
    @JvmField val kind: Int,
    @JvmField val function: Function1<Any?, Boolean>
) : Predicate<Any?> {

    // Every kind delegates to the wrapped function.
    override fun test(t: Any?): Boolean {
        return function.invoke(t)
    }
}
