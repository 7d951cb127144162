/*
 * Passes an app-link lookup's outcome to an XmRequest. An error string goes to errorMessage, and
 * the decoded AppLinkURLBean, possibly null, goes to appLinkLiveData.
 */
package com.valvodex.modular.request.xm

import com.valvodex.modular.http.bean.AppLinkURLBean
import com.jalvivia.xmapi.entity.XMRspBase
import com.jalvivia.xmapi.http.HttpCallBack

internal class AlexaAppLinkUrlCallback(private val request: XmRequest) : HttpCallBack<XMRspBase<Any>>() {
    override fun error(err: String) {
        request.errorMessage.postValue(err)
    }

    override fun success(data: XMRspBase<Any>?) {
        // The response code is not checked, so the payload is decoded whatever code the server
        // returned.
        val appLinkURLBean = (data as XMRspBase<*>?)?.getPayload(AppLinkURLBean::class.java) as AppLinkURLBean?
        request.appLinkLiveData.value = appLinkURLBean
    }
}
