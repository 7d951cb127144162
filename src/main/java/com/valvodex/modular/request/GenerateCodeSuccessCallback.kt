/*
 * Hands a generated OAuth2 code bean to observers of oauth2CodeLiveData, and the server message is
 * not kept.
 */
package com.valvodex.modular.request

import com.valvodex.modular.http.bean.Oauth2CodeBean

/**
 * 内部回调类 - 生成授权码成功回调
 */
internal class GenerateCodeSuccessCallback(
    private val request: AccountRequest
) : Function2<Oauth2CodeBean, String?, Unit> {

    override fun invoke(data: Oauth2CodeBean, message: String?) {
        request.oauth2CodeLiveData.postValue(data)
    }
}
