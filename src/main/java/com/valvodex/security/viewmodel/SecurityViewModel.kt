package com.valvodex.security.viewmodel

import java.util.concurrent.TimeUnit
import androidx.lifecycle.SavedStateHandle
import com.valvodex.baseuslibrary.livedata.LiveDataWrap
import com.valvodex.modular.base.BaseViewModel
import com.valvodex.modular.http.bean.Device
import com.valvodex.modular.http.bean.DeviceCustomBean
import com.valvodex.modular.http.bean.DeviceExpands
import com.valvodex.modular.http.bean.DeviceExtend
import com.valvodex.modular.http.bean.PlanDTO
import com.valvodex.modular.http.bean.SceneModeBean
import com.valvodex.modular.http.bean.TDTO
import com.valvodex.modular.http.bean.XmDeviceInfo
import com.valvodex.modular.request.FlowDataResult
import com.valvodex.modular.request.renovation.xm.XmDevRequestRenovation
import com.valvodex.modular.viewmodel.XmShareViewModel
import com.valvodex.security.schedule.ScheduleDataTransformUtil
import com.valvodex.security.schedule.ScheduleViewData
import com.blankj.utilcode.util.GsonUtils
import com.xm.xm_mqtt.XmMqttManager
import org.json.JSONObject

/**
 * Security modes of an XM device (the Tuya family has TuyaSecurityViewModel): the device, its
 * info, the scene mode being edited, and the saving of scene modes and schedules. Scene mode 3 is
 * the schedule; its plan holds one PlanDTO per weekday (1..7, 7 is Sunday).
 */
class SecurityViewModel(stateHandle: SavedStateHandle) : BaseViewModel(stateHandle) {

    @Suppress("UNCHECKED_CAST")
    val deviceData = createLiveData(null, "security_device") as LiveDataWrap<Device?>
    val deviceLiveData: LiveDataWrap<Device?> get() = deviceData

    @Suppress("UNCHECKED_CAST")
    @get:JvmName("deviceInfoValue")
    val deviceInfo = createLiveData(XmDeviceInfo(), "security_device_info") as LiveDataWrap<XmDeviceInfo>
    val xmDeviceInfoLiveData: LiveDataWrap<XmDeviceInfo> get() = deviceInfo

    @Suppress("UNCHECKED_CAST")
    val deviceExpandsData = createLiveData(null, "security_device_extend") as LiveDataWrap<DeviceExtend?>

    @Suppress("UNCHECKED_CAST")
    val sceneModeData = createLiveData(SceneModeBean(), "security_scene_mode") as LiveDataWrap<SceneModeBean>
    val sceneModeLiveData: LiveDataWrap<SceneModeBean> get() = sceneModeData

    fun getDeviceInfo(): LiveDataWrap<XmDeviceInfo> = deviceInfo

    fun currentMode(): LiveDataWrap<SceneModeBean> = sceneModeData

    fun setDevice(device: Device?) {
        device ?: return
        deviceInfo.value = device.device_info ?: XmDeviceInfo()
        deviceExpandsData.value = device.device_extend
    }

    /** Loads the device the security pages work on: the one picked on the home page. */
    fun loadData() {
        deviceData.value = XmShareViewModel.getCurrentDevice()
    }

    fun loadDeviceConfig(device: Device?) {
        deviceData.value = device
    }

    fun loadModes(filter: Any?) = loadData()

    fun requestData(params: Any?) = loadData()

    fun initScenes() = loadData()

    fun onPageCreate() = loadData()

    fun clearData() {
        sceneModeData.value = SceneModeBean()
    }

    fun clearScenes() = clearData()

    fun onPageDestroy() = clearData()

    /** The option bits of a scene mode's status, keyed "1", "2", "4", "8" and "16". */
    fun statusMap(status: Int?): Map<String, Boolean> {
        val value = status ?: 0
        return listOf(1, 2, 4, 8, 16).associate { it.toString() to (value and it != 0) }
    }

    fun parseStatusMap(status: Int?): Map<String, Boolean> = statusMap(status)

    /** The edited mode's scenes, one a camera, as copies (buildSceneModes). */
    fun copyScenes(scenes: List<SceneModeBean>?): ArrayList<SceneModeBean>? =
        scenes?.let { ArrayList(buildSceneModes(it)) }

    /** A new scene mode of the given mode for each camera of the device (its children or itself). */
    fun buildSceneModes(mode: Int): List<SceneModeBean> = cameraSns().map { SceneModeBean(sn = it, mode = mode) }

    /** The given scene modes of the device's cameras that are the edited mode (sceneModeData), as copies. */
    fun buildSceneModes(scenes: List<SceneModeBean>): List<SceneModeBean> {
        val sns = cameraSns()
        return scenes.filter { it.sn in sns && it.mode == sceneModeData.value?.mode }.map { it.copy() }
    }

    /**
     * Checks the mode each camera runs, as the device reports it in its info (scene_mode): the
     * cloud's scene list carries no such mark.
     */
    fun markRunningModes(scenes: List<SceneModeBean>): List<SceneModeBean> {
        val device = deviceData.value ?: return scenes
        return scenes.map { scene ->
            val info = device.child_list?.firstOrNull { it.child_sn == scene.sn }?.child_info ?: device.device_info
            scene.copy(isCheck = scene.mode == info?.scene_mode?.mode)
        }
    }

    /**
     * Tells each camera the checked mode as its scene_mode, which it then reports as running; the
     * device's info (the picked device's, which markRunningModes reads) keeps it at once.
     */
    fun sendRunningModes(scenes: List<SceneModeBean>) {
        val device = deviceData.value ?: return
        scenes.filter { it.isCheck }.forEach { scene ->
            val child = device.child_list?.firstOrNull { it.child_sn == scene.sn }
            (child?.child_info ?: device.device_info)?.scene_mode = scene.copy(isCheck = false)
            val expands = DeviceExpands().apply {
                sn = child?.child_sn ?: device.device_sn
                productId = child?.child_product_id ?: device.product_id
                wakeKey = device.device_extend?.platform?.wake_key
            }
            val json = JSONObject(GsonUtils.toJson(scene)).apply { remove("isCheck") }
            XmMqttManager.get().sendSceneMode(expands, json)
        }
    }

    private fun cameraSns(): List<String> {
        val device = deviceData.value ?: return emptyList()
        val children = device.child_list.orEmpty().mapNotNull { it.child_sn }
        return children.ifEmpty { listOfNotNull(device.device_sn) }
    }

    suspend fun updateScenes(list: List<SceneModeBean>): FlowDataResult<DeviceCustomBean>? {
        val device = deviceData.value ?: return null
        val result = XmDevRequestRenovation.updateDeviceCustom(device.device_sn ?: return null, device.device_model ?: "", list)
        // The server's own answer is in data.isResult: a refused save is a failure.
        val saved = result.data
        return if (result.success && saved != null && !saved.isResult) FlowDataResult.failure(saved, saved.msg) else result
    }

    /** Saves scene modes that the device does not run now; only their plans change. */
    suspend fun updatePlans(list: List<SceneModeBean>) = updateScenes(list)

    suspend fun updateScenesWithPlan(list: List<SceneModeBean>) = updateScenes(list)

    suspend fun updateConfigs(list: List<SceneModeBean>) = updateScenes(list)

    suspend fun updateConfigsInScheduleMode(list: List<SceneModeBean>) = updateScenes(list)

    /**
     * Writes one schedule entry (new, or the one at editIndex) into the schedule and gives the
     * schedule's plans, with true when an entry was dropped (the new one covers all of an older
     * entry's time on a day). weekList holds the picked days, 0 for Sunday.
     */
    fun saveScheduleToPlanList(
        mode: Int,
        startTime: Long,
        endTime: Long,
        weekList: List<Int>,
        viewDataList: List<ScheduleViewData>,
        securitySceneList: List<SceneModeBean>,
        isEditing: Boolean,
        editIndex: Int,
    ): Pair<MutableList<PlanDTO>, Boolean> {
        val list = viewDataList.toMutableList()
        if (isEditing && editIndex in list.indices) {
            list.removeAt(editIndex)
        }
        // The editor's times are milliseconds of the day; entries hold minutes.
        val startMinutes = TimeUnit.MILLISECONDS.toMinutes(startTime).toInt()
        val endMinutes = TimeUnit.MILLISECONDS.toMinutes(endTime).toInt()
        weekList.forEach { list.add(ScheduleViewData(mode, startMinutes, endMinutes, it, it)) }
        // Whatever the merge keeps of an entry lies within its time on its day, in its mode.
        val kept = ScheduleDataTransformUtil.mergeDayRanges(list)
        val dropped = list.any { entry ->
            entry.getWeekRange().any { day ->
                kept.none { it.weekStart == day && it.mode == entry.mode && it.startTime >= entry.startTime && it.endTime <= entry.endTime }
            }
        }
        return buildNewSchedule(list) to dropped
    }

    /** The schedule's plans from its entries: one PlanDTO per weekday, with the day's time ranges. */
    fun buildNewSchedule(viewDataList: List<ScheduleViewData>): MutableList<PlanDTO> {
        val days = ScheduleDataTransformUtil.mergeDayRanges(viewDataList)
        return days.flatMap { data -> data.getWeekRange().map { it to data } }
            .groupBy({ it.first }, { TDTO(s = it.second.startTime, e = it.second.endTime, c = it.second.control, m = it.second.mode) })
            .toSortedMap()
            .map { (week, ranges) -> PlanDTO(w = if (week == 0) 7 else week, t = ranges) }
            .toMutableList()
    }

    companion object {
        /** The custom modes, named on the schedule and offered when editing an entry. */
        val scheduleModes = listOf(4, 5, 6)
        val selectableModes = listOf(4, 5, 6)
    }
}
