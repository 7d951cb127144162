/*
 * Holds selection filters; toString is overridden to produce a JSON object instead of the
 * data-class default.
 */
package com.calverex.smart.scene.model.home

import androidx.annotation.Keep
import org.json.JSONObject

@Keep
data class SelectionsParams(
    val relationId: Long,
    val roomIds: List<String>,
    val categories: List<String>,
    val needUnboundRoom: Boolean
){
    override fun toString(): String {
        val json: JSONObject = org.json.JSONObject()
        json.put("relationId", this.relationId)
        // Lists are stored as bracketed strings like "[a, b]", not as JSON arrays.
        json.put("roomIds", roomIds.toTypedArray().contentToString())
        json.put("categories", categories.toTypedArray().contentToString())
        json.put("needUnboundRoom", this.needUnboundRoom)
        return json.toString()
    }
}
