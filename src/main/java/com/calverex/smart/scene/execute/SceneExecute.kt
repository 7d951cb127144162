package com.calverex.smart.scene.execute

import com.calverex.smart.scene.execute.model.ExecuteScene
import com.calverex.smart.scene.execute.model.ExecuteStatus
import com.calverex.smart.scene.model.action.SceneAction

/**
 * Asks for the scene's execution through executeOnCloud, with the scene's id and actions.
 */
internal suspend fun execute(
    scene: ExecuteScene,
    executeOnCloud: suspend (sceneId: String, actions: List<SceneAction>) -> ExecuteStatus
): ExecuteStatus = executeOnCloud(scene.sceneId, scene.actions)
