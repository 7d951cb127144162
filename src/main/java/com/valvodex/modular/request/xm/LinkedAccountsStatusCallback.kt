/*
 * Receives a platform's account-link status for an XmRequest. It logs the raw response and sets
 * linkedStatusLiveData to the status Int from the LinkedAccountStatus payload; errors go to
 * errorMessage.
 */
package com.valvodex.modular.request.xm

import android.util.Log
import com.valvodex.baseuslibrary.extension.tagOf
import com.valvodex.modular.http.bean.LinkedAccountStatus
import com.valvodex.modular.utils.AppLog
import com.jalvivia.xmapi.entity.XMRspBase
import com.jalvivia.xmapi.http.HttpCallBack

internal class LinkedAccountsStatusCallback(private val request: XmRequest) : HttpCallBack<XMRspBase<Any>>() {
    override fun error(err: String) {
        request.errorMessage.postValue(err)
    }

    override fun success(data: XMRspBase<Any>?) {
        AppLog.log(Log.DEBUG, tagOf(this), "getLinkedAccountsStatus: $data")
        // There is no code check, so a missing payload sets linkedStatusLiveData to null rather
        // than leaving it unchanged.
        val linkedAccountStatus = (data as XMRspBase<*>?)?.getPayload(LinkedAccountStatus::class.java) as LinkedAccountStatus?
        request.linkedStatusLiveData.value = linkedAccountStatus?.status
    }
}
