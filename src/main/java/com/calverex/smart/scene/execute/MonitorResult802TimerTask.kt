/*
 * Timer task that records a timeout for one action. When it runs, it stops its own Timer and marks
 * the action EXECUTE_ACTION_RESULT_TIME_OUT through updateInitialActionResult on the shared result
 * state. It then sends a copy of the result list, reports to ExecuteAnalysisUtil and cancels the
 * producer.
 */
package com.calverex.smart.scene.execute

import com.calverex.smart.android.common.utils.L
import com.calverex.smart.scene.execute.model.ActionExecuteResult
import com.calverex.smart.scene.execute.model.ActionExecuteStatus
import com.calverex.smart.scene.execute.model.ExecuteScene
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.cancel
import kotlinx.coroutines.channels.ProducerScope
import java.util.Timer
import java.util.TimerTask
import java.util.concurrent.atomic.AtomicBoolean

internal class MonitorResult802TimerTask(
    private val timer: Timer,
    private val scene: ExecuteScene,
    private val initialActionResults: MutableList<ActionExecuteResult>,
    private val actionResult: ActionExecuteResult,
    private val batchNo: Int,
    private val isSceneExecuteSuc: AtomicBoolean,
    private val updatedActionExecuteResults: MutableSet<String>,
    private val channel: ProducerScope<MutableList<ActionExecuteResult>>,
) : TimerTask() {
    override fun run() {
        // Calling Timer.cancel from inside a task lets this run finish but stops any later runs,
        // so a periodic schedule still records the timeout only once.
        timer.cancel()
        val result = scene.updateInitialActionResult(
            initialActionResults,
            actionResult,
            batchNo,
            ActionExecuteStatus.EXECUTE_ACTION_RESULT_TIME_OUT,
            isSceneExecuteSuc,
            updatedActionExecuteResults,
        )
        L.i("ExecuteScene.execute", "smartGuardian{batchNo: $batchNo} Mqtt802Flow send timeout data.")
        // The list is copied so that the sent value stays unchanged when the shared
        // initialActionResults is updated later.
        val resultList = mutableListOf<ActionExecuteResult>().apply {
            addAll(initialActionResults)
        }
        // trySend does not suspend on the timer thread. A failed send, meaning a closed channel or
        // a departed collector, is only logged.
        val res = channel.trySend(resultList)
        if (res.isFailure) {
            L.w(
                "ExecuteScene.execute",
                "smartGuardian{batchNo: $batchNo} Downstream has been cancelled or failed on timeout data, t: ${res.exceptionOrNull()?.message}"
            )
        }
        ExecuteAnalysisUtil.analysisActionExecuteResult(
            sceneId = scene.sceneId,
            action = result.action,
            isRemote = !scene.gwId.isNullOrEmpty(),
            executeResult = result.executeStatus
        )
        // Cancelling with a "TIMEOUT" CancellationException ends the producer's scope, which runs
        // its awaitClose cleanup, rather than closing the channel normally.
        channel.cancel(CancellationException("TIMEOUT", null))
    }
}
