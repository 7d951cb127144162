/*
 * Handles data-point updates for a group device and settles one scene action once all of its data
 * points are confirmed. Each call adds the data-point ids that the update confirms to sucDpIdSet,
 * a set that persists across calls. When that set covers every key of the action's executor
 * property, the callback cancels the timer and marks the action successful. It then sends a copy
 * of the result list into the producer channel, reports the result and closes the channel. The
 * result list, the success flag and the updated-result set are shared mutable state passed in by
 * the caller.
 */
package com.calverex.smart.scene.execute

import com.calverex.smart.android.common.utils.L
import com.calverex.smart.scene.execute.model.ActionExecuteResult
import com.calverex.smart.scene.execute.model.ActionExecuteStatus
import com.calverex.smart.scene.execute.model.ExecuteScene
import com.calverex.smart.scene.model.action.SceneAction
import com.calverex.smart.sdk.bean.GroupBean
import java.util.Timer
import java.util.concurrent.atomic.AtomicBoolean
import kotlinx.coroutines.channels.ProducerScope
import kotlinx.coroutines.channels.onFailure
import kotlin.jvm.internal.Ref

internal class MonitorGroupChangeCallback(
    private val callbackFlow: ProducerScope<List<ActionExecuteResult>>,
    private val batchNo: Int,
    private val groupDevice: Ref.ObjectRef<GroupBean>,
    private val action: SceneAction,
    private val sucDpIdSet: MutableSet<String>,
    private val timer: Timer,
    private val scene: ExecuteScene,
    private val initialActionResults: MutableList<ActionExecuteResult>,
    private val actionResult: ActionExecuteResult,
    private val isSceneExecuteSuc: AtomicBoolean,
    private val updatedActionExecuteResults: MutableSet<String>,
) : (Long, String?) -> Unit {
    /**
     * The update is used only while the channel is open, only when it belongs to the group
     * currently held in groupDevice and only when it has a payload; any other update is logged or
     * dropped.
     */
    override fun invoke(groupId: Long, dpStr: String?) {
        L.i("ExecuteScene.execute", "onDpUpdate, groupId: $groupId, dpStr: $dpStr")
        if (callbackFlow.channel.isClosedForSend) {
            L.w(
                "ExecuteScene.execute", StringBuilder()
                    .append("groupId")
                    .append("{batchNo: ")
                    .append(batchNo)
                    .append("}: ")
                    .append(groupDevice.element.id)
                    .append(" groupListener already complete.")
                    .toString()
            )
            return
        }
        // The group is read from the Ref at call time, so a group assigned after construction is
        // still matched.
        if (dpStr == null || groupId != groupDevice.element!!.id) return
        action.executorProperty?.let {
            // Confirmations accumulate across calls. For example, with executor keys {"1","2"}, an
            // update confirming "1" only adds "1", and a later update confirming "2" completes the
            // set.
            val dpIdList = dpCmdExecuteSucSet(dpStr, it)
            if (dpIdList.isNotEmpty()) {
                sucDpIdSet.addAll(dpIdList)
            }
        }
        // If the executor property has no keys, containsAll is true, so the first matching update
        // completes the action.
        if (sucDpIdSet.containsAll(action.executorProperty.keys)) {
            // Cancelling the timer first stops any task still scheduled on it, so a timeout cannot
            // be recorded after the success.
            timer.cancel()
            val result = scene.updateInitialActionResult(
                initialActionResults = initialActionResults,
                actionResult = actionResult,
                batchNo = batchNo,
                executeStatus = ActionExecuteStatus.EXECUTE_ACTION_RESULT_SUCCESS,
                isSceneExecuteSuc = isSceneExecuteSuc,
                updatedActionExecuteResults = updatedActionExecuteResults
            )
            L.i(
                "ExecuteScene.execute", StringBuilder()
                    .append("groupId")
                    .append("{batchNo: ")
                    .append(batchNo)
                    .append("}: ")
                    .append(groupId)
                    .append(" GroupChangeFlow send new data.")
                    .toString()
            )
            // Send a snapshot of the current results downstream.
            callbackFlow.trySend(initialActionResults.map { it }).onFailure {
                L.w(
                    "ExecuteScene.execute", StringBuilder().append("group").append("{batchNo: ")
                        .append(batchNo).append("}: ").append(groupDevice.element.id)
                        .append(" Downstream has been cancelled or failed, t: ")
                        .append(it?.message).toString()
                )
            }
            // isRemote is true only when the scene has a non-empty gateway id.
            ExecuteAnalysisUtil.analysisActionExecuteResult(
                sceneId = scene.sceneId,
                action = result.action,
                isRemote = !scene.gwId.isNullOrEmpty(),
                executeResult = result.executeStatus
            )
            L.w("ExecuteScene.execute", StringBuilder().append("groupId")
                .append("{batchNo: ").append(batchNo).append("}: ").append(groupId)
                .append(" GroupListener complete.").toString())
            callbackFlow.channel.close()
        }
    }
}
