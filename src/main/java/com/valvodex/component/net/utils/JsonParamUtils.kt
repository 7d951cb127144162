package com.valvodex.component.net.utils

import okhttp3.MediaType.Companion.toMediaType
import okhttp3.RequestBody
import okhttp3.RequestBody.Companion.toRequestBody
import org.json.JSONObject

/** Builds a JSON request body from name-value pairs. */
object JsonParamUtils {
    @JvmStatic
    fun buildJsonBody(vararg params: Pair<String, Any?>): RequestBody {
        val json = JSONObject()
        // A null value is stored as JSONObject.NULL so the key still appears; a repeated name
        // keeps its last value, since put overwrites.
        params.forEach { (name, value) -> json.put(name, value ?: JSONObject.NULL) }
        return json.toString().toRequestBody("application/json; charset=utf-8".toMediaType())
    }

    @JvmStatic
    fun createJsonBody(vararg params: Pair<String, Any?>): RequestBody = buildJsonBody(*params)
}
