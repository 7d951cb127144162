/*
 * Sends a device control message over MQTT and suspends until both a send acknowledgement and a
 * matching response arrive. Incoming events enter one shared flow, with emitMsgEvent for responses
 * (eventType 1) and emitMsgEventWithCode for send results (eventType 0). sendMsgWaitResponse
 * subscribes to both kinds before sending, so early events are not missed. The acknowledgement is
 * matched by an appMsgId stamped into the outgoing JSON, and the response by the seq value that
 * acknowledgement carries. The outcome is a FlowDataResult that is unsuccessful when either wait
 * times out.
 */
package com.valvodex.modular.mqtt

import android.util.Log
import com.valvodex.modular.request.FlowDataResult
import com.valvodex.modular.utils.AppLog
import com.xm.xm_mqtt.XmMqttManager
import com.xm.xm_mqtt.bean.XmExpands
import java.util.concurrent.atomic.AtomicLong
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.cancel
import kotlinx.coroutines.withContext
import kotlinx.coroutines.withTimeoutOrNull
import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.firstOrNull
import kotlinx.coroutines.flow.receiveAsFlow
import org.json.JSONObject

object XmDeviceController {
    /**
     * No replay and a 30-event buffer that drops the oldest, so tryEmit never suspends; events
     * emitted while nobody collects are lost.
     */
    private val msgEvents =
        MutableSharedFlow<MsgEvent>(
            0,
            30, BufferOverflow.DROP_OLDEST
        )
    /**
     * Process-wide counter; incrementAndGet gives each call a distinct appMsgId starting at 1.
     */
    private val appMsgIdCounter = AtomicLong()
    data class MsgEvent(
        val msgType: Int,
        val success: Boolean,
        val resultCode: Int,
        val eventType: Int,
        val data: JSONObject?
    )

    fun emitMsgEvent(msgType: Int, success: Boolean, data: JSONObject?) {
        msgEvents.tryEmit(MsgEvent(msgType, success, 0, 1, data))
    }
    fun emitMsgEventWithCode(msgType: Int, resultCode: Int, data: JSONObject?) {
        // success is true only when resultCode is 1, e.g. resultCode 0 yields a failed event whose
        // message becomes "0".
        msgEvents.tryEmit(MsgEvent(msgType, resultCode == 1, resultCode, 0, data))
    }

    suspend fun sendMsgWaitResponse(expands: XmExpands, data: JSONObject): FlowDataResult<JSONObject> {
        return withContext(Dispatchers.Default){
            val msgType = 90018
            val seq: String? = null
            val responseChannel = Channel<MsgEvent>(50, BufferOverflow.DROP_OLDEST)
            // UNDISPATCHED runs this up to its first suspension right away, so the subscription
            // exists before the message is sent; responses arriving before the seq is known wait
            // in the channel, up to 50 with the oldest dropped.
            val responseJob = async(start = CoroutineStart.UNDISPATCHED){
                // Buffer response events until the request is answered or the job is cancelled
                withTimeoutOrNull(30_000) {
                    msgEvents.filter { it.eventType == 1 && it.msgType == msgType }
                        .collect { event ->
                            try {
                                responseChannel.trySend(event)
                                AppLog.log(Log.DEBUG,"XmDeviceController", "cache response event: $event")
                            } catch (e: Exception) {
                                this@withTimeoutOrNull.cancel()
                            }
                        }
                }
            }
            // Closing the channel ends receiveAsFlow, so the response wait returns null rather
            // than hanging once collection stops after 30 s or on cancel.
            responseJob.invokeOnCompletion {
                AppLog.log(Log.DEBUG,"XmDeviceController", "collect response complete")
                responseChannel.close()
            }
            val appMsgId = appMsgIdCounter.incrementAndGet()
            // This writes into the caller's JSONObject.
            data.put("appMsgId", appMsgId)
            AppLog.log(Log.DEBUG,"XmDeviceController", "appMsgId: $appMsgId")
            val sendResultDeferred = async(start = CoroutineStart.UNDISPATCHED) {
                withTimeoutOrNull(20_000) {
                    // Matching on the appMsgId inside data.payload keeps concurrent calls from
                    // taking each other's acknowledgements.
                    msgEvents.first { it.eventType == 0 && it.msgType == msgType && it.data?.optJSONObject("payload")?.optLong("appMsgId") == appMsgId }
                }
            }
            // seq is always null here, so only sendAppControl runs.
            if (seq.isNullOrEmpty()) {
                XmMqttManager.get().sendAppControl(expands, msgType, data)
            } else {
                XmMqttManager.get().sendAction(expands, seq, msgType, data)
            }
            val sendResult = sendResultDeferred.await()
            AppLog.log(Log.DEBUG,"XmDeviceController", "send result:${sendResult}")
            val result =
                if (sendResult?.success != true) {
                    FlowDataResult.failure<JSONObject>(
                        code = FlowDataResult.FAILED_CODE,
                        message = sendResult?.resultCode?.toString()
                    )
                } else {
                    val sendSeq = sendResult.data?.optString("seq")
                    AppLog.log(Log.DEBUG,"XmDeviceController", "send seq:${sendSeq}")
                    withTimeoutOrNull(20_000) {
                        // optString returns an empty string when seq is absent, so a response
                        // without seq matches an acknowledgement without one.
                        responseChannel.receiveAsFlow().firstOrNull { it.data?.optString("seq") == sendSeq }
                    }.let { response ->
                        AppLog.log(Log.DEBUG,"XmDeviceController", "response result :$response")
                        FlowDataResult(
                            response?.success == true, response?.data, response?.data?.optString("msg"), response?.data?.optString("code")
                        )
                    }
                }
            AppLog.log(Log.DEBUG,"XmDeviceController", "result data: ${result}")
            // withContext waits for its children, so without this cancel the call would wait up to
            // 30 s for the collector to time out.
            responseJob.cancel()
            return@withContext result
        }
    }
}
