/*
 * Fires when one group action gets no result in time. It stops the timer, marks that action
 * TIME_OUT via ExecuteScene.updateInitialActionResult and sends a copy of the full result list
 * into the producer channel. It then reports the result to ExecuteAnalysisUtil and cancels the
 * producer scope with a "TIMEOUT" cancellation, ending that flow.
 */
package com.calverex.smart.scene.execute

import com.calverex.smart.android.common.utils.L
import com.calverex.smart.scene.execute.model.ActionExecuteResult
import com.calverex.smart.scene.execute.model.ActionExecuteStatus
import com.calverex.smart.scene.execute.model.ExecuteScene
import com.calverex.smart.sdk.bean.GroupBean
import java.util.Timer
import java.util.TimerTask
import java.util.concurrent.atomic.AtomicBoolean
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.cancel
import kotlinx.coroutines.channels.ProducerScope
import kotlinx.coroutines.channels.onFailure

internal class GroupTimeoutTask constructor(
    private val timer: Timer,
    private val scene: ExecuteScene,
    private val initialActionResults: MutableList<ActionExecuteResult>,
    private val actionResult: ActionExecuteResult,
    private val batchNo: Int,
    private val isSceneExecuteSuc: AtomicBoolean,
    private val updatedActionExecuteResults: MutableSet<String>,
    private val groupDevice: Ref.ObjectRef<GroupBean>,
    private val producerScope: ProducerScope<List<ActionExecuteResult>>
): TimerTask() {

    override fun run() {
        // Cancelling the timer first discards any other task scheduled on it; a cancelled Timer
        // cannot schedule again.
        timer.cancel()
        // This action is not executed in time out, and then mark the status as EXECUTE_ACTION_RESULT_TIME_OUT.
        val actionResult = scene.updateInitialActionResult(
            initialActionResults = initialActionResults,
            actionResult = actionResult,
            batchNo = batchNo,
            executeStatus = ActionExecuteStatus.EXECUTE_ACTION_RESULT_TIME_OUT,
            isSceneExecuteSuc = isSceneExecuteSuc,
            updatedActionExecuteResults = updatedActionExecuteResults
        )
        // groupDevice is a Ref, so the id logged is whatever group it holds when the task runs,
        // not at construction.
        L.i(
            "ExecuteScene.execute",
            "group{batchNo: $batchNo}: ${groupDevice.element.id} GroupChangeFlow send timeout data."
        )
        producerScope.trySend(initialActionResults.map { it }).onFailure { t ->
            L.w(
                "ExecuteScene.execute",
                "group{batchNo: $batchNo}: ${groupDevice.element.id} Downstream has been cancelled or failed on timeout data, t: ${t?.message}"
            )
        }
        // Uses the updated result returned above, which shadows the constructor field, so the
        // reported status is TIME_OUT.
        ExecuteAnalysisUtil.analysisActionExecuteResult(
            scene.sceneId,
            actionResult.action,
            !scene.gwId.isNullOrEmpty(),
            actionResult.executeStatus
        )
        // Cancellation comes last so the timeout data is offered before the flow is torn down.
        producerScope.cancel(CancellationException("TIMEOUT", null))
    }
}
