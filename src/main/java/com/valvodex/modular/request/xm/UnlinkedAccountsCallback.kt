/*
 * Reports an account unlink for an XmRequest. unlinkResultLiveData is set to the response's
 * isResult, or to null when there is no response, and errors go to errorMessage.
 */
package com.valvodex.modular.request.xm

import com.jalvivia.xmapi.entity.XMRspBase
import com.jalvivia.xmapi.http.HttpCallBack

internal class UnlinkedAccountsCallback(private val request: XmRequest) : HttpCallBack<XMRspBase<Any>>() {
    override fun error(err: String) {
        request.errorMessage.postValue(err)
    }

    override fun success(data: XMRspBase<Any>?) {
        request.unlinkResultLiveData.setValue((data as XMRspBase<*>?)?.isResult)
    }
}
