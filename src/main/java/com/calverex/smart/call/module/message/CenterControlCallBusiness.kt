/*
 * Sends call requests through the Business base class. checkStatus asks whether a session is still
 * calling, and sendEvent posts a call event. Both build session-bound API params at version 1.0
 * and await syncRequest. Each turns an unsuccessful business response into a Result failure whose
 * message holds the error code and text.
 */
package com.calverex.smart.call.module.message

import com.calverex.smart.android.network.Business
import com.calverex.smart.android.network.ThingApiParams
import com.calverex.smart.call.module.api.bean.EventMessage
import com.calverex.smart.call.module.api.bean.ThingCallEvent
import com.calverex.smart.call.module.bean.SessionStatus

internal class CenterControlCallBusiness : Business() {

    companion object {
        const val TRIGGER_API = "m.screen.rtc.trigger"
        const val STATUS_API = "m.screen.rtc.status"
    }

    suspend fun checkStatus(sessionId: String): Result<Boolean> {
        val requestData = ThingApiParams(STATUS_API, "1.0")
        requestData.setSessionRequire(true)
        requestData.putPostData("sessionId", sessionId)
        val response = syncRequest(requestData, SessionStatus::class.java)
        return if (response.bizResponse.success) {
            // True only when the status equals CALLING exactly. A null or any other status gives
            // false.
            Result.success(response.bizResult.status == "CALLING")
        } else {
            Result.failure(Exception("code<${response.bizResponse.errorCode}>, msg:<${response.bizResponse.errorMsg}>"))
        }
    }

    suspend fun sendEvent(event: EventMessage): Result<Unit> {
        val requestData = ThingApiParams(TRIGGER_API, "1.0")
        requestData.setSessionRequire(true)
        requestData.putPostData("event", event.event.value)
        // Call type and extra are posted only for CALL events. Every other event leaves them out.
        if (event.event == ThingCallEvent.CALL) {
            requestData.putPostData("callType", event.callType.value)
            requestData.putPostData("extra", event.extra)
        }
        requestData.putPostData("curId", event.curId)
        requestData.putPostData("targetId", event.targetId)
        requestData.putPostData("sessionId", event.sessionId)
        requestData.putPostData("timeout", event.timeout)
        requestData.putPostData("appDeviceId", event.appDeviceId)

        // The reply body is read as Any and then discarded. Only the success flag decides the
        // result.
        val response = syncRequest(requestData, Any::class.java).bizResponse
        return if (response.success) {
            Result.success(Unit)
        } else {
            Result.failure(Exception("code<${response.errorCode}>, msg:<${response.errorMsg}>"))
        }
    }
}
