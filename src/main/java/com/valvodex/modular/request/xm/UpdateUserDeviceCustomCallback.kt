/*
 * Resumes a coroutine with the outcome of the UpdateUserDeviceCustom action. An error string goes
 * through resumeWithDataResult, code 0 resumes as success with null data, and other codes resume
 * as failure carrying only the code.
 */
package com.valvodex.modular.request.xm

import com.valvodex.modular.http.bean.XmDeviceUserCustomBean
import com.valvodex.modular.request.FlowDataResult
import com.jalvivia.xmapi.entity.XMRspBase
import com.jalvivia.xmapi.http.HttpCallBack
import kotlin.coroutines.Continuation

internal class UpdateUserDeviceCustomCallback(private val continuation: Continuation<FlowDataResult<XmDeviceUserCustomBean?>>) :
    HttpCallBack<XMRspBase<Any>>() {
    override fun error(err: String) {
        continuation.resumeWithDataResult(err)
    }

    override fun success(data: XMRspBase<Any>?) {
        val result = data as XMRspBase<*>?
        if (result?.code == 0) {
            continuation.resumeSuccess(null)
        } else {
            // A null response resumes as failure with the code text "null".
            continuation.resumeFailure(null, code = result?.code.toString())
        }
    }
}
