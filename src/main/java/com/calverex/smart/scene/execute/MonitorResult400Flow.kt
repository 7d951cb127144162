/*
 * Builds a flow that waits for one scene action's result to arrive as a protocol 400 message on
 * the retained MQTT channel, and emits the scene's result list once that action is settled. For
 * "energyDpIssue" actions the local device is checked first: a missing device records the action
 * as removed and an offline one as offline, and each case emits once and closes without listening.
 * Otherwise a Timer runs Mqtt400TimeoutTask, which is handed this producer scope, alongside an
 * MQTT listener. A matching message records success or failure through updateInitialActionResult
 * on the shared result state, sends a copy of the list, reports to ExecuteAnalysisUtil and closes
 * the channel. awaitClose then stops the timer and unregisters the listener.
 */
package com.calverex.smart.scene.execute

import com.calverex.smart.android.common.utils.L
import com.calverex.smart.android.mqtt.IThingMqttRetainChannelListener
import com.calverex.smart.scene.execute.model.ActionExecuteResult
import com.calverex.smart.scene.execute.model.ActionExecuteStatus
import com.calverex.smart.scene.execute.model.ExecuteScene
import com.calverex.smart.scene.lib.util.DeviceUtil
import kotlinx.coroutines.channels.awaitClose
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.channelFlow
import java.util.Timer
import java.util.concurrent.atomic.AtomicBoolean

/**
 * Every emission is a new list copied from initialActionResults after updateInitialActionResult
 * has run, so the collector gets a snapshot and not the shared list passed in here.
 */
internal fun ExecuteScene.monitorMqtt400Flow(
    actionResult: ActionExecuteResult,
    batchNo: Int,
    updatedActionExecuteResults: MutableSet<String>,
    isSceneExecuteSuc: AtomicBoolean,
    initialActionResults: MutableList<ActionExecuteResult>
): Flow<List<ActionExecuteResult>> = channelFlow {
    val monitorAction = actionResult.action
    // The device pre-check applies only to energyDpIssue actions. Other executors go straight to
    // the timer and the listener.
    if (monitorAction.actionExecutor == "energyDpIssue") {
        val monitorDeviceBean = DeviceUtil.getDevice(actionResult.action.entityId)
        // With no local device record, the action is recorded as EXECUTE_ACTION_RESULT_REMOVE at
        // once, without waiting for any MQTT reply.
        if (monitorDeviceBean == null) {
            val result = this@monitorMqtt400Flow.updateInitialActionResult(
                initialActionResults,
                actionResult,
                batchNo,
                ActionExecuteStatus.EXECUTE_ACTION_RESULT_REMOVE,
                isSceneExecuteSuc,
                updatedActionExecuteResults,
            )
            val resultList = mutableListOf<ActionExecuteResult>().apply {
                addAll(initialActionResults)
            }
            // trySend never suspends. A failure means the channel is already closed or the
            // collector has gone, and it is only logged.
            val res = trySend(resultList)
            if (res.isFailure) {
                L.w(
                    "ExecuteScene.execute",
                    "${monitorAction.actionExecutor}Action{batchNo: $batchNo} actionId:${monitorAction.id} Downstream has been cancelled or failed on timeout data, t: ${res.exceptionOrNull()?.message}"
                )
            }
            ExecuteAnalysisUtil.analysisActionExecuteResult(
                sceneId = this@monitorMqtt400Flow.sceneId,
                action = result.action,
                isRemote = !this@monitorMqtt400Flow.gwId.isNullOrEmpty(),
                executeResult = result.executeStatus
            )
            // Returning before awaitClose is allowed in channelFlow. No timer or listener exists
            // yet, so there is nothing to clean up.
            channel.close()
            return@channelFlow
        }
        // The comparison is with false, so a null online state counts as reachable and monitoring
        // goes ahead.
        if (monitorDeviceBean.isOnline == false) {
            val result = this@monitorMqtt400Flow.updateInitialActionResult(
                initialActionResults,
                actionResult,
                batchNo,
                ActionExecuteStatus.EXECUTE_ACTION_RESULT_OFFLINE,
                isSceneExecuteSuc,
                updatedActionExecuteResults,
            )
            val resultList = mutableListOf<ActionExecuteResult>().apply {
                addAll(initialActionResults)
            }
            val res = trySend(resultList)
            if (res.isFailure) {
                L.w(
                    "ExecuteScene.execute",
                    "${monitorAction.actionExecutor}Action{batchNo: $batchNo} actionId:${monitorAction.id} Downstream has been cancelled or failed on timeout data, t: ${res.exceptionOrNull()?.message}"
                )
            }
            ExecuteAnalysisUtil.analysisActionExecuteResult(
                sceneId = this@monitorMqtt400Flow.sceneId,
                action = result.action,
                isRemote = !this@monitorMqtt400Flow.gwId.isNullOrEmpty(),
                executeResult = result.executeStatus
            )
            channel.close()
            return@channelFlow
        }
    }
    // Each monitored action gets its own Timer thread. schedule(task, delay, period) uses the same
    // value for the first delay and the repeat period.
    val timer = Timer()
    timer.schedule(
        Mqtt400TimeoutTask(
            timer = timer,
            scene = this@monitorMqtt400Flow,
            initialActionResults = initialActionResults,
            actionResult = actionResult,
            batchNo = batchNo,
            isSceneExecuteSuc = isSceneExecuteSuc,
            updatedActionExecuteResults = updatedActionExecuteResults,
            action = monitorAction,
            callbackFlow = this
        ),
        if (monitorAction.actionExecutor == "energyDpIssue") {
            // 10 * 1000L = 10,000 ms. An energyDpIssue action first times out after 10 s, and the
            // task repeats every 10 s until the timer is cancelled.
            10 * 1000.toLong()
        } else {
            // Every other executor waits 20,000 ms (20 s) before the first run and between
            // repeats.
            20 * 1000.toLong()
        },
        if (monitorAction.actionExecutor == "energyDpIssue") {
            10 * 1000.toLong()
        } else {
            20 * 1000.toLong()
        }
    )
    // The listener sees every retained-channel message. Only protocol 400 is inspected, and all
    // other protocols are ignored.
    val monitorMqtt400Listener = IThingMqttRetainChannelListener { bean ->
        if (bean?.protocol == 400) {
            L.d(
                "ExecuteScene.execute",
                "id: ${bean.dataId}, fromCloud: ${bean.isFromCloud}, data: ${bean.data}"
            )
            L.i(
                "ExecuteScene.execute",
                "ai_energeAction{batchNo: $batchNo} actionId:${monitorAction.id} receive protocol: 400"
            )
            // messageType sits at data.data.messageType. A missing or non-string value becomes "",
            // which matches neither branch below, so the message is ignored.
            val messageType = bean.data?.getJSONObject("data")?.get("messageType") as? String ?: ""
            // The payload one level deeper, data.data.data, holds success and resultData.actionId.
            val innerData = bean.data?.getJSONObject("data")?.getJSONObject("data")
            val receivedActionId = innerData?.getJSONObject("resultData")?.getString("actionId")
            // A missing success flag counts as a failed action.
            val isSuccess = innerData?.getBoolean("success") ?: false
            innerData?.getString("errorCode")
            innerData?.getString("message")
            L.i(
                "ExecuteScene.execute",
                "ai_energeAction{batchNo: $batchNo} actionId:${monitorAction.id} monitorMqtt400 receive actionId: $receivedActionId isSuccess: $isSuccess."
            )
            // Both accepted message types must carry this action's id. Replies for other actions
            // in the same batch fall through, and monitoring continues.
            if (messageType == "linkage_action_of_aiaction_result" && receivedActionId == monitorAction.id) {
                // Cancelling the timer prevents any further timeout runs before this result is
                // recorded.
                timer.cancel()
                val result = this@monitorMqtt400Flow.updateInitialActionResult(
                    initialActionResults,
                    actionResult,
                    batchNo,
                    if (isSuccess) ActionExecuteStatus.EXECUTE_ACTION_RESULT_SUCCESS
                    else ActionExecuteStatus.EXECUTE_ACTION_RESULT_FAILED,
                    isSceneExecuteSuc,
                    updatedActionExecuteResults,
                )
                L.i(
                    "ExecuteScene.execute",
                    "aiAction{batchNo: $batchNo} actionId: $receivedActionId Mqtt400Flow send new data."
                )
                val resultList = mutableListOf<ActionExecuteResult>().apply {
                    addAll(initialActionResults)
                }
                val res = trySend(resultList)
                if (res.isFailure) {
                    L.w(
                        "ExecuteScene.execute",
                        "aiAction{batchNo: $batchNo} actionId:${monitorAction.id} Downstream has been cancelled or failed, t: ${res.exceptionOrNull()?.message}"
                    )
                }
                ExecuteAnalysisUtil.analysisActionExecuteResult(
                    sceneId = this@monitorMqtt400Flow.sceneId,
                    action = result.action,
                    isRemote = !this@monitorMqtt400Flow.gwId.isNullOrEmpty(),
                    executeResult = result.executeStatus
                )
                // Closing the channel completes the flow and triggers the awaitClose cleanup
                // below.
                channel.close()
            } else if (messageType == "linkage_action_result" && receivedActionId == monitorAction.id) {
                timer.cancel()
                val result = this@monitorMqtt400Flow.updateInitialActionResult(
                    initialActionResults,
                    actionResult,
                    batchNo,
                    if (isSuccess) ActionExecuteStatus.EXECUTE_ACTION_RESULT_SUCCESS
                    else ActionExecuteStatus.EXECUTE_ACTION_RESULT_FAILED,
                    isSceneExecuteSuc,
                    updatedActionExecuteResults,
                )
                L.i(
                    "ExecuteScene.execute",
                    "energy action{batchNo: $batchNo} actionId: $receivedActionId Mqtt400Flow send new data."
                )
                val resultList = mutableListOf<ActionExecuteResult>().apply {
                    addAll(initialActionResults)
                }
                val res = trySend(resultList)
                if (res.isFailure) {
                    L.w(
                        "ExecuteScene.execute",
                        "energy action{batchNo: $batchNo} actionId:${monitorAction.id} Downstream has been cancelled or failed, t: ${res.exceptionOrNull()?.message}"
                    )
                }
                ExecuteAnalysisUtil.analysisActionExecuteResult(
                    sceneId = this@monitorMqtt400Flow.sceneId,
                    action = result.action,
                    isRemote = !this@monitorMqtt400Flow.gwId.isNullOrEmpty(),
                    executeResult = result.executeStatus
                )
                channel.close()
            }
        }
    }
    // If no channel instance exists, no listener is registered. The flow then ends only through
    // the timer task or the collector's cancellation.
    val mqttChannel = getMqttChannelInstance()
    mqttChannel?.registerMqttRetainChannelListener(monitorMqtt400Listener)
    L.i(
        "ExecuteScene.execute",
        "ai_energyAction{batchNo: $batchNo} actionId:${monitorAction.id} start monitorMqtt400 for: ${monitorAction.actionDisplayNew}-${monitorAction.entityName}"
    )
    // awaitClose suspends until the channel is closed or the collector cancels. The block runs on
    // either exit, so the timer and listener never outlive the flow.
    awaitClose {
        timer.cancel()
        // The channel instance is looked up again here instead of reusing mqttChannel.
        getMqttChannelInstance()?.unRegisterMqttRetainChannelListener(monitorMqtt400Listener)
        L.e(
            "ExecuteScene.execute",
            "ai_energyAction{batchNo: $batchNo} actionId:${monitorAction.id} monitorMqtt400 close."
        )
    }
}
