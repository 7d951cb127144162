/*
 * Immutable scene update record carrying relation id, gw id, rule id, integer linkage type and
 * message type.
 */
package com.calverex.smart.scene.model.home

import androidx.annotation.Keep

@Keep
data class SceneUpdateModel(
    val relationId: String,

    val gwId: String,

    val linkageType: Int,

    val ruleId: String,

    val messageType: String
)
