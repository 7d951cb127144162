/*
 * Signals a successful password change by posting the empty bean to the request's password
 * LiveData; msg is ignored.
 */
package com.valvodex.modular.request

import com.valvodex.modular.http.bean.EmptyBean

/**
 * 修改密码
 */
internal class UpdatePasswordSuccessCallback(private val request: AccountRequest) :
    Function2<EmptyBean, String?, Unit> {
    override fun invoke(data: EmptyBean, msg: String?) {
        request.passwordLiveData.postValue (data)
    }
}
