/*
 * Builds a flow that waits for the first MQTT 802 reply confirming one scene action and emits an
 * updated snapshot of the action results list. A Timer and an MQTT retain-channel listener race
 * inside the callbackFlow. Whichever finishes first calls updateInitialActionResult with an error
 * or success status, sends a copy of initialActionResults, reports the status to
 * ExecuteAnalysisUtil and closes the channel. awaitClose then cancels the timer and unregisters
 * the listener, whether the flow ended itself or the collector cancelled. initialActionResults,
 * isSceneExecuteSuc and updatedActionExecuteResults are shared with the caller and are changed
 * from the timer or MQTT callback thread.
 */
package com.calverex.smart.scene.execute

import com.calverex.smart.android.common.utils.L
import com.calverex.smart.android.mqtt.IThingMqttChannelListener
import com.calverex.smart.android.mqtt.MqttMessageBean
import com.calverex.smart.scene.execute.model.ActionExecuteResult
import com.calverex.smart.scene.execute.model.ActionExecuteStatus
import com.calverex.smart.scene.execute.model.ExecuteScene
import java.util.Timer
import java.util.TimerTask
import java.util.concurrent.atomic.AtomicBoolean
import kotlinx.coroutines.channels.awaitClose
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.callbackFlow

/**
 * Watches MQTT protocol 802 messages for the given action and emits the updated action results
 * once the expected mode notice arrives, or when the periodic timeout task fires.
 */
internal fun ExecuteScene.monitorMqtt802Flow(
    actionResult: ActionExecuteResult,
    batchNo: Int,
    initialActionResults: MutableList<ActionExecuteResult>,
    isSceneExecuteSuc: AtomicBoolean,
    updatedActionExecuteResults: MutableSet<String>
): Flow<List<ActionExecuteResult>> = callbackFlow {
    val action = actionResult.action
    // A new Timer is created per collection; it is cancelled by its own task, by a matching reply,
    // or in awaitClose.
    val timer = Timer()
    // The first run comes after 10000 ms, and run() cancels the timer before doing anything else,
    // so the 10000 ms period never produces a second run.
    timer.schedule(
        /* task = */  object : TimerTask() {
            override fun run() {
                // 监听指令回调超时
                timer.cancel()
                L.w("ExecuteScene.execute", "smartGuardian{batchNo: $batchNo} execute scene error: mqtt response data timeout")
                val newInitialActionResult = this@monitorMqtt802Flow.updateInitialActionResult(
                    initialActionResults,
                    actionResult,
                    batchNo,
                    ActionExecuteStatus.EXECUTE_ACTION_RESULT_ERROR,
                    isSceneExecuteSuc,
                    updatedActionExecuteResults
                )
                // map { it } builds a new list holding the same result objects, so the collector
                // gets a snapshot that later additions or removals on initialActionResults do not
                // change.
                val newActionResultList = initialActionResults.map { it }
                // trySend never suspends on the timer thread; a failure means the channel is
                // closed or the collector is gone, and it is only logged.
                trySend(newActionResultList).also {
                    if (it.isFailure) {
                        L.w(
                            "ExecuteScene.execute",
                            "smartGuardian{batchNo: $batchNo} Downstream has been cancelled or failed, t: ${it.exceptionOrNull()?.message}"
                        )
                    }
                }
                ExecuteAnalysisUtil.analysisActionExecuteResult(
                    this@monitorMqtt802Flow.sceneId,
                    newInitialActionResult.action,
                    !this@monitorMqtt802Flow.gwId.isNullOrEmpty(),
                    newInitialActionResult.executeStatus
                )
                // Closing the channel ends collection, which runs the awaitClose block below.
                channel.close() // 关闭flow
            }
        },
        /* delay = */  10000,
        /* period = */ 10000
    )

    val listener = IThingMqttChannelListener { mqttMessageBean: MqttMessageBean? ->
        if (mqttMessageBean == null || mqttMessageBean.protocol != 802) {
            return@IThingMqttChannelListener
        }
        L.d(
            "ExecuteScene.execute",
            "id: " + mqttMessageBean.dataId + ", fromCloud: " + mqttMessageBean.isFromCloud + ", data: " + mqttMessageBean.data
        )
        L.i("ExecuteScene.execute", "smartGuardian{batchNo: $batchNo} receive protocol: 802")
        val data = mqttMessageBean.data
        // The payload is nested as data.data; a missing level yields null, and the defaults below
        // apply.
        val outerData = data?.getJSONObject("data") // data
        val innerData = outerData?.getJSONObject("data") // data(second)
        val receivedMode = innerData?.get("mode") as? String ?: ""
        // mode may arrive as a String or an Int: an Int 2 becomes "2", and a missing or otherwise
        // typed mode becomes "-1".
        val modeText = if (receivedMode.isEmpty()) (innerData?.get("mode") as? Int ?: -1).toString() else receivedMode // data(second) - mode
        val status = innerData?.get("status") as? Int ?: -1 // data(second) - status, 1 is success.
        val type = innerData?.getString("type") ?: ""
        // 判断这次的回调，是要找的回调
        val isSuccess =
            modeText == (action.executorProperty?.get("mode") as? String ?: "") &&
                    modeText.isNotEmpty() && status == 1 && "AUTOMATIC_STATE_NOTICE" == type

        // A reply counts only if its mode text equals the action's executorProperty mode as a
        // String and is non-empty, status is 1 and type is AUTOMATIC_STATE_NOTICE. For example, an
        // Int mode 2 matches an executor mode "2". Other 802 messages are logged and ignored, and
        // the timer keeps running.
        L.i("ExecuteScene.execute", "smartGuardian{batchNo: $batchNo} monitorMqtt802 isSuccess: $isSuccess.")
        if (isSuccess) {
            // 执行成功。结束监听802
            timer.cancel() // 监听到执行结果时候，移除定时器
            // Marks the action successful in the shared results; the returned result supplies the
            // action and status for the analysis call.
            val newInitialActionResult = this@monitorMqtt802Flow.updateInitialActionResult(
                initialActionResults,
                actionResult,
                batchNo,
                ActionExecuteStatus.EXECUTE_ACTION_RESULT_SUCCESS,
                isSceneExecuteSuc,
                updatedActionExecuteResults
            )
            L.i("ExecuteScene.execute", "smartGuardian{batchNo: $batchNo} Mqtt802Flow send new data.")
            val newActionResultList = initialActionResults.map { it }
            trySend(newActionResultList).also {
                if (it.isFailure) {
                    L.w(
                        "ExecuteScene.execute",
                        "smartGuardian{batchNo: $batchNo} Downstream has been cancelled or failed, t: ${it.exceptionOrNull()?.message}"
                    )
                }
            }
            ExecuteAnalysisUtil.analysisActionExecuteResult(
                this@monitorMqtt802Flow.sceneId,
                newInitialActionResult.action,
                !this@monitorMqtt802Flow.gwId.isNullOrEmpty(),
                newInitialActionResult.executeStatus
            )
            channel.close() // 关闭flow
        }
    }
    // If getMqttChannelInstance() returns null, no listener is registered and only the timeout can
    // end the flow.
    getMqttChannelInstance()?.registerMqttRetainChannelListener(listener)
    L.i("ExecuteScene.execute", "smartGuardian{batchNo: $batchNo} start monitorMqtt802 for: ${action.actionDisplayNew}-${action.entityName}")
    // Runs on close or cancellation, stopping the timer and removing the listener so neither fires
    // after collection ends.
    awaitClose {
        timer.cancel()
        getMqttChannelInstance()?.unRegisterMqttRetainChannelListener(listener)
        L.i("ExecuteScene.execute", "smartGuardian{batchNo: $batchNo} monitorMqtt802Flow close.")
    }
}
