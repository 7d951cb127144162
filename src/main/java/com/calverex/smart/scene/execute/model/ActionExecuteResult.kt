package com.calverex.smart.scene.execute.model

import com.calverex.smart.scene.model.action.SceneAction

/**
 * The execution state of one scene action; underDelay is set for the actions that wait behind a
 * delay action.
 */
class ActionExecuteResult(
    val underDelay: Boolean,
    val action: SceneAction,
    val executeStatus: ActionExecuteStatus
)
