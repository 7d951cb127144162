/*
 * Provides an RxJava flatMap step that compares a successful login's User nickname with the wanted
 * one. On a mismatch it chains TuyaHomeOnSubscribe(11), TuyaLoginSuccessFilter and
 * TuyaNicknameUpdate; otherwise it passes the result through.
 */
package com.valvodex.modular.http.api.impl

import com.valvodex.modular.http.api.impl.AccountDataApiImpl.Result
import com.calverex.smart.android.user.bean.User
import io.reactivex.rxjava3.core.BackpressureStrategy
import io.reactivex.rxjava3.core.Flowable

internal class TuyaNicknameCheck(
    private val nickname: String
) : io.reactivex.rxjava3.functions.Function<Result<Any?>, Flowable<Result<Any?>>> {
    override fun apply(loginResult: Result<Any?>): Flowable<Result<Any?>> {
        if (loginResult.isSuccess) {
            // A non-null value that is not a User makes this cast throw a ClassCastException.
            val data = loginResult.data as User?
            if (data != null && nickname != data.nickName) {
                return Flowable.create(TuyaHomeOnSubscribe(11), BackpressureStrategy.BUFFER)
                    .flatMap(TuyaLoginSuccessFilter)
                    .flatMap(TuyaNicknameUpdate(nickname))
            }
        }
        // Failed results, null users and matching nicknames all arrive here unchanged.
        return Flowable.just(loginResult)
    }
}
