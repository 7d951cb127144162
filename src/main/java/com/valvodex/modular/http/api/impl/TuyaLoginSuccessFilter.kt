/*
 * Provides an RxJava flatMap step for a login result. Only a successful result whose data equals
 * Boolean true is replaced by a buffered Flowable from TuyaHomeOnSubscribe(10); any other result
 * is re-emitted unchanged.
 */
package com.valvodex.modular.http.api.impl

import com.valvodex.modular.http.api.impl.AccountDataApiImpl.Result
import io.reactivex.rxjava3.core.BackpressureStrategy
import io.reactivex.rxjava3.core.Flowable

internal object TuyaLoginSuccessFilter : io.reactivex.rxjava3.functions.Function<Result<Any?>, Flowable<Result<Any?>>> {
    override fun apply(loginResult: Result<Any?>): Flowable<Result<Any?>> {
        // Data that is false, null or not a Boolean compares unequal to true and passes straight
        // through.
        return if (loginResult.isSuccess && loginResult.data == true) {
            Flowable.create(TuyaHomeOnSubscribe(10), BackpressureStrategy.BUFFER)
        } else {
            Flowable.just(loginResult)
        }

    }
}
