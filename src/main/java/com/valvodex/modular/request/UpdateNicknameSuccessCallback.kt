/*
 * Publishes the updated account info to the request's nickname LiveData; the server message is
 * ignored.
 */
package com.valvodex.modular.request

import com.valvodex.modular.http.bean.AccountInfoBean

/**
 * 修改昵称
 */
internal class UpdateNicknameSuccessCallback(private val request: AccountRequest) :
    Function2<AccountInfoBean, String?, Unit> {
    override fun invoke(data: AccountInfoBean, msg: String?) {
        request.nicknameLiveData.postValue (data)
    }
}
