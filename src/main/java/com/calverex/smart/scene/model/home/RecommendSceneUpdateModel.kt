/*
 * Immutable record of a recommendation update: owner, recommendation id, integer operate type and
 * message type.
 */
package com.calverex.smart.scene.model.home

import androidx.annotation.Keep

@Keep
data class RecommendSceneUpdateModel(
    val ownerId: String,

    val operateType: Int,

    val recommendId: String,

    val messageType: String

)
