package com.calverex.smart.scene.execute.model

import com.calverex.smart.scene.model.action.SceneAction

/**
 * A scene to execute: its id, the gateway that runs it locally (if any) and its actions in order.
 */
class ExecuteScene(
    val sceneId: String,
    val gwId: String?,
    val actions: List<SceneAction>
)
