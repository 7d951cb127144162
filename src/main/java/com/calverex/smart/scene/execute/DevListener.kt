/*
 * Turns device data-point reports into action results for one batch of scene actions. As an
 * IDevListener, on each dp update for a device the batch uses, it finds which still-loading
 * actions on that device are now satisfied. It marks them successful through
 * ExecuteScene.updateInitialActionResult and sends a copy of the whole result list into the
 * producer channel. The collections it receives are mutated in place, and timeoutActions is pruned
 * so a TimeoutTask holding the same list times out only unfinished actions. Once every batch
 * action is complete it cancels the timer and closes the channel.
 */
package com.calverex.smart.scene.execute

import com.calverex.smart.android.common.utils.L
import com.calverex.smart.scene.execute.model.ActionExecuteResult
import com.calverex.smart.scene.execute.model.ActionExecuteStatus
import com.calverex.smart.scene.execute.model.ExecuteScene
import com.calverex.smart.sdk.api.IDevListener
import java.util.Timer
import java.util.concurrent.atomic.AtomicBoolean
import kotlinx.coroutines.channels.ProducerScope
import kotlinx.coroutines.channels.onFailure

internal class DevListener constructor(
    private val producerScope: ProducerScope<List<ActionExecuteResult>>,
    private val batchNo: Int,
    private val actionId2DevMap: Map<String, String>,
    private val devId2SucDpIdsMap: MutableMap<String, Set<String>>,
    private val initialActionResults: MutableList<ActionExecuteResult>,
    private val completeActionResults: MutableSet<String>,
    private val batchActionResults: List<ActionExecuteResult>,
    private val timer: Timer,
    private val actionId2ActionResultMap: MutableMap<String, ActionExecuteResult>,
    private val timeoutActions: MutableList<ActionExecuteResult>,
    private val scene: ExecuteScene,
    private val isSceneExecuteSuc: AtomicBoolean,
    private val updatedActionExecuteResults: MutableSet<String>
) : IDevListener{

    override fun onDpUpdate(devId: String?, dpStr: String?) {
        L.i(
            "ExecuteScene.execute",
            "onDpUpdate, devId: $devId, dpStr: $dpStr"
        )
        // Reports that arrive after the channel has closed, whether by completion or by timeout,
        // are ignored.
        if (producerScope.channel.isClosedForSend) {
            L.w(
                "ExecuteScene.execute",
                "batchDevice{batchNo: $batchNo} GlobalDevListener already complete."
            )
            return
        }
        // Map values are non-null, so devId is non-null inside this block and the later devId!!
        // holds.
        if (actionId2DevMap.values.contains(devId) && dpStr != null) {
            // A copy of the device's accumulated successful dp ids. All of the device's actions
            // share it during this call, and it is written back only when this report adds ids.
            val devDpIdsOfSucSet = devId2SucDpIdsMap[devId]?.toMutableSet() ?: mutableSetOf()
            val actionId2SceneDevMap = actionId2DevMap.filterValues { it == devId }
            // Keeps an action that has no known result or no conditions; otherwise the action must
            // meet its conditions. Example: conditions keyed "1" and "2" expect {1,2}. A report
            // matching 1 stores {1} and fails. A later report matching 2 grows the store to {1,2}
            // and yields {2}, which is non-empty and expected, so the action succeeds.
            val changedExecuteActionsIdSet = actionId2SceneDevMap.filterKeys { actionId ->
                val action = actionId2ActionResultMap[actionId]?.action
                if (action != null) {
                    val dpConditions = action.executorProperty
                    if (dpConditions == null) {
                        true
                    } else {
                        val mapOfRealAction = dpCmdExecuteSucSet(dpStr, dpConditions)
                        if (mapOfRealAction.isNotEmpty()) {
                            devDpIdsOfSucSet.addAll(mapOfRealAction)
                            devId2SucDpIdsMap[devId!!] = devDpIdsOfSucSet
                        }
                        // A "dpId" entry names the one expected dp id; otherwise every condition
                        // key is expected.
                        val toExecuteDpIds = if (dpConditions.containsKey("dpId")) {
                            val dpId = dpConditions["dpId"]
                            dpId?.let { setOf(dpId.toString()) } ?: emptySet()
                        } else {
                            dpConditions.keys
                        }
                        L.d("ExecuteScene.execute", "toExecuteDpIds: $toExecuteDpIds")
                        val isSuccess = devId2SucDpIdsMap[devId!!]?.let { devDpIdsOfSucSet ->
                            (devDpIdsOfSucSet.containsAll(toExecuteDpIds)
                                    && mapOfRealAction.isNotEmpty() && toExecuteDpIds.containsAll(mapOfRealAction))
                        } ?: false
                        L.d("ExecuteScene.execute", "actionId{batchNo: $batchNo, devId: $devId}: $actionId execute suc? $isSuccess")
                        isSuccess
                    }
                } else {
                    true
                }
            }.mapNotNull { entry ->
                actionId2ActionResultMap[entry.key]
            }

            // Only LOADING actions are marked successful, so an action that is no longer loading
            // is not updated again.
            val execSucActionResultList = changedExecuteActionsIdSet.filter {
                val isLoading = it.executeStatus == ActionExecuteStatus.EXECUTE_ACTION_RESULT_LOADING
                if (isLoading) {
                    L.i(
                        "ExecuteScene.execute",
                        "actionId{batchNo: $batchNo, devId: $devId}: ${it.action.id} will be mark EXECUTE_ACTION_RESULT_SUCCESS."
                    )
                }
                isLoading
            }
            if (execSucActionResultList.isNotEmpty()) {
                // Removing the result from timeoutActions keeps a later timeout from overriding
                // this success.
                execSucActionResultList.forEach { actionResult ->
                    timeoutActions.remove(actionResult)
                    val changedActionResult = scene.updateInitialActionResult(
                        initialActionResults = initialActionResults,
                        actionResult = actionResult,
                        batchNo = batchNo,
                        executeStatus = ActionExecuteStatus.EXECUTE_ACTION_RESULT_SUCCESS,
                        isSceneExecuteSuc = isSceneExecuteSuc,
                        updatedActionExecuteResults = updatedActionExecuteResults
                    )
                    actionId2ActionResultMap[actionResult.action.id!!] = changedActionResult
                    completeActionResults.add(actionResult.action.id!!)

                    ExecuteAnalysisUtil.analysisActionExecuteResult(
                        scene.sceneId,
                        changedActionResult.action,
                        !scene.gwId.isNullOrEmpty(),
                        changedActionResult.executeStatus
                    )
                }
                L.i(
                    "ExecuteScene.execute",
                    "batchDevice{batchNo: $batchNo} batchDeviceChangeFlow send new data."
                )
                // A shallow copy is sent so later edits to initialActionResults don't reach the
                // receiver. trySend never suspends, and a failure is only logged.
                producerScope.trySend(initialActionResults.map { it }).onFailure { t ->
                    L.w(
                        "ExecuteScene.execute",
                        "batchDevice{batchNo: $batchNo} Downstream has been cancelled or failed, t: ${t?.message}"
                    )
                }
            }
            // Ids form a set, so repeats count once. When the set reaches the batch size, the
            // timer is cancelled so no timeout runs, and the channel closes normally.
            if (completeActionResults.size == batchActionResults.size) {
                L.e(
                    "ExecuteScene.execute",
                    "batchDevice{batchNo: $batchNo} GlobalDevListener complete."
                )
                timer.cancel()
                producerScope.channel.close(null)
            }
        }
    }

    /**
     * Device info, removal and online changes don't affect action results here.
     */
    override fun onDevInfoUpdate(devId: String?) {

    }

    override fun onRemoved(devId: String?) {

    }

    override fun onStatusChanged(devId: String?, online: Boolean) {

    }

    override fun onNetworkStatusChanged(devId: String?, status: Boolean) {

    }
}
