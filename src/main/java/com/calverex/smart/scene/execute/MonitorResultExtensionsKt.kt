/*
 * Turns a scene's action list into one cold Flow of list snapshots that follows each action's
 * execution status. preDeal splits the actions into numbered batches at each delay action and
 * sorts each batch by executor kind. monitorResult then builds one monitor flow per device batch
 * and per group, armedState, aiAction, energy or other action, merges each batch's flows so they
 * run concurrently, and concatenates the batches with the delay flows between them. The monitors
 * share one result list, an id set and a success flag; the device, group and other monitors record
 * statuses through updateInitialActionResult, which also reports scene success and completion to
 * ExecuteAnalysisUtil. Writes to the list go through the global lock, and every emission is a
 * fresh ArrayList copy of it.
 */
package com.calverex.smart.scene.execute

import android.util.SparseArray
import com.alibaba.fastjson.JSON
import com.alibaba.fastjson.TypeReference
import com.calverex.sdk.core.PluginManager
import com.calverex.smart.android.common.utils.L
import com.calverex.smart.android.mqtt.IThingMqttChannel
import com.calverex.smart.interior.api.IThingDevicePlugin
import com.calverex.smart.scene.execute.model.ActionExecuteResult
import com.calverex.smart.scene.execute.model.ActionExecuteStatus
import com.calverex.smart.scene.execute.model.ExecuteScene
import com.calverex.smart.scene.lib.util.DeviceUtil
import com.calverex.smart.scene.model.action.SceneAction
import com.calverex.smart.scene.model.constant.deviceTypeActionArray
import com.calverex.smart.sdk.bean.GroupBean
import com.calverex.smart.utils.NumberUtils
import java.util.Collections
import java.util.Timer
import java.util.concurrent.atomic.AtomicBoolean
import java.util.concurrent.locks.ReentrantLock
import kotlinx.coroutines.FlowPreview
import kotlinx.coroutines.delay
import kotlinx.coroutines.channels.awaitClose
import kotlinx.coroutines.channels.onFailure
import kotlinx.coroutines.flow.DEFAULT_CONCURRENCY
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.channelFlow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.flow.flattenConcat
import kotlinx.coroutines.flow.flattenMerge
import kotlin.jvm.internal.Ref

/**
 * Twenty seconds, in milliseconds.
 */
const val AI_ACTION_MONITOR_TIMEOUT_MILLIS = 20 * 1000L
/**
 * Ten seconds, used as both the first delay and the repeat period of the device and group timeout
 * timers, so checks run at 10 s, 20 s, 30 s and so on until the timer is cancelled.
 */
const val MONITOR_TIMEOUT_MILLIS = 10 * 1000L
/**
 * Key in an action's executorProperty whose value names a single dp id; when it is present, only
 * that dp id is tracked instead of every property key.
 */
const val DP_STEP_DP_ID_KEY = "dpId"

/**
 * One process-wide lock shared by every result list, so synchronizedSet and synchronizedGet calls
 * on different scenes also wait for each other.
 */
val lock = ReentrantLock()

/**
 * Replaces one element while holding lock; an out-of-range index throws IndexOutOfBoundsException
 * and the finally block still releases the lock.
 */
fun MutableList<ActionExecuteResult>.synchronizedSet(index: Int, value: ActionExecuteResult) {
    try {
        lock.lock()
        this[index] = value
    } finally {
        lock.unlock()
    }
}

/**
 * Reads one element under the same lock, so the read does not interleave with a synchronizedSet
 * call.
 */
fun List<ActionExecuteResult>.synchronizedGet(index: Int): ActionExecuteResult {
    try {
        lock.lock()
        return this[index]
    } finally {
        lock.unlock()
    }
}

/**
 * Builds the flow without starting anything; monitors register listeners and timers only when the
 * concatenation reaches their batch.
 */
@FlowPreview
fun ExecuteScene.monitorResult(): Flow<List<ActionExecuteResult>> {
    // Shared by all monitors; updateInitialActionResult flips it once, on the first SUCCESS, so
    // scene success is reported a single time.
    val isSceneExecuteSuc = AtomicBoolean(false)
    // ids of the actions whose result has been updated, and of the delay actions.
    val updatedActionExecuteResults = Collections.synchronizedSet(mutableSetOf<String>())

    // skip actions whose device is marked as deleted.
    val filteredActionList = this.actions.filter { !it.isDevDelMark }
    // Every remaining action starts as LOADING and not under delay, in scene order; all monitors
    // replace entries of this one list by index and emit copies of it, so its order and size must
    // stay fixed.
    val initialActionResult = filteredActionList.map {
        ActionExecuteResult(
            false,
            it,
            ActionExecuteStatus.EXECUTE_ACTION_RESULT_LOADING
        )
    }.toMutableList()

    // Placed first in the concatenation, so the collector sees the all-LOADING list before any
    // batch runs.
    val initialState = getInitialStateFlow(initialActionResult)

    // Each array maps a batch number to an actionId→result map for one executor kind; the
    // constructor argument is only an initial capacity.
    val deviceActionResultArray = SparseArray<Map<String, ActionExecuteResult>>(10)
    val groupActionResultArray = SparseArray<Map<String, ActionExecuteResult>>(10)
    val smartGuardianActionResultArray = SparseArray<Map<String, ActionExecuteResult>>(1)
    val aiActionResultArray = SparseArray<Map<String, ActionExecuteResult>>(10)
    val energyActionResultArray = SparseArray<Map<String, ActionExecuteResult>>(10)
    val otherActionResultArray = SparseArray<Map<String, ActionExecuteResult>>(10)
    val delayActionResultArray = SparseArray<Map<String, ActionExecuteResult>>(10)

    // Fills the arrays above and reports whether the scene begins with a delay, which decides the
    // ordering used at the end.
    val isFirstDelay = preDeal(
        initialActionResult,
        deviceActionResultArray,
        groupActionResultArray,
        smartGuardianActionResultArray,
        aiActionResultArray,
        energyActionResultArray,
        otherActionResultArray,
        delayActionResultArray
    )

    // merged flows per batch and delay flows.
    val mergedMonitorJobList = mutableListOf<Flow<List<ActionExecuteResult>>>()
    val delayMonitorJobList = mutableListOf<Flow<List<ActionExecuteResult>>>()

    // Each delay gets its own key, so this equals the number of delays n; non-delay batches use
    // keys 0..n, which is why the loop below is inclusive.
    val delayActionResultListNumber = delayActionResultArray.size()
    // When the scene starts with a delay, batch 0 is empty and is not counted.
    L.i("ExecuteScene.execute", "total batch count: ${if (isFirstDelay) delayActionResultListNumber else delayActionResultListNumber + 1}")

    // organize all flows together.
    for (number in 0..delayActionResultListNumber) {
        // Flows for this batch's actions; they end up merged into a single flow for the batch.
        val batchFlowList = mutableListOf<Flow<List<ActionExecuteResult>>>()
        L.i("ExecuteScene.execute", "tidy mergeFlows now, batchNo: $number")

        // All device actions of a batch share one flow, which gets both the result list and a
        // mutable copy of the id→result map.
        deviceActionResultArray.get(number)?.let { deviceActionResultMap ->
            val batchDevChangeFlow = batchMonitorDeviceChangeFlow(
                number,
                deviceActionResultMap.values.toList(), deviceActionResultMap.toMutableMap(),
                initialActionResult, isSceneExecuteSuc, updatedActionExecuteResults
            )
            L.d("ExecuteScene.execute", "batchNo: $number, add batchDevChangeFlow")
            batchFlowList.add(batchDevChangeFlow)
        }

        // Unlike device actions, each group action gets its own flow.
        groupActionResultArray.get(number)?.let { groupActionResultMap ->
            groupActionResultMap.values.toList().forEachIndexed { index, groupActionResult ->
                val groupChangeFlow = monitorGroupChangeFlow(
                    number,
                    groupActionResult, initialActionResult,
                    isSceneExecuteSuc, updatedActionExecuteResults
                )
                L.d("ExecuteScene.execute", "batchNo: $number, add groupChangeFlow_$index")
                batchFlowList.add(groupChangeFlow)
            }
        }
        // armedState actions are monitored by monitorMqtt802Flow, one flow each.
        smartGuardianActionResultArray.get(number)?.let { smartGuardianMap ->
            smartGuardianMap.values.toList().forEachIndexed { index, smartGuardianAction ->
                val smartGuardianFlow = monitorMqtt802Flow(
                    number,
                    smartGuardianAction, initialActionResult,
                    isSceneExecuteSuc, updatedActionExecuteResults
                )
                L.d("ExecuteScene.execute", "batchNo: $number, add mqtt802Flow_$index")
                batchFlowList.add(smartGuardianFlow)
            }
        }
        // Each aiAction action gets its own monitorMqtt400Flow.
        aiActionResultArray.get(number)?.let { aiActionMap ->
            aiActionMap.values.toList().forEachIndexed { index, aiActionResult ->
                val aiActionFlow = monitorMqtt400Flow(
                    number,
                    aiActionResult, initialActionResult,
                    isSceneExecuteSuc, updatedActionExecuteResults
                )
                L.d("ExecuteScene.execute", "batchNo: $number, add mqtt400Flow_$index")
                batchFlowList.add(aiActionFlow)
            }
        }
        // Energy actions use the same monitorMqtt400Flow as aiAction actions; only the array that
        // feeds them differs.
        energyActionResultArray.get(number)?.let { energyActionMap ->
            energyActionMap.values.toList().forEachIndexed { index, energyActionResult ->
                val energyActionFlow = monitorMqtt400Flow(
                    number,
                    energyActionResult, initialActionResult,
                    isSceneExecuteSuc, updatedActionExecuteResults
                )
                L.d("ExecuteScene.execute", "batchNo: $number, add mqtt400Flow_$index")
                batchFlowList.add(energyActionFlow)
            }
        }
        // Actions of no known kind are resolved at once through otherFlow.
        otherActionResultArray.get(number)?.let { otherActionMap ->
            otherActionMap.values.toList().forEachIndexed { index, otherActionResult ->
                val otherActionFlow = otherFlow(
                    number,
                    otherActionResult, initialActionResult,
                    isSceneExecuteSuc, updatedActionExecuteResults
                )
                L.d("ExecuteScene.execute", "batchNo: $number, add otherFlow_$index")
                batchFlowList.add(otherActionFlow)
            }
        }
        // Holds the single delay that ends this batch, if any; since delays are added in key
        // order, its position in delayMonitorJobList equals number.
        val delayActionResultMap = delayActionResultArray.get(number)

        delayActionResultMap?.let {
            delayActionResultMap.values.toList().forEach {
                val delayFlow = delayFlow(
                    number, it,
                    initialActionResult
                )
                // Delay ids count as updated as soon as the flows are built, before any wait,
                // because delayFlow never writes a status for the delay action itself and the
                // completion check in updateInitialActionResult compares counts.
                updatedActionExecuteResults.add(it.action.id)
                L.d("ExecuteScene.execute", "batchNo: $number, add delayFlow")
                delayMonitorJobList.add(delayFlow)
            }
        }

        // tidy individual action clips into a merged flow.

        if (batchFlowList.size > 1) {
            // flattenMerge collects the batch's flows concurrently, up to DEFAULT_CONCURRENCY at a
            // time, and completes only when every one of them has completed.
            val receiver = flowOf(*batchFlowList.toTypedArray())
                .flattenMerge(batchFlowList.size.coerceAtMost(DEFAULT_CONCURRENCY))
            mergedMonitorJobList.add(receiver)
            L.d("ExecuteScene.execute", "batchNo: $number, tidy ${batchFlowList.size} flows into mergedFlows.")
        } else if (batchFlowList.size == 1) {
            // A single flow needs no merging and is added as it is.
            val receiver = batchFlowList
            mergedMonitorJobList.addAll(receiver)
            L.d("ExecuteScene.execute", "batchNo: $number, tidy 1 flows into mergedFlows.")
        } else {
            // An empty batch appends an empty flow here. This happens for batch 0 when the scene
            // starts with a delay, or between two adjacent delays. An index in mergedMonitorJobList
            // therefore is the batch number. The pairing below depends on that.
            mergedMonitorJobList.add(flowOf<List<ActionExecuteResult>>())
            L.e("ExecuteScene.execute", "batchNo: $number no batchFlowList need tidy!")
        }
    }

    // organize delay flows and merged flows.

    val concatFlows = mutableListOf<Flow<List<ActionExecuteResult>>>()
    // concatFlows is consumed strictly in order, so this order is the order the collector
    // observes.
    concatFlows.add(initialState)

    // Without delays only batch 0 exists; for a scene with no actions it is the empty flow added
    // in the loop.
    if (delayMonitorJobList.isEmpty()) {
        mergedMonitorJobList.getOrNull(0)?.let {
            concatFlows.add(it)
            L.d("ExecuteScene.execute", "add mergedFlow to concatFlows, index: 0")
        }
    } else {
        // With a leading delay the order is delay0, merged1, delay1, merged2, and so on. Otherwise
        // it is merged0, delay0, merged1, delay1, then merged[last + 1] for the actions after the
        // final delay. For example, device A, delay, group B, delay, device C gives merged0,
        // delay0, merged1, delay1, merged2.
        delayMonitorJobList.forEachIndexed { index, flow ->
            if (isFirstDelay) {
                // Batch 0 is empty in this branch, so merged[0] is skipped and delay k is followed
                // by batch k+1.
                concatFlows.add(flow)
                L.d("ExecuteScene.execute", "add delayFlow to concatFlows, index: $index")

                mergedMonitorJobList.getOrNull(index + 1)?.let {
                    concatFlows.add(it)
                    L.d("ExecuteScene.execute", "add mergedFlow to concatFlows, index: ${index + 1}")
                }
            } else {
                // Batch k runs before the delay that ends it.
                mergedMonitorJobList.getOrNull(index)?.let {
                    concatFlows.add(it)
                    L.d("ExecuteScene.execute", "add mergedFlow to concatFlows, index: $index")
                }

                concatFlows.add(flow)
                L.d("ExecuteScene.execute", "add delayFlow to concatFlows, index: $index")

                // After the last delay comes the trailing batch n; the loop filled
                // mergedMonitorJobList with n+1 entries, so index+1 is present.
                if (index == delayMonitorJobList.size - 1) {
                    mergedMonitorJobList.getOrNull(index + 1)?.let {
                        concatFlows.add(it)
                        L.d("ExecuteScene.execute", "add mergedFlow to concatFlows, index: ${index + 1}")
                    }
                }
            }
        }
    }

    // concat flows with delay clip, if there has.

    return flowOf(*concatFlows.toTypedArray()).flattenConcat()
}

/**
 * Walks the actions in order and files each one into the array for its kind under the key
 * delayCount, the number of delays seen so far; for example device A, delay D, group B, aiAction C
 * gives device[0]={A}, delay[0]={D}, group[1]={B}, ai[1]={C} and returns false. Maps are keyed by
 * action id, so a repeated id replaces the earlier entry.
 */
private fun preDeal(
    initialActionResult: List<ActionExecuteResult>,
    deviceActionResultArray: SparseArray<Map<String, ActionExecuteResult>>,
    groupActionResultArray: SparseArray<Map<String, ActionExecuteResult>>,
    smartGuardianActionResultArray: SparseArray<Map<String, ActionExecuteResult>>,
    aiActionResultArray: SparseArray<Map<String, ActionExecuteResult>>,
    energyActionResultArray: SparseArray<Map<String, ActionExecuteResult>>,
    otherActionResultArray: SparseArray<Map<String, ActionExecuteResult>>,
    delayActionResultArray: SparseArray<Map<String, ActionExecuteResult>>
): Boolean {
    var delayCount = 0
    var isFirstDelay = false

    for ((index, actionResult) in initialActionResult.withIndex()) {
        val action = actionResult.action
        val actionName = action.actionExecutor
        // Branches are tested in order, so energyDpIssue is taken before the deviceTypeActionArray
        // check even if that array lists it.
        when {
            actionName == "energyDpIssue" -> {
                // add to energyActionResultArray
                val actionMap = energyActionResultArray[delayCount]?.toMutableMap()
                    ?: mutableMapOf()
                // The batch's map is copied, extended and stored back; put replaces the previous
                // map for that key.
                actionMap[action.id] = actionResult
                energyActionResultArray.put(delayCount, actionMap)
            }

            deviceTypeActionArray.contains(actionName) -> {
                // handle devices flow
                val actionMap = deviceActionResultArray[delayCount]?.toMutableMap()
                    ?: mutableMapOf()
                actionMap[action.id] = actionResult
                deviceActionResultArray.put(delayCount, actionMap)
            }

            actionName == "deviceGroupDpIssue" -> {
                // handle groups flow
                val actionMap = groupActionResultArray[delayCount]?.toMutableMap()
                    ?: mutableMapOf()
                actionMap[action.id] = actionResult
                groupActionResultArray.put(delayCount, actionMap)
            }

            actionName == "delay" -> {
                // true once a delay action is the first action of the scene
                isFirstDelay = if (!isFirstDelay) {
                    // index counts the filtered list, so a delay that follows only actions on
                    // deleted devices still counts as first.
                    index == 0
                } else {
                    true
                }
                val actionMap = delayActionResultArray[delayCount]?.toMutableMap()
                    ?: mutableMapOf()
                actionMap[action.id] = actionResult
                delayActionResultArray.put(delayCount, actionMap)
                // Incremented after filing, so the delay belongs to the batch it ends and the
                // actions after it fall into the next batch.
                delayCount++
            }

            actionName == "armedState" -> {
                val actionMap = smartGuardianActionResultArray[delayCount]?.toMutableMap()
                    ?: mutableMapOf()
                actionMap[action.id] = actionResult
                smartGuardianActionResultArray.put(delayCount, actionMap)
            }

            actionName == "aiAction" -> {
                val actionMap = aiActionResultArray[delayCount]?.toMutableMap()
                    ?: mutableMapOf()
                actionMap[action.id] = actionResult
                aiActionResultArray.put(delayCount, actionMap)
            }

            else -> {
                // handle other flow
                val actionMap = otherActionResultArray[delayCount]?.toMutableMap()
                    ?: mutableMapOf()
                actionMap[action.id] = actionResult
                otherActionResultArray.put(delayCount, actionMap)
            }
        }
    }
    return isFirstDelay
}

/**
 * Settles every action it can at once and then waits for the rest: a missing device gives REMOVE,
 * an offline one OFFLINE, and a virtual device, an online device whose dps pass the checks, or an
 * IR action on a device not known to be offline gives SUCCESS. Settled actions leave
 * remainingActions and join actionExecuteResultHasUpdateSet; if that covers the whole batch the
 * channel closes, otherwise a TimeoutTask and a global DevListener receive the shared collections
 * and the flow stays open until its channel closes.
 */
private fun ExecuteScene.batchMonitorDeviceChangeFlow(
    batchNo: Int,
    batchActionResults: List<ActionExecuteResult>,
    actionId2ActionResultMap: MutableMap<String, ActionExecuteResult>,
    initialActionResults: MutableList<ActionExecuteResult>,
    isSceneExecuteSuc: AtomicBoolean,
    updatedActionExecuteResults: MutableSet<String>
): Flow<List<ActionExecuteResult>> = channelFlow {
    // Maps an entity id to the dp ids whose reports are watched; it is keyed by entity, so several
    // actions on one device share and extend one entry.
    val actionEntityId2dpStepKeySet = mutableMapOf<String, Set<String>>()
    // Lets a listener map an action back to its device.
    val actionId2EntityIdMap = mutableMapOf<String, String>()

    val modeDpCmdOfflineActions = mutableListOf<ActionExecuteResult>()
    val dpCmdNotExistDevActions = mutableListOf<ActionExecuteResult>()
    val dpCmdSuccessActions = mutableListOf<ActionExecuteResult>()
    /** Actions of this batch that still wait for their result. */
    val remainingActions = batchActionResults.toMutableList()

    // Ids of this batch's actions that already have a final status; its size is compared with the
    // batch size to decide whether the batch is finished.
    val actionExecuteResultHasUpdateSet = mutableSetOf<String>()

    batchActionResults.forEach { actionResult ->
        val action = actionResult.action
        val entityId = action.entityId
        actionId2EntityIdMap[action.id] = entityId
        val device = DeviceUtil.getDevice(action.entityId)
        // Null when the device is missing; only an explicit false is treated as offline.
        val deviceIsOnline = device?.let { it.isOnline }

        when {
            /** Check whether the device has been deleted through actionEntity information. */
            device == null -> {
                dpCmdNotExistDevActions.add(actionResult)
                remainingActions.remove(actionResult)
                val finalDisplayActionResult = this@batchMonitorDeviceChangeFlow.updateInitialActionResult(
                    initialActionResults, actionResult, batchNo, ActionExecuteStatus.EXECUTE_ACTION_RESULT_REMOVE,
                    isSceneExecuteSuc, updatedActionExecuteResults
                )
                actionExecuteResultHasUpdateSet.add(actionResult.action.id)
                // analysis the delExcReason.
                ExecuteAnalysisUtil.analysisActionExecuteResult(
                    this@batchMonitorDeviceChangeFlow.sceneId,
                    finalDisplayActionResult.action,
                    gwId?.isNotEmpty() ?: false,
                    finalDisplayActionResult.executeStatus
                )
            }
            /** The devices cannot execute any action command when they are offline */
            /** [deviceIsOnline] could be null. Controlling or querying does not support devices without an online or offline attribute.  */
            deviceIsOnline == false -> {
                modeDpCmdOfflineActions.add(actionResult)
                remainingActions.remove(actionResult)
                val finalDisplayActionResult = this@batchMonitorDeviceChangeFlow.updateInitialActionResult(
                    initialActionResults, actionResult, batchNo, ActionExecuteStatus.EXECUTE_ACTION_RESULT_OFFLINE,
                    isSceneExecuteSuc, updatedActionExecuteResults
                )
                actionExecuteResultHasUpdateSet.add(actionResult.action.id)
                // analysis the delExcReason.
                ExecuteAnalysisUtil.analysisActionExecuteResult(
                    this@batchMonitorDeviceChangeFlow.sceneId,
                    finalDisplayActionResult.action,
                    gwId?.isNotEmpty() ?: false,
                    finalDisplayActionResult.executeStatus
                )
            }
        }

        // A null executorProperty counts as not OK; otherwise the watched set is built in two
        // passes and the result is isAllModeWR || isAllDeviceDpOk. Example: properties
        // {"1":true,"2":5}, isAllModeWR false with filtered map {"2":5}, and isAllDeviceDpOk false
        // with errors on "1": the first pass keeps {"1"}, the second adds {"2"}, giving {"1","2"}
        // and false.
        val isAllDpOk = action.executorProperty?.let { executorProperty ->
            // Filter out the mode dp setting from the action, or get all dp setting keys.
            val (isAllModeWR, executorPropertyFilteredByModeWR) =
                com.calverex.smart.scene.lib.util.DeviceUtil.isAllModeWR(entityId, executorProperty)
            /** Matching the [DP] range of the device, some of the settings may be successful and some may fail.  */
            val (isAllDeviceDpOk, errorDpMap) =
                com.calverex.smart.scene.lib.util.DeviceUtil.isAllDeviceDpOk(entityId, executorProperty)
            /** Register to listen for corresponding dp status changes of the device. */
            if (isAllModeWR) {
                // With a dpId entry only its value is watched, and a null value gives an empty
                // set; otherwise every property key is watched.
                actionEntityId2dpStepKeySet[entityId] = if (executorProperty.containsKey(DP_STEP_DP_ID_KEY)) {
                    executorProperty[DP_STEP_DP_ID_KEY]?.toString()?.let { dpId -> setOf(dpId) } ?: emptySet()
                } else {
                    executorProperty.keys
                }
            } else {
                // If this entity Id setting mode and normal DP at the same time, we need to keys from mode dp.
                val modeDpStepKeys = executorPropertyFilteredByModeWR.keys
                /** Do not handle actions in [DP] step mode right now. */
                if (!executorProperty.containsKey(DP_STEP_DP_ID_KEY)) {
                    // Keeps only keys absent from the map returned by isAllModeWR.
                    val dpKeySetFilter = executorProperty.filter { (key, _) -> !modeDpStepKeys.contains(key) }
                    actionEntityId2dpStepKeySet[entityId] = dpKeySetFilter.keys
                }
            }

            // Starts from the set the first pass stored, or, in step mode when the first pass
            // stored nothing, from an earlier action's entry for the same entity or from an empty
            // set.
            val finalDpIdSet = actionEntityId2dpStepKeySet[action.entityId]?.toMutableSet() ?: mutableSetOf()

            if (isAllDeviceDpOk) {
                if (executorProperty.containsKey(DP_STEP_DP_ID_KEY)) {
                    finalDpIdSet.addAll(
                        executorProperty[DP_STEP_DP_ID_KEY]?.toString()?.let { dpId -> setOf(dpId) } ?: emptySet()
                    )
                } else {
                    finalDpIdSet.addAll(executorProperty.keys)
                }
            } else {
                // If this entity Id setting trigger DP and the same time setting some dpCmd that execute failed, we will add these keys to trigger dpIdSet.
                val errorDpKeys = errorDpMap.keys
                /** Do not handle actions in [DP] step mode right now. */
                if (!executorProperty.containsKey(DP_STEP_DP_ID_KEY)) {
                    // Add only the dpKeys that did not fail to the dpIdSet.
                    val dpKeySetFilter = executorProperty.filter { (key, _) ->
                        !errorDpKeys.contains(
                            key
                        )
                    }
                    // Keys reported in errorDpMap are left out.
                    finalDpIdSet.addAll(dpKeySetFilter.keys)
                }
            }
            actionEntityId2dpStepKeySet[action.entityId] = finalDpIdSet

            isAllModeWR || isAllDeviceDpOk
        } ?: false

        /** Virtual devices, online devices whose dps are all fine, and IR actions count as success. */
        if ((device?.isVirtual ?: false) ||
            (device?.isOnline == true) && isAllDpOk ||
            (action.actionExecutor == "irIssueVii" && device != null && deviceIsOnline != false)
        ) {
            dpCmdSuccessActions.add(actionResult)
            remainingActions.remove(actionResult)
            val finalDisplayActionResult = this@batchMonitorDeviceChangeFlow.updateInitialActionResult(
                initialActionResults, actionResult,
                batchNo, ActionExecuteStatus.EXECUTE_ACTION_RESULT_SUCCESS, isSceneExecuteSuc, updatedActionExecuteResults
            )
            actionExecuteResultHasUpdateSet.add(actionResult.action.id)
            // analysis the delExcReason.
            ExecuteAnalysisUtil.analysisActionExecuteResult(
                this@batchMonitorDeviceChangeFlow.sceneId,
                finalDisplayActionResult.action,
                gwId?.isNotEmpty() ?: false,
                finalDisplayActionResult.executeStatus
            )
        }
    }

    // One snapshot covers every action settled in the loop, not one per action; trySend does not
    // suspend, and onFailure only logs when the channel is closed or full.
    if (dpCmdNotExistDevActions.isNotEmpty() || modeDpCmdOfflineActions.isNotEmpty() || dpCmdSuccessActions.isNotEmpty()) {
        L.i("ExecuteScene.execute", "batchDevice{batchNo: " + batchNo + "} send new data pre.")
        trySend(ArrayList(initialActionResults)).onFailure {
            L.w("ExecuteScene.execute", "batchDevice{batchNo: " + batchNo + "} Downstream has been cancelled or failed, pre t: " + it?.message)
        }
    }
    // Every action is settled, so no timer or listener is needed; returning before awaitClose
    // leaves nothing to release.
    if (batchActionResults.size == actionExecuteResultHasUpdateSet.size) {
        // send action execute complete.
        L.e("ExecuteScene.execute", "batchDevice{batchNo: " + batchNo + "} complete pre.")
        channel.close()
        return@channelFlow
    }

    // Timer runs its own thread; the task gets remainingActions and the producer scope, which the
    // listener below also receives.
    val pendingMonitorTimer = Timer()

    val monitorTimerTask = TimeoutTask(
        pendingMonitorTimer,
        remainingActions,
        batchNo,
        this@channelFlow,
        initialActionResults,
        this@batchMonitorDeviceChangeFlow,
        isSceneExecuteSuc,
        updatedActionExecuteResults
    )

    pendingMonitorTimer.schedule(
        monitorTimerTask,
        MONITOR_TIMEOUT_MILLIS,
        MONITOR_TIMEOUT_MILLIS
    )

    val batchListener = DevListener(
        this@channelFlow,
        batchNo,
        actionId2EntityIdMap,
        actionEntityId2dpStepKeySet,
        initialActionResults,
        actionExecuteResultHasUpdateSet,
        batchActionResults,
        pendingMonitorTimer,
        actionId2ActionResultMap,
        remainingActions,
        this@batchMonitorDeviceChangeFlow,
        isSceneExecuteSuc,
        updatedActionExecuteResults
    )
    // If the plugin service is absent, nothing is registered and the same null reaches the
    // unregister action.
    val pluginManager = PluginManager.service(IThingDevicePlugin::class.java)
    pluginManager?.eventCenter?.registerGlobalDevListener(batchListener)
    L.i("ExecuteScene.execute", "batchDevice{batchNo: ${batchNo}} registerGlobalDevListener.")

    // Suspends until the channel is closed or the collector cancels, then stops the timer and
    // removes the listener so neither outlives the flow.
    awaitClose {
        pendingMonitorTimer.cancel()
        UnregisterDevListenerAction(pluginManager, batchListener, batchNo).invoke()
    }
}.catch { e ->
    L.e("ExecuteScene.execute", "batchDevice{batchNo: " + batchNo + "} batchDeviceChangeFlow cancelled: " + e)
}

/**
 * Resolves one group action: a missing group gives REMOVE and a group whose deviceNum is zero or
 * more gives SUCCESS, each with one snapshot and a closed channel. Only a negative deviceNum goes
 * on to a periodic GroupTimeoutTask and a MonitorGroupChangeCallback registered for the group id,
 * which share the group reference; awaitClose then cancels the timer and runs
 * ReleaseGroupMonitorAction.
 */
private fun ExecuteScene.monitorGroupChangeFlow(
    batchNo: Int,
    actionResult: ActionExecuteResult,
    initialActionResults: MutableList<ActionExecuteResult>,
    isSceneExecuteSuc: AtomicBoolean,
    updatedActionExecuteResults: MutableSet<String>
): Flow<List<ActionExecuteResult>> = channelFlow {
    val action = actionResult.action
    val group = if (action.actionExecutor == "deviceGroupDpIssue") {
        // entityId is parsed to a Long for the group lookup.
        DeviceUtil.getGroupDevice(NumberUtils.toLong(action.entityId))
    } else {
        null
    }
    /**
     * A missing group is reported as removed, an existing group with a device count as success.
     */

    if (group == null) {
        val finalDisplayActionResult = this@monitorGroupChangeFlow.updateInitialActionResult(
            initialActionResults, actionResult, batchNo, ActionExecuteStatus.EXECUTE_ACTION_RESULT_REMOVE,
            isSceneExecuteSuc, updatedActionExecuteResults
        )
        trySend(ArrayList(initialActionResults)).onFailure {
            L.w("ExecuteScene.execute", "group{batchNo: " + batchNo + "}: null Downstream has been cancelled or failed, t: " + it?.message)
        }
        //analysis the delExcReason.
        ExecuteAnalysisUtil.analysisActionExecuteResult(this@monitorGroupChangeFlow.sceneId, finalDisplayActionResult.action, gwId?.isNotEmpty() ?: false, finalDisplayActionResult.executeStatus)
        channel.close()
        return@channelFlow
    }
    // A deviceNum of 0 also takes this branch.
    if (group.deviceNum >= 0) {
        val finalDisplayActionResult = this@monitorGroupChangeFlow.updateInitialActionResult(
            initialActionResults, actionResult, batchNo, ActionExecuteStatus.EXECUTE_ACTION_RESULT_SUCCESS,
            isSceneExecuteSuc, updatedActionExecuteResults
        )
        trySend(ArrayList(initialActionResults)).onFailure {
            L.w("ExecuteScene.execute", "group{batchNo: " + batchNo + "}: " + group.id + " Downstream has been cancelled or failed, t: " + it?.message)
        }
        //analysis the delExcReason.
        ExecuteAnalysisUtil.analysisActionExecuteResult(this@monitorGroupChangeFlow.sceneId, finalDisplayActionResult.action, gwId?.isNotEmpty() ?: false, finalDisplayActionResult.executeStatus)
        channel.close()
        return@channelFlow
    }
    // A mutable reference lets the timeout task, the callback and the release action all see the
    // same group object.
    val groupDevice = Ref.ObjectRef<GroupBean>().apply { element = group }
    /** Periodic timeout check while waiting for group changes. */
    val pendingMonitorTimer = Timer()
    pendingMonitorTimer.schedule(
        GroupTimeoutTask(
            pendingMonitorTimer,
            this@monitorGroupChangeFlow,
            initialActionResults,
            actionResult,
            batchNo,
            isSceneExecuteSuc,
            updatedActionExecuteResults,
            groupDevice,
            this@channelFlow
        ),
        MONITOR_TIMEOUT_MILLIS,
        MONITOR_TIMEOUT_MILLIS
    )
    /** Group dps change in terms of groups without logical steps */
    val groupDpCmdChangeIds = mutableSetOf<String>()
    // The callback gets an initially empty id set together with the timer and the shared results.
    val groupListener = MonitorGroupChangeCallback(
        this@channelFlow,
        batchNo,
        groupDevice,
        action,
        groupDpCmdChangeIds,
        pendingMonitorTimer,
        this@monitorGroupChangeFlow,
        initialActionResults,
        actionResult,
        isSceneExecuteSuc,
        updatedActionExecuteResults
    )
    // Registration uses the group id; the awaitClose block below undoes it through
    // ReleaseGroupMonitorAction.
    DeviceUtil.sceneService.executeService().registerGroupListener(group.id, groupListener)
    L.i("ExecuteScene.execute", "groupId{batchNo: " + batchNo + "}" + ": " + group.id + " registerGroupListener.")

    awaitClose {
        pendingMonitorTimer.cancel()
        ReleaseGroupMonitorAction(groupDevice, batchNo).invoke()
    }
}.catch {
    // As in the device flow, a failure is logged and the flow ends normally.
    L.e("ExecuteScene.execute", "actionId{batchNo: " + batchNo + "}" + ": " + actionResult.action.id + " GroupChangeFlow cancelled: " + it)
}

/**
 * Cold flow that, when collected, marks the action SUCCESS, emits one snapshot, reports the action
 * to ExecuteAnalysisUtil and completes.
 */
private fun ExecuteScene.otherFlow(
    batchNo: Int,
    actionResult: ActionExecuteResult,
    initialActionResults: MutableList<ActionExecuteResult>,
    isSceneExecuteSuc: AtomicBoolean,
    updatedActionExecuteResults: MutableSet<String>
): Flow<List<ActionExecuteResult>> = flow {
    val finalDisplayActionResult = this@otherFlow.updateInitialActionResult(
        initialActionResults, actionResult, batchNo, ActionExecuteStatus.EXECUTE_ACTION_RESULT_SUCCESS,
        isSceneExecuteSuc, updatedActionExecuteResults
    )
    L.i("ExecuteScene.execute", "other{batchNo: " + batchNo + "}" + " otherFlow send data.")
    emit(ArrayList(initialActionResults))
    // analysis the delExcReason.
    ExecuteAnalysisUtil.analysisActionExecuteResult(this@otherFlow.sceneId, finalDisplayActionResult.action, gwId?.isNotEmpty() ?: false, finalDisplayActionResult.executeStatus)
}

/**
 * Unregisters the listener for this action's target: a device is released by mesh id for Bluetooth
 * mesh (checked first), by mesh id for SIG mesh, and otherwise by device id; a deviceGroupDpIssue
 * action is released by its parsed group id. Other kinds, a null entityId or a device that is not
 * found do nothing.
 */
fun SceneAction.releaseMonitor() {
    val actionName = actionExecutor
    if (deviceTypeActionArray.contains(actionName)) {
        entityId?.let { DeviceUtil.getDevice(it) }?.let {
            when {
                it.isBlueMesh -> {
                    releaseMeshMonitor(it.meshId)
                }

                it.isSigMesh -> {
                    releaseSigMeshMonitor(it.meshId)
                }

                else -> {
                    releaseDeviceMonitor(it.devId)
                }
            }
        }
    } else if (actionName == "deviceGroupDpIssue") {
        releaseGroupMonitor(NumberUtils.toLong(entityId))
    }
}

private fun releaseDeviceMonitor(deviceId: String) {
    DeviceUtil.sceneService.executeService().unRegisterDevListener(deviceId)
}

private fun releaseMeshMonitor(meshId: String) {
    DeviceUtil.sceneService.executeService().unRegisterMeshDevListener(meshId)
}

private fun releaseSigMeshMonitor(meshId: String) {
    DeviceUtil.sceneService.executeService().unRegisterSigMeshDevListener(meshId)
}

/**
 * Internal rather than private, so other code in the module can release a group directly.
 */
internal fun releaseGroupMonitor(groupId: Long) {
    DeviceUtil.sceneService.executeService().unRegisterGroupListener(groupId)
}

/**
 * Marks every action after this delay as under delay with status DELAY, emits one snapshot, then
 * suspends for the delay's length, which holds the concatenation until the wait ends.
 */
private fun delayFlow(
    batchNo: Int,
    actionResult: ActionExecuteResult,
    initialActionResults: MutableList<ActionExecuteResult>
): Flow<List<ActionExecuteResult>> = flow {
    val action = actionResult.action
    // Missing or non-numeric minutes or seconds count as 0.
    val minutes = action.executorProperty["minutes"]?.toString()?.toIntOrNull() ?: 0
    val seconds = action.executorProperty["seconds"]?.toString()?.toIntOrNull() ?: 0
    // For example, minutes "1" and seconds "30" give (60 + 30) × 1000 = 90000 ms.
    val timerInMillis = (minutes.times(60).plus(seconds)).times(1000).toLong()
    var currentIndex = -1

    // find this delay action and mark the actions after it.
    initialActionResults.forEachIndexed { index, it ->
        if (actionResult.action.id == it.action.id) {
            currentIndex = index
        }

        // True only for indices after the delay's own position, so the delay keeps its status
        // while all later actions, including those past later delays, become DELAY; for example
        // [A, D, B, C] marks B and C.
        if (currentIndex in 0..<index) {
            // all action execute status should set to under delay.
            initialActionResults.synchronizedSet(index, ActionExecuteResult(true, it.action, ActionExecuteStatus.EXECUTE_ACTION_RESULT_DELAY))
        }
    }
    L.i("ExecuteScene.execute", "delay{batchNo: " + batchNo + "}" + " delayFlow send new data.")
    emit(ArrayList(initialActionResults))
    // The flow completes only after this wait, and flattenConcat starts the next batch only then.
    delay(timerInMillis)
}

/**
 * Adds logging to the monitorMqtt400Flow that takes the same values in another order; a failure is
 * logged and the flow completes normally.
 */
private fun ExecuteScene.monitorMqtt400Flow(
    batchNo: Int,
    actionResult: ActionExecuteResult,
    initialActionResults: MutableList<ActionExecuteResult>,
    isSceneExecuteSuc: AtomicBoolean,
    updatedActionExecuteResults: MutableSet<String>
): Flow<List<ActionExecuteResult>> =
    monitorMqtt400Flow(actionResult, batchNo, updatedActionExecuteResults, isSceneExecuteSuc, initialActionResults)
.catch {
    L.e("ExecuteScene.execute", "actionId{batchNo: " + batchNo + "}" + ": " + actionResult.action.id + " Mqtt400Flow cancelled: " + it)
}

/**
 * Adds logging to the monitorMqtt802Flow that takes the same values in another order; a failure is
 * logged and the flow completes normally.
 */
private fun ExecuteScene.monitorMqtt802Flow(
    batchNo: Int,
    actionResult: ActionExecuteResult,
    initialActionResults: MutableList<ActionExecuteResult>,
    isSceneExecuteSuc: AtomicBoolean,
    updatedActionExecuteResults: MutableSet<String>
): Flow<List<ActionExecuteResult>> =
    monitorMqtt802Flow(actionResult, batchNo, initialActionResults, isSceneExecuteSuc, updatedActionExecuteResults)
.catch {
    L.e("ExecuteScene.execute", "actionId{batchNo: " + batchNo + "}" + ": " + actionResult.action.id + " Mqtt802Flow cancelled: " + it)
}

/**
 * Copies the list at collection time; as the first element of the concatenation, that happens
 * before any monitor has run.
 */
private fun getInitialStateFlow(
    initialActionResult: MutableList<ActionExecuteResult>
): Flow<List<ActionExecuteResult>> = flow {
    // initial data should execute into ActionExecuteStatus.EXECUTE_ACTION_RESULT_LOADING
    emit(ArrayList(initialActionResult))
}

/**
 * Replaces the first entry with the same action id by a new result carrying executeStatus and the
 * entry's underDelay flag, and records the id; if no entry matches, the input is returned
 * unchanged and nothing is recorded. It then reports scene success once and, when the recorded ids
 * reach the list size, reports completion and clears the analysis cache.
 */
internal fun ExecuteScene.updateInitialActionResult(
    initialActionResults: MutableList<ActionExecuteResult>,
    actionResult: ActionExecuteResult,
    batchNo: Int,
    executeStatus: ActionExecuteStatus,
    isSceneExecuteSuc: AtomicBoolean,
    updatedActionExecuteResults: MutableSet<String>
): ActionExecuteResult {
    var finalDisplayActionResult = actionResult

    for ((index, item) in initialActionResults.withIndex()) {
        if (actionResult.action.id == item.action.id) {
            L.i(
                "ExecuteScene.execute",
                "actionId{batchNo: ${batchNo}}: ${item.action.id} update to ${executeStatus.name}"
            )
            val new = ActionExecuteResult(item.underDelay, item.action, executeStatus)
            finalDisplayActionResult = new
            initialActionResults.synchronizedSet(index, new)
            // save updated data
            updatedActionExecuteResults.add(item.action.id)
            break
        }
    }

    // compareAndSet lets only one caller log and report success even if several monitors succeed
    // at once; the get() check just skips this once the flag is set.
    if (!isSceneExecuteSuc.get() && finalDisplayActionResult.executeStatus == ActionExecuteStatus.EXECUTE_ACTION_RESULT_SUCCESS &&
        isSceneExecuteSuc.compareAndSet(false, true)
    ) {
        L.i("ExecuteScene.execute", "sceneId: $sceneId isSceneExecuteSuc: true")

        // record sceneExecuteResult success
        ExecuteAnalysisUtil.analysisExecuteResult(sceneId, true, gwId?.isNotEmpty() ?: false)
    }

    // updatedActionExecuteResults holds ids shared by all flows. Once every action has an id recorded here,
    // this block runs again on every later call.
    if (initialActionResults.size <= updatedActionExecuteResults.size) {
        // Example: actions A, delay D, B; D's id is recorded when the flows are built, A's success
        // brings the count to 2 and B's to 3, which reaches the list size of 3.
        L.i("ExecuteScene.execute", "sceneId: ${sceneId} execute complete. isSceneExecuteSuc: ${isSceneExecuteSuc.get()}")
        if (!isSceneExecuteSuc.get()) ExecuteAnalysisUtil.analysisExecuteResult(sceneId, false, gwId?.isNotEmpty() ?: false)
        // clear cache after all executions are complete.
        ExecuteAnalysisUtil.clearDataCache()
    }
    return finalDisplayActionResult
}

/**
 * Null when no device plugin service is available.
 */
internal fun getMqttChannelInstance(): IThingMqttChannel? = PluginManager.service(IThingDevicePlugin::class.java)?.mqttChannelInstance

/**
 * Returns the ids in a reported dp JSON object that the action set, either as a key of
 * executorProperty or as the value under dpId. Example: dpStr {"1":true,"3":10} with properties
 * {"1":true,"2":0} gives {"1"}; adding "dpId" with value 3 also matches "3".
 */
internal fun dpCmdExecuteSucSet(dpStr: String, executorProperty: Map<String, Any?>) : Set<String> {
    val dps = try {
        JSON.parseObject(dpStr, object : TypeReference<LinkedHashMap<String, Any>>() {})
    } catch (e : Exception) {
        // A parse failure leaves dps null, and the safe call below then yields an empty set.
        L.e("ExecuteScene.execute", "dpStr parse2Object failed.")
        null
    }

    // reported dp ids that belong to the action.
    val sucDpIdSet = mutableSetOf<String>()
    dps?.forEach { (key, _) ->
        if (executorProperty.containsKey(key) || (executorProperty.containsKey(
                DP_STEP_DP_ID_KEY
            ) && executorProperty[DP_STEP_DP_ID_KEY]?.toString() == key)
        ) {
            sucDpIdSet.add(key)
        }
    }
    L.d("ExecuteScene.execute", "dpCmdExecuteSucSet, sucDpIdSet: " + sucDpIdSet)

    return sucDpIdSet
}
