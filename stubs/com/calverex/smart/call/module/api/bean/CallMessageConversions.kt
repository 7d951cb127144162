// Stand-in for the device-cloud SDK's call message conversions (its core is not part of this app):
// a call to the event message this app sends for it, a received event message back to a call,
// and a received MQTT payload to an event message.
@file:JvmName("CallMessageConversions")

package com.calverex.smart.call.module.api.bean

import com.alibaba.fastjson.JSON
import com.alibaba.fastjson.JSONObject
import com.calverex.smart.call.module.api.util.ThingCallModuleUtil

/**
 * This app's user is the caller of a launched call and the callee of a received one.
 */
fun ThingCall.toMessage(event: ThingCallEvent): EventMessage {
    val message = EventMessage()
    message.event = event
    message.callType = type
    message.extra = JSON.toJSONString(extra)
    message.curId = if (isLaunch) fromUserId else toUserId
    message.targetId = if (isLaunch) toUserId else fromUserId
    message.sessionId = sessionId
    message.timeout = timeout
    message.appDeviceId = ThingCallModuleUtil.getAppDeviceId()
    return message
}

/**
 * A received message comes from its sender (curId) to this app's user (targetId).
 */
fun EventMessage.toCall(): ThingCall {
    val extraMap = mutableMapOf<String, Any>()
    extra?.takeIf { it.isNotEmpty() }?.let { JSON.parseObject(it)?.let(extraMap::putAll) }
    return ThingCall(
        from = appDeviceId.orEmpty(),
        type = callType ?: ThingCallType.oneToOne,
        fromUserId = curId.orEmpty(),
        toUserId = targetId.orEmpty(),
        sessionId = sessionId.orEmpty(),
        timeout = timeout,
        extra = extraMap,
        isLaunch = false,
    )
}

fun JSONObject.toMessage(): EventMessage {
    val message = EventMessage()
    message.event = getString("event")?.let { name -> ThingCallEvent.values().firstOrNull { it.value == name } }
    message.callType = getString("callType")?.let { name -> ThingCallType.values().firstOrNull { it.value == name } }
    message.extra = get("extra")?.let { if (it is String) it else JSON.toJSONString(it) }
    message.curId = getString("curId")
    message.targetId = getString("targetId")
    message.sessionId = getString("sessionId")
    message.timeout = getLongValue("timeout")
    message.appDeviceId = getString("appDeviceId")
    return message
}
