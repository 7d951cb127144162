/*
 * Bridges the XM user-init HTTP callback into a FlowableEmitter. Each outcome emits one Result and
 * then completes the stream.
 */
package com.valvodex.modular.http.api.impl

import android.os.SystemClock
import com.valvodex.modular.http.api.impl.AccountDataApiImpl.Result
import com.valvodex.modular.utils.AppLog
import com.jalvivia.xmapi.entity.XMRspBase
import io.reactivex.rxjava3.core.FlowableEmitter

class XmInitCallback(
    private val region: String?,
    private val emitter: FlowableEmitter<Result<Any?>>
) : com.jalvivia.xmapi.http.HttpCallBack<XMRspBase<Any>>() {
    override fun error(msg: String?) {
        AppLog.debug("XMHttp.toUserInit error $msg ,region: $region")
        // Failure emits an unsuccessful Result with the message and code "10000", and the region
        // is logged for context.
        emitter.onNext(Result(false, msg, "10000"))
        emitter.onComplete()
    }

    override fun success(data: XMRspBase<Any>?) {
        // Data that is not an XMRspBase<*> makes this cast throw before anything is emitted.
        val response = data as XMRspBase<*>
        AppLog.debug("XMHttp.toUserInit success,region: $region")
        // This blocks the callback thread for 200 ms before the success result is emitted.
        SystemClock.sleep(200L)
        emitter.onNext(Result(true))
        emitter.onComplete()
    }
}
