/*
 * Success callback: posts the EmptyBean it receives to delAccountLiveData and ignores the nullable
 * string argument.
 */
package com.valvodex.modular.request

import com.valvodex.modular.http.bean.EmptyBean

private class AccountRequestDelAccountSuccess(private val request: AccountRequest) :
    Function2<EmptyBean, String?, Unit> {
    override fun invoke(data: EmptyBean, ver: String?) {
        request.delAccountLiveData.postValue(data)
    }

}
