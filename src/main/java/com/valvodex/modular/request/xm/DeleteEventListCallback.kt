/*
 * Handles the result of deleting events for an XmRequest. On code 0 it posts the ids given at
 * construction to deletedEventNames; otherwise it posts the server message or the error text to
 * errorMessage.
 */
package com.valvodex.modular.request.xm

import android.util.Log
import com.valvodex.baseuslibrary.extension.tagOf
import com.valvodex.modular.utils.AppLog
import com.jalvivia.xmapi.entity.XMRspBase
import com.jalvivia.xmapi.http.HttpCallBack

internal class DeleteEventListCallback(
    private val request: XmRequest,
    private val deletedIds: List<String>
) : HttpCallBack<Any?>() {

    override fun error(err: String?) {
        AppLog.log(Log.DEBUG, tagOf(this), "deleteEventList error: $err")
        // A null error posts nothing, so observers of errorMessage see no update.
        err?.let { request.errorMessage.postValue(it) }
    }

    override fun success(data: Any?) {
        val result = data as XMRspBase<*>?
        if (result?.code == 0) {
            AppLog.log(Log.DEBUG, tagOf(this), "deleteEventList success")
            request.deletedEventNames.postValue(deletedIds)
        } else {
            // A null response, or a failure with a null msg, leaves errorMessage untouched.
            result?.msg?.let { request.errorMessage.postValue(it) }
        }
    }
}
