/*
 * Combines the results of two parallel logins into one response, acting as the zipper of an RxJava
 * zip. When both succeed, the prepared account response passes through unchanged. Otherwise both
 * sessions are cleared and the stream fails with an error built from the failed result.
 */
package com.valvodex.modular.http.api.impl

import com.valvodex.component.net.exception.ResponseThrowable
import com.valvodex.modular.data.DataResponse
import com.valvodex.modular.http.bean.AccountInfoBean
import com.calverex.smart.home.sdk.ThingHomeSdk
import com.jalvivia.xmapi.XMHttp
import io.reactivex.rxjava3.functions.BiFunction

internal class LoginZipFunction(
    val response: DataResponse<AccountInfoBean>
) : BiFunction<AccountDataApiImpl.Result<*>, AccountDataApiImpl.Result<*>, DataResponse<AccountInfoBean>> {

    override fun apply(
        tuyaResult: AccountDataApiImpl.Result<*>,
        xmResult: AccountDataApiImpl.Result<*>
    ): DataResponse<AccountInfoBean> {
        if (tuyaResult.success && xmResult.success) {
            return response
        }

        // If either login failed, sign out of both and report the failed one
        XMHttp.setToken("")
        ThingHomeSdk.getUserInstance().removeUser()
        // When both logins failed, tuyaResult is the one reported.
        val result = if (tuyaResult.success) { xmResult } else { tuyaResult }
        // A missing code or message falls back to fixed defaults, and the message is set both on
        // the cause and on the throwable itself.
        throw ResponseThrowable(
            result.code ?: "1000",
            Exception(
                result.message ?: "error")
        ).apply {
            message = result.message ?: "error"
        }
    }

}
