/*
 * Routes scene work to the device, group and mesh plugins. It publishes data points to single
 * devices, groups, infrared sub-devices and Bluetooth or SIG mesh nodes, writes and clears ZigBee
 * gateway scenes, runs gateway and MQTT scenes, and checks whether a device's cached state already
 * matches an action. Plugins are looked up lazily on first use. Methods that take a callback log
 * the SDK result before passing it on, while addGidSid, clearGidSid and executeDeviceDp only log
 * it. Listener registration caches one SDK instance per device id, group id or mesh id, so the
 * matching unregister call must use the same id to reach the instance that holds the listener.
 */
package com.calverex.smart.scene.lib.util

import android.text.TextUtils
import com.calverex.sdk.os.ThingOSMesh
import com.calverex.smart.android.blemesh.api.IThingBlueMeshDevice
import com.calverex.smart.android.blemesh.bean.DevSceneDataBean
import com.calverex.smart.android.common.utils.L
import com.calverex.smart.android.device.enums.ModeEnum
import com.calverex.smart.interior.api.IThingBlueMeshPlugin
import com.calverex.smart.interior.api.IThingDevicePlugin
import com.calverex.smart.interior.api.IThingGroupPlugin
import com.calverex.smart.interior.device.IDeviceMqttProtocolListener
import com.calverex.smart.interior.device.confusebean.MQ_205_AddZigbeeSceneBean
import com.calverex.smart.scene.api.IResultCallback as SceneResultCallback
import com.calverex.smart.scene.api.ISceneService
import com.calverex.smart.scene.model.action.SceneAction
import com.calverex.smart.scene.model.device.StandardSceneInfo
import com.calverex.smart.sdk.ThingBaseSdk
import com.calverex.smart.sdk.api.IDevListener
import com.calverex.smart.sdk.api.IGroupListener
import com.calverex.smart.sdk.api.IResultCallback
import com.calverex.smart.sdk.api.IThingDevice
import com.calverex.smart.sdk.api.IThingGroup
import com.calverex.smart.sdk.api.bluemesh.IMeshDevListener
import com.calverex.smart.sdk.bean.BatchExecutionDps
import com.calverex.smart.sdk.bean.DeviceBean
import com.calverex.smart.sdk.bean.GroupBean
import java.nio.ByteBuffer
import java.util.Locale
import java.util.Objects
import kotlin.DeprecationLevel
import kotlin.ReplaceWith

/**
 * Because this is a Kotlin object, its listener maps and gateway callback field are one shared
 * state for every caller in the process, and they are plain mutable maps with no locking.
 */
object DeviceUtil {
    /**
     * 设备下发动作类型枚举
     */
    enum class OperateDevActionType {
        /**
         * 写(添加)动作
         */
        ACTION_WRITE,

        /**
         * 清除动作
         */
        ACTION_CLEAR
    }

    /**
     * Log tag used by the data point checks and by the listener registration logs. Most publish
     * methods log under their own per-operation tags instead.
     */
    const val TAG = "DeviceUtil"

    /**
     * Public instance built once, when DeviceUtil is first touched, and shared by every caller.
     */
    val sceneService = ISceneService()

    /**
     * Holds the adapter that registerGwMqttListener attached, so that unRegisterGwMqttListener can
     * detach the same object. A non-null value means a gateway MQTT listener is currently
     * registered.
     */
    private var gwMqttCallBack: IDeviceMqttProtocolListener<MQ_205_AddZigbeeSceneBean>? = null
    /**
     * Kotlin lazy, with its default synchronized mode, reads the plugin from PluginUtil on the
     * first value access and returns that same plugin afterwards. The two delegates below work the
     * same way.
     */
    private val devicePluginDelegate = lazy { PluginUtil.devicePlugin }
    private val groupDevicePluginDelegate = lazy { PluginUtil.groupDevicePlugin }
    private val meshPluginDelegate = lazy { PluginUtil.meshPlugin }

    /**
     * Blue mesh device instances keyed by meshId. registerMeshDeviceListener fills this map and
     * unRegisterMeshDevListener removes the entry and detaches its listener.
     */
    private val meshDevListenerInstanceMap: MutableMap<String, IThingBlueMeshDevice> = mutableMapOf()

    /**
     * SIG mesh counterpart of meshDevListenerInstanceMap, kept separate so that the same meshId
     * can hold one instance of each kind.
     */
    private val sigMeshDevListenerInstanceMap: MutableMap<String, IThingBlueMeshDevice> =
        mutableMapOf()

    /**
     * Device instances keyed by devId. Later registerDeviceListener calls for the same id reuse
     * the cached instance, and unRegisterDevListener drops it.
     */
    private val devListenerInstanceMap: MutableMap<String, IThingDevice> = mutableMapOf()
    /**
     * Group instances keyed by group id, filled by registerGroupDeviceListener and emptied by
     * unRegisterGroupListener.
     */
    private val groupListenerInstanceMap: MutableMap<Long, IThingGroup> = mutableMapOf()

    /**
     * Compares two strings after lowercasing them with the default locale, so "ON" equals "on".
     * Any other pair goes to Objects.equals, so Integer 1 and Long 1L are not equal.
     */
    private fun equalsIgnoreCaseWhenStr(o1: Any?, o2: Any?): Boolean = if (o1 is String && o2 is String) {
        o1.lowercase(Locale.getDefault()) == o2.lowercase(Locale.getDefault())
    } else {
        Objects.equals(o1, o2)
    }

    /**
     * Returns (topic id, cid) for an MQTT publish. When the device is cached, the topic is its
     * communicationId. The cid is empty when that id equals devId, for example a device "d1" whose
     * communicationId is "d1" gives ("d1", ""). Otherwise the cid is the device's nodeId, for
     * example communicationId "gw9" with nodeId "0a" gives ("gw9", "0a").
     */
    private fun getDevPublish(devId: String): Pair<String, String> {
        var localId = devId
        val nodeId: String
        //通讯id与devId相同时cid为空，否则用nodeId
        val bean = DeviceUtil.getDevice(devId)
        if (bean != null) {
            localId =
                bean.communicationId
            nodeId = if (TextUtils.equals(devId, localId)) {
                ""
            } else {
                bean.nodeId
            }
            return Pair(localId, nodeId)
        }
        // The device is not in the cache, so devId serves as both topic and cid, for example "abc"
        // gives ("abc", "abc").
        return Pair(localId, devId)
    }

    private fun getDevicePlugin(): IThingDevicePlugin {
        return devicePluginDelegate.value
    }

    private fun getGroupDevicePlugin(): IThingGroupPlugin {
        return groupDevicePluginDelegate.value
    }

    private fun getMeshPlugin(): IThingBlueMeshPlugin {
        return meshPluginDelegate.value
    }

    /**
     * Asks the gateway named by sidGid.gwId to add the sub-devices in cids to scene gid/sid. The
     * result is only logged and nothing is reported back to the caller.
     */
    fun addGidSid(cids: List<String>, sidGid: StandardSceneInfo) {
        L.i("HHHHH", "cid:$cids:ActionAddgid:${sidGid.gid}sid:${sidGid.sid}")
        getDevicePlugin().getDevModel(ThingBaseSdk.getApplication(), sidGid.gwId)
            .addZigBeeScene(
                cids,
                sidGid.gid,
                sidGid.sid,
                object : IResultCallback {
                    override fun onError(code: String?, error: String?) {
                        L.e(
                            "addGidSid",
                            StringBuilder("gid: ").append(sidGid.gid).append(", sid: ")
                                .append(sidGid.sid).append(". code:").append(code).append(
                                    " error:"
                                ).append(error)
                                .toString()
                        )
                    }

                    override fun onSuccess() {
                        L.i(
                            "addGidSid",
                            StringBuilder("gid: ").append(sidGid.gid).append(", sid: ")
                                .append(sidGid.sid).append(". success")
                                .toString()
                        )
                    }
                }
            )
    }

    /**
     * If the plugin has no batchExecutionManager, the safe call skips the batch without any error
     * or log. retryCount is passed through unchanged.
     */
    fun batchExecuteDeviceDps(batchExecutionDpsList: List<BatchExecutionDps>, retryCount: Int) {
        getDevicePlugin().batchExecutionManager
            ?.startBatchExecution(batchExecutionDpsList, retryCount)
    }

    /**
     * Reverse of addGidSid: asks the gateway sidGid.gwId to remove cids from scene gid/sid. Again
     * the result is only logged.
     */
    fun clearGidSid(cids: List<String>, sidGid: StandardSceneInfo) {
        L.i("HHHHH", "cid:$cids:ActionCleargid:${sidGid.gid}sid:${sidGid.sid}")
        getDevicePlugin().getDevModel(ThingBaseSdk.getApplication(), sidGid.gwId)
            .removeZigBeeScene(
                cids,
                sidGid.gid,
                sidGid.sid,
                object : IResultCallback {
                    override fun onError(code: String?, error: String?) {
                        L.e(
                            "clearGidSid",
                            StringBuilder("gid: ").append(sidGid.gid).append(", sid: ")
                                .append(sidGid.sid).append(". code:").append(code).append(
                                    " error:"
                                ).append(error)
                                .toString()
                        )
                    }

                    override fun onSuccess() {
                        L.i(
                            "clearGidSid",
                            StringBuilder("gid: ").append(sidGid.gid).append(", sid: ")
                                .append(sidGid.sid).append(". success")
                                .toString()
                        )
                    }
                }
            )
    }

    /**
     * Sends the action's executorProperty as raw dps over the device MQTT channel. The topic and
     * cid come from getDevPublish, so the same action reaches a directly connected device with an
     * empty cid and reaches a sub-device through its communicationId with its nodeId.
     */
    fun executeDeviceDp(action: SceneAction) {
        val devId = action.entityId
        val devPublish = getDevPublish(devId)
        // Payload fields for the MQTT message: fixed ctype 3, the cid from getDevPublish, and the
        // action's executorProperty map as dps.
        val dpMap = hashMapOf(
            "ctype" to 3,
            "cid" to devPublish.second,
            "dps" to action.executorProperty
        )
        // The value logged as localId is the cid (devPublish.second), not the topic.
        L.i(
            "executeDeviceDp",
            StringBuilder().append("topic: ").append(devPublish.first).append(", localId: ")
                .append(devPublish.second).toString()
        )
        // If mqttChannelInstance is null, nothing is sent and neither callback branch runs, so
        // only the topic log above appears.
        getDevicePlugin()?.mqttChannelInstance?.sendDeviceMqttMessage(
            devPublish.first,
            dpMap,
            5,
            object : IResultCallback {
                override fun onError(code: String?, error: String?) {
                    L.e(
                        "executeDeviceDp sendDeviceMqttMessage",
                        StringBuilder("devId: ").append(devId).append(", code:").append(code)
                            .append(" error:").append(error).toString()
                    )
                }

                override fun onSuccess() {
                    L.i(
                        "executeDeviceDp sendDeviceMqttMessage",
                        StringBuilder("devId: ").append(devId)
                            .append(", success").toString()
                    )
                }
            }
        )
    }

    /**
     * Runs a gateway-local scene identified by the gid and sid pair on gatewayId, then logs the
     * result and passes it to the optional callback.
     */
    fun executeLocalScene(
        gatewayId: String,
        gid: String,
        sid: String,
        callback: IResultCallback?
    ) {
        getDevicePlugin().getDevModel(ThingBaseSdk.getApplication(), gatewayId)
            .localSceneExecute(gid, sid, object : IResultCallback {
                override fun onError(code: String?, error: String?) {
                    L.e(
                        "zigbeeScene publish",
                        StringBuilder("gwId: ").append(gatewayId).append(", gid: ")
                            .append(gid).append(", sid: ").append(sid).append(". code:").append(code)
                            .append(" error:").append(error).toString()
                    )
                    callback?.onError(code, error)
                }

                override fun onSuccess() {
                    StringBuilder("gwId: ").append(gatewayId).append(", gid: ")
                        .append(gid).append(", sid: ").append(sid).append(". success")
                        .toString().apply {
                            L.i(
                                "zigbeeScene publish",
                                this
                            )
                        }
                    callback?.onSuccess()
                }
            })
    }

    /**
     * Same flow as executeLocalScene, but the gateway model identifies the scene by a single
     * sceneId through localSceneExecuteNew.
     */
    fun executeLocalSceneNew(gatewayId: String, sceneId: String, callback: IResultCallback?) {
        getDevicePlugin().getDevModel(ThingBaseSdk.getApplication(), gatewayId)
            .localSceneExecuteNew(sceneId, object : IResultCallback {
                override fun onError(code: String?, error: String?) {
                    L.e(
                        "localSceneNew publish",
                        StringBuilder("gwId: ").append(gatewayId).append(", sceneId: ")
                            .append(sceneId).append(". code:").append(code)
                            .append(" error:").append(error).toString()
                    )
                    callback?.onError(code, error)
                }

                override fun onSuccess() {
                    L.i(
                        "localSceneNew publish",
                        StringBuilder("gwId: ").append(gatewayId)
                            .append(", sceneId: ").append(sceneId).append(". success").toString()
                    )
                    callback?.onSuccess()
                }
            })
    }

    /**
     * Same flow again, through the gateway model's sceneExecuteMqtt. Failures are logged under the
     * "mqttSceneNew publish" tag.
     */
    fun executeSceneMqtt(gatewayId: String, sceneId: String, callback: IResultCallback?) {
        getDevicePlugin().getDevModel(ThingBaseSdk.getApplication(), gatewayId)
            .sceneExecuteMqtt(sceneId, object : IResultCallback {
                override fun onError(code: String?, error: String?) {
                    L.e(
                        "mqttSceneNew publish",
                        StringBuilder("gwId: ").append(gatewayId).append(", sceneId: ")
                            .append(sceneId).append(". code:").append(code)
                            .append(" error:").append(error).toString()
                    )
                    callback?.onError(code, error)
                }

                override fun onSuccess() {
                    L.i(
                        "mqttSceneNew publish",
                        StringBuilder("gwId: ").append(gatewayId).append(", sceneId: ")
                            .append(sceneId).append(". success").toString()
                    )
                    callback?.onSuccess()
                }
            })
    }

    /**
     * Reads the SDK device cache. It returns null for an unknown id, which getDevPublish, the dp
     * checks and passThroughByLocal each treat as "device not available".
     */
    fun getDevice(deviceId: String): DeviceBean? {
        return getDevicePlugin().getThingSmartDeviceInstance().getDev(deviceId)
    }

    /**
     * Null when the device is not cached. getDeviceNodeId below behaves the same way.
     */
    fun getDeviceCommunication(deviceId: String): String? {
        return getDevice(deviceId)?.communicationId
    }

    fun getDeviceNodeId(deviceId: String): String? {
        return getDevice(deviceId)?.nodeId
    }

    /**
     * Both group lookups read the group cache only and return whatever the cache returns for an
     * unknown group id.
     */
    fun getGroupDevice(groupId: Long): GroupBean? {
        return getGroupDevicePlugin().groupCacheInstance.getGroupBean(groupId)
    }

    fun getGroupDevices(groupId: Long): List<DeviceBean>? {
        return getGroupDevicePlugin().groupCacheInstance.getDeviceBeanList(groupId)
    }

    /**
     * True only for a "deviceGroupDpIssue" action whose group, taken from entityId, lists deviceId
     * among its devices. Any other executor, an empty list or a null list gives false.
     */
    fun groupHasDevice(action: SceneAction, deviceId: String): Boolean {
        var hasDev = false
        if (action.actionExecutor == "deviceGroupDpIssue") {
            // entityId must be a decimal group id; toLong throws NumberFormatException otherwise.
            val deviceList = getGroupDevices(action.entityId.toLong())
            if (deviceList != null && deviceList.isNotEmpty()) {
                for (device in deviceList) {
                    if (device.devId == deviceId) {
                        hasDev = true
                        break
                    }
                }
            }
        }
        return hasDev
    }

    /**
     * Creates a fresh group instance for each publish. It does not use groupListenerInstanceMap,
     * so publishing never touches a registered group listener.
     */
    fun groupPublishDps(groupId: Long, dps: String, callback: IResultCallback?) {
        getGroupDevicePlugin().newGroupInstance(groupId)
            .publishDps(dps, object : IResultCallback {
                override fun onError(code: String?, error: String?) {
                    StringBuilder("groupId: ").append(groupId).append(", code:")
                        .append(code).append(" error:").append(error).toString().apply {
                            L.e(
                                "commonGroupDevice publish",
                                this
                            )
                        }
                    callback?.onError(code, error)
                }

                override fun onSuccess() {
                    StringBuilder("groupId: ").append(groupId).append(", success")
                        .toString().apply {
                            L.i(
                                "commonGroupDevice publish",
                                this
                            )
                        }
                    callback?.onSuccess()
                }
            })
    }

    /**
     * Sends actionDps to the infrared sub-device subDeviceId through the instance built for
     * infraGwId. reportDps is passed alongside it unchanged.
     */
    fun infraredPublishDps(
        infraGwId: String,
        subDeviceId: String,
        actionDps: String,
        reportDps: String,
        callback: IResultCallback?
    ) {
        getDevicePlugin().newDeviceInstance(infraGwId).infraredPublishDps(
            subDeviceId, actionDps, reportDps, object : IResultCallback {
                override fun onError(code: String?, error: String?) {
                    L.e(
                        "infraredDevice publish",
                        StringBuilder("infraGwId: ").append(infraGwId)
                            .append(", devId: ").append(subDeviceId).append(", code:").append(code)
                            .append(" error:").append(error).toString()
                    )
                    callback?.onError(code, error)
                }

                override fun onSuccess() {
                    L.i(
                        "infraredDevice publish",
                        StringBuilder("infraGwId: ").append(infraGwId)
                            .append(", devId: ").append(subDeviceId).append(
                                ", success"
                            ).toString()
                    )
                    callback?.onSuccess()
                }
            }
        )
    }

    /**
     * Decides whether the cached device state already satisfies executorProperty. It returns the
     * verdict together with the keys still unmet. With a "dpId" key, only that data point's report
     * time counts. Without one, every key must match by value. Example without dpId: requested
     * {"1": true, "2": "ON"} against dps {"1": true, "2": "on", "3": 5} gives two hits equal to
     * the map size, so the result is (true, {}). An unknown device gives (false,
     * executorProperty).
     */
    fun isAllDeviceDpOk(
        devId: String,
        executorProperty: Map<String, Any>
    ): Pair<Boolean, Map<String, Any>> {
        var hitCount = 0
        // Copy of the request; matched keys are removed from it so that the caller gets back only
        // what is unmet.
        val remainderMap: MutableMap<String, Any> = executorProperty.toMutableMap()
        val device = getDevice(devId)
        if (device != null) {
            // The presence of a "dpId" key switches the check to timing mode for that single data
            // point.
            val dpId = executorProperty["dpId"]?.toString()
            val entries = device.dps?.entries
            if (entries != null) {
                // Entries are checked in the dps map's iteration order. Entries before the dpId
                // entry can still score through the value comparison in the else branch.
                for (entry in entries) {
                    if (dpId != null && dpId == entry.key) {
                        // dpsTime holds the last report time for each data point. A missing time
                        // becomes 0 below, which puts it far outside the window.
                        val dpTime = device.dpsTime[dpId] as Long?
                        L.i(
                            TAG,
                            "isAllDeviceDpOk, dpId{ devId: $devId }: $dpId dpTime: $dpTime"
                        )
                        val dpTimeValue = dpTime ?: 0L
                        val currentTime = System.currentTimeMillis()
                        L.i(
                            TAG,
                            "isAllDeviceDpOk, currentTime: $currentTime"
                        )
                        //1200毫秒时间范围
                        if (Math.abs(currentTime - dpTimeValue) < 2 * 600) {
                            hitCount++
                            remainderMap.clear()
                        } else {
                            L.w(
                                TAG,
                                "isAllDeviceDpOk, It has been more than 1200 milliseconds since DP last reported."
                            )
                            remainderMap.clear()
                            // On a miss the remainder holds just the dpId key with a placeholder
                            // value, which tells the caller which data point failed.
                            remainderMap[dpId] = Any()
                        }
                        break
                    } else if (executorProperty.containsKey(entry.key) && equalsIgnoreCaseWhenStr(
                            entry.value,
                            executorProperty[entry.key]
                        )
                    ) {
                        hitCount++
                        remainderMap.remove(entry.key)
                    }
                }
            }
            // In dpId mode success means exactly one hit. Otherwise hits must equal the request
            // size, so an empty request against a cached device returns (true, {}).
            return if (dpId != null) {
                Pair(hitCount == 1, remainderMap)
            } else {
                Pair(hitCount == executorProperty.size, remainderMap)
            }
        }
        return Pair(false, executorProperty)
    }

    /**
     * Same shape as isAllDeviceDpOk, but it checks that each requested data point's schema mode
     * equals ModeEnum.WR.type instead of comparing values. With a "dpId" key, only that schema
     * entry decides the result.
     */
    fun isAllModeWR(
        devId: String,
        executorProperty: Map<String, Any>
    ): Pair<Boolean, Map<String, Any>> {
        var hitCount = 0
        val remainderMap = executorProperty.toMutableMap()
        val device = getDevice(devId)
        if (device != null) {
            // When the device exists but has no schemaMap, control falls through to (false,
            // executorProperty).
            device.schemaMap?.let {
                val dpId = executorProperty["dpId"]?.toString()
                for (entry in it.entries) {
                    if (dpId != null && dpId == entry.key) {
                        // The dpId entry decides and ends the loop. A WR mode clears the
                        // remainder, and any other mode leaves a placeholder for dpId.
                        if (TextUtils.equals(entry.value.mode, ModeEnum.WR.type)) {
                            hitCount++
                            remainderMap.clear()
                        } else {
                            remainderMap.clear()
                            remainderMap[dpId] = Any()
                        }
                        break
                    }
                    // Non-dpId scoring: each schema entry whose key was requested and whose mode
                    // is WR counts once and leaves the remainder.
                    val dp = executorProperty.containsKey(entry.key)
                    if (dp && TextUtils.equals(entry.value.mode, ModeEnum.WR.type)) {
                        hitCount++
                        remainderMap.remove(entry.key)
                    }
                }
                // Example without dpId: request {"1": x, "2": y} where schema "1" is WR and "2" is
                // not gives hitCount 1 ≠ 2, so the result is (false, {"2": y}).
                return if (dpId != null) {
                    Pair(hitCount == 1, remainderMap)
                } else {
                    Pair(hitCount == executorProperty.size, remainderMap)
                }
            }
        }
        return Pair(false, executorProperty)
    }

    /**
     * True once any cached dp has the same key and an equal value as the request. Unlike
     * isAllDeviceDpOk it uses plain == with no case folding, so "ON" and "on" do not match. An
     * unknown device or null dps gives false.
     */
    fun isDeviceDpOk(devId: String, executorProperty: Map<String, Any>): Boolean {
        var flag = false
        val deviceBean = getDevice(devId)
        if (deviceBean != null) {
            val dps = deviceBean.dps
            if (dps != null) {
                dps.entries?.forEach { entry ->
                    if (executorProperty.containsKey(entry.key) && entry.value == executorProperty[entry.key]) {
                        flag = true
                        return@forEach
                    }
                }
                return flag
            }
        }
        return false
    }

    /**
     * True when at least one requested key has a schema entry whose mode is WR. An unknown device
     * or a missing schema gives false.
     */
    fun isModeWR(devId: String, executorProperty: Map<String, Any>): Boolean {
        getDevice(devId)?.schemaMap?.let {
            return it.entries.find { entry ->
                executorProperty.containsKey(entry.key) && TextUtils.equals(
                    entry.value.mode,
                    ModeEnum.WR.type
                )
            } != null
        }
        return false
    }

    /**
     * Publishes dps to one blue mesh node through a new mesh instance for meshId. It is separate
     * from the instance cached for listeners.
     */
    fun meshDevicePublishDps(
        meshId: String,
        nodeId: String,
        pcc: String,
        dps: String,
        callback: IResultCallback?
    ) {
        getMeshPlugin().newBlueMeshDeviceInstance(meshId).publishDps(
            nodeId,
            pcc,
            dps,
            object : IResultCallback {
                override fun onError(code: String?, error: String?) {
                    L.e("meshDevice publish", "code:$code error:$error")
                    callback?.onError(code, error)
                }

                override fun onSuccess() {
                    L.i("meshDevice publish", "success")
                    callback?.onSuccess()
                }
            }
        )
    }

    /**
     * Multicasts dps to the blue mesh group addressed by localId and category, using a new
     * instance per call.
     */
    fun meshGroupPublishDps(
        meshId: String,
        localId: String,
        category: String,
        dps: String,
        callback: IResultCallback?
    ) {
        getMeshPlugin().newBlueMeshDeviceInstance(meshId).multicastDps(
            localId,
            category,
            dps,
            object : IResultCallback {
                override fun onError(code: String?, error: String?) {
                    L.e("meshGroupDevice publish", "code:$code error:$error")
                    callback?.onError(code, error)
                }

                override fun onSuccess() {
                    L.i("meshGroupDevice publish", "success")
                    callback?.onSuccess()
                }
            }
        )
    }

    /**
     * Packs the scene write or clear request into a DevSceneDataBean and starts a SIG mesh scene
     * data transfer on the mesh control for meshId. btnId becomes the bean's sceneId. The SDK
     * result reaches callback as onSuccess(Unit) or onError.
     */
    fun operateSceneUnderSigMesh(
        btnId: Int,
        localId: String,
        type: OperateDevActionType,
        dps: String? = null,
        nodeId: String? = null,
        nodeIdList: List<String>? = null,
        meshId: String,
        callback: SceneResultCallback<Unit>
    ) {
        val devSceneTransBean = DevSceneDataBean()
        // ACTION_WRITE maps to 0 and every other value, which here is only ACTION_CLEAR, maps to
        // 2.
        devSceneTransBean.type =
            if (type == OperateDevActionType.ACTION_WRITE) 0 else 2
        devSceneTransBean.sceneId = btnId
        devSceneTransBean.localId = localId
        devSceneTransBean.dps = dps
        devSceneTransBean.nodeId = nodeId
        devSceneTransBean.nodeIdList = nodeIdList
        ThingOSMesh.getSigMeshControl(meshId).startSceneDataTransfer(
            devSceneTransBean,
            object : IResultCallback {
                override fun onError(code: String?, error: String?) {
                    L.e("operateSceneUnderSigMesh startSceneDataTransfer", "code:$code error:$error")
                    callback.onError(code, error)
                }

                override fun onSuccess() {
                    L.i("operateSceneUnderSigMesh startSceneDataTransfer", "success")
                    callback.onSuccess(Unit)
                }
            }
        )
    }

    @Deprecated(
        level = DeprecationLevel.ERROR,
        replaceWith = ReplaceWith("operateSceneUnderSigMesh(btnId, localId, type, dps, nodeId, nodeIdList, meshId, callback)"),
        message = "This method has been recalled and the function is unavailable"
    )
    /**
     * DeprecationLevel.ERROR stops Kotlin callers from compiling against this overload and points
     * them to operateSceneUnderSigMesh, which also takes meshId.
     */
    fun operateSceneUnderSigmesh(
        btnId: Int,
        localId: String,
        type: OperateDevActionType,
        dps: String? = null,
        nodeId: String? = null,
        nodeIdList: List<String>? = null,
        callback: SceneResultCallback<Unit>
    ) {
        // The body reports success at once and sends nothing.
        callback.onSuccess(Unit)
    }

    /**
     * Builds a 7-byte frame and sends it to the device's mesh node through the local pass-through.
     * meshId and nodeId come from the cached device. If getDevice returns null, the method returns
     * without sending anything or calling callback.
     */
    fun passThroughByLocal(
        localId: String,
        sceneId: Int,
        btnId: String,
        devId: String,
        action: Int,
        callback: SceneResultCallback<Unit>
    ) {
        val device = getDevice(devId)
        device?.let {
            val meshId = it.meshId
            val nodeId = it.nodeId
            // Layout: two fixed header bytes, then two bytes from localId, then sceneId, btnId and
            // action, one byte each. That fills all 7 allocated bytes, so array() returns the
            // whole frame.
            val data = ByteBuffer.allocate(7).apply {
                put(0x08.toByte())
                put(0x05)
                // localId must have at least four hex characters. "1A2F" yields bytes 0x1A and
                // 0x2F. A shorter string throws StringIndexOutOfBoundsException, and a non-hex one
                // throws NumberFormatException.
                put(
                    byteArrayOf(
                        localId.substring(0..1).toInt(16).toByte(),
                        localId.substring(2..3).toInt(16).toByte()
                    )
                )
                // Int.toByte keeps only the low 8 bits, so sceneId 300 is sent as 44 (300 − 256).
                put(sceneId.toByte())
                // btnId is a String, so String.toByte parses it as a decimal number. Text outside
                // −128..127 or non-numeric text throws NumberFormatException.
                put(btnId.toByte())
                put(action.toByte())
            }.array()
            ThingOSMesh.service().passThroughByLocal(
                meshId,
                nodeId,
                131072004,
                0xD0,
                data,
                object : IResultCallback {
                    override fun onError(code: String?, error: String?) {
                        L.e("passThroughByLocal", "code:$code error:$error")
                        callback.onError(code, error)
                    }

                    override fun onSuccess() {
                        L.i("passThroughByLocal", "success")
                        callback.onSuccess(Unit)
                    }
                }
            )
        }
    }

    /**
     * Publishes a dps string to one device through a new device instance, separate from any
     * instance cached for listeners.
     */
    fun publishDps(
        deviceId: String,
        dps: String,
        callback: IResultCallback?
    ) {
        getDevicePlugin().newDeviceInstance(deviceId).publishDps(
            dps,
            object : IResultCallback {
                override fun onError(code: String?, error: String?) {
                    L.e(
                        "commonDevice publish",
                        StringBuilder("devId: ").append(deviceId).append(", code:").append(code)
                            .append(" error:").append(error).toString()
                    )
                    callback?.onError(code, error)
                }

                override fun onSuccess() {
                    L.i(
                        "commonDevice publish",
                        StringBuilder("devId: ").append(deviceId)
                            .append(
                                ", success"
                            ).toString()
                    )
                    callback?.onSuccess()
                }
            }
        )
    }

    /**
     * Attaches a DP update listener to the device instance cached for deviceId, creating and
     * caching that instance on the first call. Only onDpUpdate reaches the lambda, and the other
     * events are ignored. unRegisterDevListener(deviceId) later detaches listeners through that
     * same cached instance.
     */
    fun registerDeviceListener(
        deviceId: String,
        listener: (deviceId: String?, dpStr: String?) -> Unit
    ) {
        // The identity hash in the logs below tells apart different listener lambdas registered
        // for one device.
        var deviceInstance = devListenerInstanceMap[deviceId]
        deviceInstance?.let {
            L.d(
                TAG,
                "retrieve device: $it by devId: $deviceId to register listener: ${
                    Integer.toHexString(
                        System.identityHashCode(listener)
                    )
                }"
            )
        }
        if (deviceInstance == null) {
            deviceInstance = getDevicePlugin().newDeviceInstance(deviceId)
            L.d(
                TAG,
                "newDeviceInstance: $deviceInstance for devId: $deviceId to register listener: ${
                    Integer.toHexString(
                        System.identityHashCode(listener)
                    )
                }"
            )
            devListenerInstanceMap[deviceId] = deviceInstance
        }
        // Each call registers another adapter object on the instance. What happens to an earlier
        // listener depends on the SDK's registerDevListener.
        deviceInstance.registerDevListener(object : IDevListener {
            override fun onDpUpdate(devId: String?, dpStr: String?) {
                listener.invoke(devId, dpStr)
            }

            override fun onRemoved(devId: String?) {}

            override fun onStatusChanged(devId: String?, online: Boolean) {}

            override fun onNetworkStatusChanged(devId: String?, status: Boolean) {}

            override fun onDevInfoUpdate(devId: String?) {}
        })
    }

    /**
     * Thin pass-through to the device cache's MQTT listener registry. Callers must keep the
     * listener object in order to unregister it later.
     */
    fun <T : Any> registerDeviceMqttListener(
        clazz: Class<T>,
        listener: IDeviceMqttProtocolListener<T>
    ) {
        getDevicePlugin().thingSmartDeviceInstance
            .registerDeviceMqttListener(clazz, listener)
    }

    /**
     * Group counterpart of registerDeviceListener. It caches one group instance per groupId and
     * forwards only onDpUpdate.
     */
    fun registerGroupDeviceListener(
        groupId: Long,
        listener: (groupId: Long, dps: String?) -> Unit
    ) {
        var deviceInstance = groupListenerInstanceMap[groupId]
        if (deviceInstance == null) {
            deviceInstance = getGroupDevicePlugin().newGroupInstance(groupId)
            groupListenerInstanceMap[groupId] = deviceInstance
        }
        deviceInstance.registerGroupListener(object : IGroupListener {
            override fun onDpUpdate(groupId: Long, dps: String?) {
                listener.invoke(groupId, dps)
            }

            override fun onDpCodeUpdate(groupId: Long, dpCodeMap: MutableMap<String, Any>?) {}

            override fun onGroupRemoved(groupId: Long) {}

            override fun onGroupInfoUpdate(groupId: Long) {}
        })
    }

    /**
     * Keeps at most one gateway MQTT listener active. The bean's action, devId, cids and retLs are
     * unpacked into the lambda's arguments.
     */
    fun registerGwMqttListener(listener: (action: Int, devId: String, cids: List<String>, retLs: List<Int>) -> Unit) {
        // Any previous adapter is unregistered first, so calling this twice leaves only the newest
        // listener attached.
        if (gwMqttCallBack != null) {
            unRegisterGwMqttListener()
        }
        // Single-method adapter: each received bean is turned into one call of the lambda.
        val callBack = IDeviceMqttProtocolListener<MQ_205_AddZigbeeSceneBean> {
            listener.invoke(
                it.action,
                it.devId,
                it.cids,
                it.retLs
            )
        }
        gwMqttCallBack = callBack
        registerDeviceMqttListener(MQ_205_AddZigbeeSceneBean::class.java, callBack)
    }

    /**
     * Listens for DP updates from all nodes of one blue mesh. The lambda receives the nodeId, and
     * the isFromLocal flag is dropped. The instance is cached per meshId for
     * unRegisterMeshDevListener.
     */
    fun registerMeshDeviceListener(
        meshId: String,
        listener: (nodeId: String?, dpStr: String?) -> Unit
    ) {
        var deviceInstance = meshDevListenerInstanceMap[meshId]
        if (deviceInstance == null) {
            deviceInstance = getMeshPlugin().newBlueMeshDeviceInstance(meshId)
            meshDevListenerInstanceMap[meshId] = deviceInstance
        }
        deviceInstance.registerMeshDevListener(object : IMeshDevListener {
            override fun onDpUpdate(nodeId: String?, dpStr: String?, isFromLocal: Boolean) {
                listener.invoke(nodeId, dpStr)
            }

            override fun onRemoved(devId: String?) {}

            override fun onNetworkStatusChanged(
                meshId: String?,
                status: Boolean
            ) {
            }

            override fun onStatusChanged(
                onlines: List<String>?,
                offlines: List<String>?,
                fromGwId: String?
            ) {
            }

            override fun onDevInfoUpdate(devId: String?) {}

            override fun onRawDataUpdate(rawData: ByteArray?) {}
        })
    }

    /**
     * SIG mesh version of registerMeshDeviceListener, using sigMeshDevListenerInstanceMap and
     * newSigMeshDeviceInstance.
     */
    fun registerSigMeshDeviceListener(
        meshId: String,
        listener: (nodeId: String?, dpStr: String?) -> Unit
    ) {
        var deviceInstance = sigMeshDevListenerInstanceMap[meshId]
        if (deviceInstance == null) {
            deviceInstance = getMeshPlugin().newSigMeshDeviceInstance(meshId)
            sigMeshDevListenerInstanceMap[meshId] = deviceInstance
        }
        deviceInstance.registerMeshDevListener(object : IMeshDevListener {
            override fun onDpUpdate(nodeId: String?, dpStr: String?, isFromLocal: Boolean) {
                listener.invoke(nodeId, dpStr)
            }

            override fun onRemoved(devId: String?) {}

            override fun onNetworkStatusChanged(
                meshId: String?,
                status: Boolean
            ) {
            }

            override fun onStatusChanged(
                onlines: List<String>?,
                offlines: List<String>?,
                fromGwId: String?
            ) {
            }

            override fun onDevInfoUpdate(devId: String?) {}

            override fun onRawDataUpdate(rawData: ByteArray?) {}
        })
    }

    /**
     * SIG mesh counterpart of meshDevicePublishDps. It builds a new SIG mesh instance for each
     * call.
     */
    fun sigMeshDevicePublishDps(
        meshId: String,
        nodeId: String,
        pcc: String,
        dps: String,
        callback: IResultCallback?
    ) {
        getMeshPlugin().newSigMeshDeviceInstance(meshId).publishDps(
            nodeId,
            pcc,
            dps,
            object : IResultCallback {
                override fun onError(code: String?, error: String?) {
                    L.e("sigMeshDevice publish", "code:$code error:$error")
                    callback?.onError(code, error)
                }

                override fun onSuccess() {
                    L.i("sigMeshDevice publish", "success")
                    callback?.onSuccess()
                }
            }
        )
    }

    /**
     * SIG mesh counterpart of meshGroupPublishDps, multicasting to localId and category.
     */
    fun sigMeshGroupPublishDps(
        meshId: String,
        localId: String,
        category: String,
        dps: String,
        callback: IResultCallback?
    ) {
        getMeshPlugin().newSigMeshDeviceInstance(meshId).multicastDps(
            localId,
            category,
            dps,
            object : IResultCallback {
                override fun onError(code: String?, error: String?) {
                    L.e("sigMeshGroupDevice publish", "code:$code error:$error")
                    callback?.onError(code, error)
                }

                override fun onSuccess() {
                    L.i("sigMeshGroupDevice publish", "success")
                    callback?.onSuccess()
                }
            }
        )
    }

    /**
     * The instance is removed from the map before being detached, so a later
     * registerDeviceListener builds a new one. An id that was never registered only logs null.
     */
    fun unRegisterDevListener(deviceId: String) {
        val deviceInstance = devListenerInstanceMap.remove(deviceId)
        L.d(TAG, "retrieve deviceInstance: ${deviceInstance} by devId: $deviceId to unRegister listener.")
        deviceInstance?.unRegisterDevListener()
    }

    /**
     * Must receive the same clazz and listener objects that were given to
     * registerDeviceMqttListener.
     */
    fun <T : Any> unRegisterDeviceMqttListener(
        clazz: Class<T>,
        listener: IDeviceMqttProtocolListener<T>
    ) {
        getDevicePlugin().thingSmartDeviceInstance
            .unRegisterDeviceMqttListener(clazz, listener)
    }

    /**
     * Removes and detaches the cached group instance. For an unknown groupId it does nothing.
     */
    fun unRegisterGroupListener(groupId: Long) {
        groupListenerInstanceMap
            .remove(groupId)
            ?.unRegisterGroupListener()
    }

    /**
     * No-op when no gateway listener is held. Otherwise it detaches the stored adapter and clears
     * the field so that registration can start fresh.
     */
    fun unRegisterGwMqttListener() {
        gwMqttCallBack?.let {
            unRegisterDeviceMqttListener(MQ_205_AddZigbeeSceneBean::class.java, it)
            gwMqttCallBack = null
        }
    }

    /**
     * Removes the cached blue mesh instance for meshId and detaches its listeners.
     * unRegisterSigMeshDevListener below does the same for the SIG mesh map.
     */
    fun unRegisterMeshDevListener(meshId: String) {
        meshDevListenerInstanceMap
            .remove(meshId)
            ?.unRegisterMeshDevListener()
    }

    fun unRegisterSigMeshDevListener(meshId: String) {
        sigMeshDevListenerInstanceMap
            .remove(meshId)
            ?.unRegisterMeshDevListener()
    }
}
