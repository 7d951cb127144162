/*
 * Shares one map from request id to the coroutine waiting for that reply.
 */
package com.valvodex.modular.mqtt

import kotlin.coroutines.Continuation
import org.json.JSONObject

// 存储每个指令 requestId 对应的 continuation
object MqttResponseDispatcher {
    val pendingResponses = mutableMapOf<Int, Continuation<JSONObject>>()
}
