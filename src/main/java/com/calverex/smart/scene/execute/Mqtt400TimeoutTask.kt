/*
 * Marks one scene action as timed out when its timer fires. The task stops its own timer, records
 * TIME_OUT for the action through the scene and sends a copy of the result list into the producer
 * channel. It then reports the result and cancels the producer scope. It uses the same shared
 * result list, success flag and updated-result set as the success path.
 */
package com.calverex.smart.scene.execute

import com.calverex.smart.android.common.utils.L
import com.calverex.smart.scene.execute.model.ActionExecuteResult
import com.calverex.smart.scene.execute.model.ActionExecuteStatus
import com.calverex.smart.scene.execute.model.ExecuteScene
import com.calverex.smart.scene.model.action.SceneAction
import java.util.Timer
import java.util.TimerTask
import java.util.concurrent.atomic.AtomicBoolean
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.cancel
import kotlinx.coroutines.channels.ProducerScope
import kotlinx.coroutines.channels.onFailure

internal class Mqtt400TimeoutTask(
    private val timer: Timer,
    private val scene: ExecuteScene,
    private val initialActionResults: MutableList<ActionExecuteResult>,
    private val actionResult: ActionExecuteResult,
    private val batchNo: Int,
    private val isSceneExecuteSuc: AtomicBoolean,
    private val updatedActionExecuteResults: MutableSet<String>,
    private val action: SceneAction,
    private val callbackFlow: ProducerScope<List<ActionExecuteResult>>,
) : TimerTask() {
    override fun run() {
        // Cancelling the Timer from inside its own task lets this run finish, but no later task on
        // that timer will run.
        timer.cancel()
        val result = scene.updateInitialActionResult(
            initialActionResults = initialActionResults,
            actionResult = actionResult,
            batchNo = batchNo,
            executeStatus = ActionExecuteStatus.EXECUTE_ACTION_RESULT_TIME_OUT,
            isSceneExecuteSuc = isSceneExecuteSuc,
            updatedActionExecuteResults = updatedActionExecuteResults
        )
        L.i(
            "ExecuteScene.execute", StringBuilder().append(action.actionExecutor)
                .append("Action{batchNo: ").append(batchNo)
                .append("} actionId:").append(action.id)
                .append(" Mqtt400Flow send timeout data.").toString()
        )
        // Send a snapshot of the current results downstream.
        callbackFlow.trySend(initialActionResults.map { it }).onFailure {
            L.w(
                "ExecuteScene.execute", StringBuilder()
                    .append(action.actionExecutor)
                    .append("Action{batchNo: ")
                    .append(batchNo).append("} actionId:")
                    .append(action.id)
                    .append(" Downstream has been cancelled or failed on timeout data, t: ")
                    .append(it?.message).toString()
            )
        }
        // Reports the timeout result through the same call the success path uses, with isRemote
        // derived from a non-empty gateway id.
        ExecuteAnalysisUtil.analysisActionExecuteResult(
            sceneId = scene.sceneId,
            action = result.action,
            isRemote = !scene.gwId.isNullOrEmpty(),
            executeResult = result.executeStatus
        )

        // The scope is cancelled with a CancellationException carrying "TIMEOUT" instead of
        // closing the channel normally, so the flow ends through cancellation.
        callbackFlow.cancel(CancellationException("TIMEOUT", null))
    }
}
