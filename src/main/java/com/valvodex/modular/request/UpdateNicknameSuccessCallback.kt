package com.valvodex.modular.request

import com.valvodex.modular.http.bean.EmptyBean

/**
 * 修改昵称
 */
internal class UpdateNicknameSuccessCallback(private val request: AccountRequest) :
    Function2<EmptyBean, String?, Unit> {
    override fun invoke(data: EmptyBean, msg: String?) {
        // postValue works from any thread; back-to-back posts deliver only the last value.
        request.delAccountLiveData.postValue (data)
    }
}
