/*
 * Turns the callback-based device delete call into a suspending result. Each handler posts to the
 * owning request's LiveData fields and resumes the continuation that delUserDevice suspended on,
 * exactly once per reply.
 */
package com.valvodex.modular.request.xm

import android.util.Log
import com.valvodex.baseuslibrary.extension.classTag
import com.valvodex.modular.request.FlowDataResult
import com.valvodex.modular.utils.AppLog
import com.jalvivia.xmapi.entity.XMRspBase
import com.jalvivia.xmapi.http.HttpCallBack
import kotlinx.coroutines.CancellableContinuation
import kotlin.coroutines.resume

class DelUserDeviceCallback(
    private val request: XmDeviceRequest,
    private val continuation: CancellableContinuation<FlowDataResult<Unit>>
    ): HttpCallBack<Any?>(){
    override fun error(message: String) {
        AppLog.log(Log.DEBUG, classTag(), "toUserLogin error: $message")
        request.messageData.postValue(message)
        continuation.resume(FlowDataResult.failureResult(message))
    }

    override fun success(data: Any?) {
        val bean = data as XMRspBase<*>?
        if (bean != null && bean.isResult){
            // deleteResult is true only when the accepted reply also has code 0, while the
            // continuation below resumes with success either way.
            request.deleteResult.postValue(if (bean.code == 0) true else false)
            continuation.resume(
                FlowDataResult.successResult()
            )
        }else{
            // A null reply or message turns into the text "null" through the string template.
            request.messageData.postValue("${bean?.msg}")
            continuation.resume(
                FlowDataResult.failureResult(
                    "${bean?.msg}"
                )
            )
        }
    }
}
