/*
 * Maps a Result to a new Result that holds the same message, data, code and success flag.
 */
package com.valvodex.modular.http.api.impl

import com.valvodex.modular.http.api.impl.AccountDataApiImpl.Result

internal object TuyaResultCopy : io.reactivex.rxjava3.functions.Function<Result<Any>, Result<Any>> {
    override fun apply(loginResult: Result<Any>): Result<Any> {
        // The constructor takes the values in the order message, data, code, isSuccess.
        return Result(
            loginResult.message,
            loginResult.data,
            loginResult.code,
            loginResult.isSuccess
        )
    }
}
