/*
 * Suspends the caller until something resumes the continuation stored under its request id.
 */
package com.valvodex.modular.mqtt

import com.valvodex.modular.http.bean.DeviceExpands
import com.xm.xm_mqtt.XmMqttManager
import kotlin.coroutines.suspendCoroutine
import org.json.JSONObject

suspend fun sendMqttRequestAndWaitResponse(
    expands: DeviceExpands,
    requestId: Int,
    payload: () -> JSONObject,
    action: String
): JSONObject = suspendCoroutine { cont ->
    MqttResponseDispatcher.pendingResponses[requestId] = cont
    // The continuation is stored before sending, and payload is built only here; a reused
    // requestId overwrites the earlier waiter.
    XmMqttManager.get().sendAction(expands, action, requestId, payload())
}
