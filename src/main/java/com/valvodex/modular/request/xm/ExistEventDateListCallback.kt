/*
 * Handles the list of dates that have events for an XmRequest. On code 0 it decodes an
 * ExistDateBean and posts it to existDateLiveData, logging its size; an error string goes to
 * errorMessage.
 */
package com.valvodex.modular.request.xm

import android.util.Log
import com.valvodex.baseuslibrary.extension.tagOf
import com.valvodex.modular.http.bean.ExistDateBean
import com.valvodex.modular.utils.AppLog
import com.jalvivia.xmapi.entity.XMRspBase
import com.jalvivia.xmapi.http.HttpCallBack

internal class ExistEventDateListCallback(private val request: XmRequest) : HttpCallBack<Any?>() {

    override fun error(err: String?) {
        AppLog.log(Log.DEBUG, tagOf(this), "getExistEventDateList falied: $err")
        err?.let { request.errorMessage.postValue(it) }
    }

    override fun success(data: Any?) {
        val result = data as XMRspBase<*>?
        AppLog.log(Log.DEBUG, tagOf(this), "getExistEventDateList success: ${result?.code}")
        // A null or non-zero response is only logged. Neither existDateLiveData nor errorMessage
        // receives anything, so observers wait without an update.
        if (result?.code == 0) {
            val existDate = result.getPayload(ExistDateBean::class.java)
            AppLog.log(Log.DEBUG, tagOf(this), "getExistEventDateList size: ${existDate?.size}")
            request.existDateLiveData.postValue(existDate)
        }
    }
}
