/*
 * Carries one MQTT command response or notification, with the payload kept as a loose map of
 * values.
 */
package com.valvodex.modular.data

import com.blankj.utilcode.util.GsonUtils

data class CommonXmMqttResultData(
    var method: String? = null,//相应命令
    var result: Boolean = false,//响应结果
    var code: Int = 0,
    var msg: String? = null,
    var seq: String? = null,//响应消息序列号
    var notifyId: String? = null,//通知消息序列号
    var payload: Map<String, Any>? = null,//相应消息载体
    var expands: ExpandsDTO? = null,
) {
    /**
     * Turns the payload into T by writing it to JSON with Gson and reading it back, so nested maps
     * become typed fields.
     */
    inline fun <reified T> mapPayload(): T =
        GsonUtils.fromJson(GsonUtils.toJson(payload), T::class.java)
}
