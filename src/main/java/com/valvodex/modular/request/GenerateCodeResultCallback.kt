/*
 * Feeds an authorization code Result to callbacks that publish either the code bean or the error
 * message through the OAuth2 LiveData fields of AccountRequest.
 */
package com.valvodex.modular.request

import com.valvodex.modular.data.Result
import com.valvodex.modular.http.bean.Oauth2CodeBean

/**
 * 内部回调类 - 生成授权码结果回调
 */
internal class GenerateCodeResultCallback(
    private val request: AccountRequest
) : Function1<Result<Oauth2CodeBean>?, Unit> {

    /**
     * A null result posts nothing.
     */
    override fun invoke(result: Result<Oauth2CodeBean>?) {
        result?.onSuccess(GenerateCodeSuccessCallback(request))
        result?.onError(GenerateCodeErrorCallback(request))
    }
}
