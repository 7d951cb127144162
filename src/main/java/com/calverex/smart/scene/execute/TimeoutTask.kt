/*
 * Ends a batch of device actions when its timer fires. Every action still in timeoutActions is
 * marked TIME_OUT through ExecuteScene.updateInitialActionResult and reported to
 * ExecuteAnalysisUtil. One copy of the updated result list is then sent into the producer channel,
 * and the producer scope is cancelled with a "TIMEOUT" cancellation.
 */
package com.calverex.smart.scene.execute

import com.calverex.smart.android.common.utils.L
import com.calverex.smart.scene.execute.model.ActionExecuteResult
import com.calverex.smart.scene.execute.model.ActionExecuteStatus
import com.calverex.smart.scene.execute.model.ExecuteScene
import java.util.Timer
import java.util.TimerTask
import java.util.concurrent.atomic.AtomicBoolean
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.cancel
import kotlinx.coroutines.channels.ProducerScope
import kotlinx.coroutines.channels.onFailure

internal class TimeoutTask constructor(
    private val timer: Timer,
    private val timeoutActions: MutableList<ActionExecuteResult>,
    private val batchNo: Int,
    private val producerScope: ProducerScope<List<ActionExecuteResult>>,
    private val initialActionResults: MutableList<ActionExecuteResult>,
    private val scene: ExecuteScene,
    private val isSceneExecuteSuc: AtomicBoolean,
    private val updatedActionExecuteResults: MutableSet<String>
) : TimerTask() {

    override fun run() {
        // Cancelling the timer first discards any other task scheduled on it.
        timer.cancel()
        // Example: in a batch of three actions where two already succeeded and were removed from
        // timeoutActions, the one left is marked timed out. A single list is sent for the whole
        // batch, not one per action, and nothing is sent when the list is empty.
        if (timeoutActions.isNotEmpty()) {
            // These actions are not executed in time out, and then mark the status as EXECUTE_ACTION_RESULT_TIME_OUT.
            timeoutActions.forEach { actionResult ->
                val timeoutActionResult = scene.updateInitialActionResult(
                    initialActionResults = initialActionResults,
                    actionResult = actionResult,
                    batchNo = batchNo,
                    executeStatus = ActionExecuteStatus.EXECUTE_ACTION_RESULT_TIME_OUT,
                    isSceneExecuteSuc = isSceneExecuteSuc,
                    updatedActionExecuteResults = updatedActionExecuteResults
                )

                ExecuteAnalysisUtil.analysisActionExecuteResult(
                    scene.sceneId,
                    timeoutActionResult.action,
                    !scene.gwId.isNullOrEmpty(),
                    timeoutActionResult.executeStatus
                )
            }
            L.i(
                "ExecuteScene.execute",
                "batchDevice{batchNo: $batchNo} batchDeviceChangeFlow send timeout data."
            )
            producerScope.trySend(initialActionResults.map { it }).onFailure { t ->
                L.w(
                    "ExecuteScene.execute",
                    "batchDevice{batchNo: $batchNo} Downstream has been cancelled or failed on timeout data, t: ${t?.message}"
                )
            }
        }
        // The scope is cancelled even when no action was left, so the flow always ends once this
        // task runs.
        producerScope.cancel(CancellationException("TIMEOUT", null))
    }
}
