/*
 * Pairs a scene id with the type of change applied to it.
 */
package com.calverex.smart.scene.model.home

import androidx.annotation.Keep

@Keep
data class SceneChangeV1(
    val sceneId: String,
    val sceneChangeType: SceneChangeTypeV1
)
