/*
 * Wraps one message envelope around a payload of generic type, and offers a Gson helper that turns
 * a JSONObject into any type.
 */
package com.valvodex.modular.http.bean

import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import org.json.JSONObject

data class MQBase<T>(
    val result: Boolean,
    val code: Int,
    val method: String,
    val seq: String,
    val payload: T,
    val expands: MQExpands,
    val timestamp: Long
) {
    companion object {
        /**
         * Reified T lets TypeToken capture the full generic type, such as MQBase<MotionNotify>;
         * any exception during parsing returns null instead of throwing.
         */
        inline fun <reified T> parseJson(jsonObject: JSONObject): T? {
            try {
                val type = object : TypeToken<T>() {}.type
                return Gson().fromJson(jsonObject.toString(), type)
            } catch (e: Exception) {
                return null
            }
        }
    }
}
