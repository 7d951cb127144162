/*
 * Casts each item to Boolean, failing with ClassCastException otherwise, then throws
 * NullPointerException in every case.
 */
package com.valvodex.modular.base

import io.reactivex.rxjava3.functions.Consumer

internal class CancelLoadingConsumer<T : Any> : Consumer<T> {
    override fun accept(t: T) {
        t as Boolean
        throw NullPointerException()
    }

}
