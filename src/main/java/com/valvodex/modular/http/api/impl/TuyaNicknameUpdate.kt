/*
 * Provides an RxJava flatMap step applied after a successful step. It switches to a buffered
 * Flowable from AccountFlowableOnSubscribe carrying the nickname and 1; a failed result is
 * re-emitted unchanged.
 */
package com.valvodex.modular.http.api.impl

import com.valvodex.modular.http.api.impl.AccountDataApiImpl.Result
import io.reactivex.rxjava3.core.BackpressureStrategy
import io.reactivex.rxjava3.core.Flowable

internal class TuyaNicknameUpdate(
    private val nickname: String
) : io.reactivex.rxjava3.functions.Function<Result<Any?>, Flowable<Result<Any?>>> {
    override fun apply(loginResult: Result<Any?>): Flowable<Result<Any?>> {
        return if (loginResult.isSuccess) {
            // BUFFER keeps every emitted item until the downstream requests it.
            Flowable.create(AccountFlowableOnSubscribe(nickname, 1), BackpressureStrategy.BUFFER)
        } else {
            Flowable.just(loginResult)
        }
    }
}
