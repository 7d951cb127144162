/*
 * Keeps a device's security-mode list, custom-mode names and weekly schedule in step with the
 * device's data points (dps) and writes edits back to the device. initDevice must run first: it
 * sets devId, records which custom modes (9, 10, 11) the device has, and passes the cached dps to
 * handleDpMap, fetching the mode dp first if it is empty. The collector started in init sends
 * later dp pushes for the same device through that same parser. handleDpMap fills modeList and
 * scheduleLiveData, and the save methods read these back, edit them and publish JSON or hex
 * strings, suspending until the device responds.
 */
package com.valvodex.security.viewmodel

import android.util.Log
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.viewModelScope
import com.valvodex.baseuslibrary.extension.tag
import com.valvodex.baseuslibrary.extension.toHexString
import com.valvodex.baseuslibrary.livedata.LiveDataWrap
import com.valvodex.modular.base.BaseViewModel
import com.valvodex.modular.http.bean.TuyaSecurityCustomModeInfo
import com.valvodex.modular.http.bean.TuyaSecurityMode
import com.valvodex.modular.http.bean.TuyaSecurityModeConfig
import com.valvodex.modular.http.bean.TuyaSecuritySchedule
import com.valvodex.modular.http.bean.TuyaSecurityScheduleTable
import com.valvodex.modular.request.FlowDataResult
import com.valvodex.modular.request.tuya.TuyaDeviceControlRequest
import com.valvodex.modular.utils.AppLog
import com.valvodex.security.datamodel.TuyaSecurityModeItem
import com.valvodex.security.schedule.ScheduleDataTransformUtil
import com.valvodex.security.schedule.ScheduleViewData
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.calverex.smart.home.sdk.ThingHomeSdk
import com.calverex.smart.sdk.bean.DeviceBean
import java.util.LinkedList
import java.util.concurrent.CancellationException
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import unnamed.hexToBytes

/**
 * 涂鸦设备管理安防模式
 */
class TuyaSecurityViewModel(stateHandle: SavedStateHandle) : BaseViewModel(stateHandle) {

    /**
     * request both delivers dp pushes (dpResponses) and carries every publish; initDevice and
     * onCleared clear its devices.
     */
    private val request = TuyaDeviceControlRequest(viewModelScope)
    private val gson = Gson()
    /**
     * Only initDevice sets this, and only with a non-null id; while it is null, every save returns
     * null and nothing is published.
     */
    var devId: String? = null

    /**
     * Looked up from the SDK on every read, so it follows the latest cached device state and is
     * null until devId names a known device.
     */
    val deviceBean: DeviceBean?
        get() = ThingHomeSdk.getDataInstance().getDeviceBean(devId)

    //安防模式列表
    val modeList: LiveDataWrap<List<TuyaSecurityModeItem>> =
        createLiveData(ArrayList(), "tySecurityModeList")
    /**
     * Holds the custom mode ids, out of 9, 10 and 11, whose dp exists on the device;
     * filterModeConfigList keeps only these custom modes, so initDevice sets it before handleDpMap
     * runs.
     */
    var modeIds = emptyList<Int>()

    //日程表数据
    val scheduleLiveData =
        createLiveData(TuyaSecurityScheduleTable(1, emptyList()), "tySecurityScheduleData")

    init {
        // Runs for the life of viewModelScope; pushes whose device id differs from
        // deviceBean?.devId are ignored, including every push that arrives before initDevice.
        viewModelScope.launch(Dispatchers.Default) {
            request.dpResponses.collect {
                if (it.first == deviceBean?.devId) {
                    Log.d(this@TuyaSecurityViewModel.tag, "onDpUpdate: ${it.second}")

                    val map: Map<String, Any?> = gson.fromJson(
                        it.second,
                        object : TypeToken<Map<String, Any?>>() {}.type
                    )
                    handleDpMap(map)
                }
            }
        }
    }

    /**
     * Order matters: the mode dp rebuilds modeList first, so any custom-name dps in the same push
     * then patch the new list rather than the old one.
     */
    private fun handleDpMap(map: Map<String, Any?>) {
        map[DP_SECURITY_MODE]?.also { dpValue ->
            try {
                //根据dp值读取安防模式配置
                val modeConfig = gson.fromJson(
                    dpValue.toString(),
                    TuyaSecurityModeConfig::class.java
                )
                // A config with no selected mode falls back to 0, so mode 0 is the one checked.
                if (modeConfig.m == null) modeConfig.m = 0
                val checkId = modeConfig.m

                // Example: l=[{m:1,c:5},{m:1,c:7},{m:9,c:1}] with modeIds=[] drops 9, keeps the
                // first m=1, adds defaults for 0, 2 and 3, and sorts to 0,1,2,3; only the item
                // whose m equals checkId is checked.
                val _modeList = filterModeConfigList(modeConfig.l).map {
                    TuyaSecurityModeItem(it.m ?: 0, it.c).also { item ->
                        item.isCheck = it.m == checkId //是否被选中
                        item.status = it.c
                    }
                }.toMutableList()

                //读取设备上自定义模式的名称和备注
                deviceBean?.dps?.get(DP_SECURITY_MODE_CUSTOM_A)?.also { dpValue ->
                    updateCustomModeInfo(9, dpValue.toString(), _modeList)
                }
                deviceBean?.dps?.get(DP_SECURITY_MODE_CUSTOM_B)?.also { dpValue ->
                    updateCustomModeInfo(10, dpValue.toString(), _modeList)
                }
                deviceBean?.dps?.get(DP_SECURITY_MODE_CUSTOM_C)?.also { dpValue ->
                    updateCustomModeInfo(11, dpValue.toString(), _modeList)
                }
                // Assigned only once the whole list is built; if parsing fails, modeList keeps its
                // old value and only the error is logged.
                modeList.value = _modeList
            } catch (e: Exception) {
                AppLog.log(Log.ERROR, tag, "parse SecurityModeConfig error:$e")
            }
        }
        map[DP_SECURITY_MODE_CUSTOM_A]?.also { dpValue ->
            updateCustomModeInfoLive(9, dpValue.toString())
        }
        map[DP_SECURITY_MODE_CUSTOM_B]?.also { dpValue ->
            updateCustomModeInfoLive(10, dpValue.toString())
        }
        map[DP_SECURITY_MODE_CUSTOM_C]?.also { dpValue ->
            updateCustomModeInfoLive(11, dpValue.toString())
        }
        // The schedule dp is a hex string; when parseByteArray returns null, the previous schedule
        // stays.
        map[DP_SECURITY_SCHEDULE_TABLE]?.also { dpValue ->
            dpValue.toString().hexToBytes().also {
                val data = TuyaSecurityScheduleTable.parseByteArray(it)
                if (data != null) scheduleLiveData.value = data
            }
        }
    }

    /**
     * 过滤安防模式配置列表：只保留预设模式和已存在的自定义模式，去重，补全缺失的预设模式并按模式排序
     */
    private fun filterModeConfigList(list: List<TuyaSecurityMode>?): MutableList<TuyaSecurityMode> {
        // Modes 0 to 3 are always kept, custom ids only when listed in modeIds; distinctBy keeps
        // the first entry for each m.
        val result = list?.filter {
            it.m == 0 || it.m == 1 || it.m == 2 || modeIds.contains(it.m) || it.m == 3
        }?.distinctBy { it.m }?.toMutableList() ?: mutableListOf()
        // Missing presets are filled in with fixed default statuses, so the result always holds
        // modes 0, 1, 2 and 3.
        if (result.find { it.m == 0 } == null) result.add(TuyaSecurityMode(0, 0))
        if (result.find { it.m == 1 } == null) result.add(TuyaSecurityMode(1, 2))
        if (result.find { it.m == 2 } == null) result.add(TuyaSecurityMode(2, 3))
        if (result.find { it.m == 3 } == null) result.add(TuyaSecurityMode(3, null))
        if (result.size > 1) result.sortBy { it.m }
        return result
    }

    /**
     * The request's devices are cleared first; a call with a null devId keeps the previous devId
     * and registers it again.
     */
    fun initDevice(devId: String?) {
        request.clearDevices()
        if (devId != null) this.devId = devId
        deviceBean?.also { it ->
            request.recreateDevice(it.devId)
            //记录模式id
            val modeIds = mutableListOf<Int>()
            deviceBean?.also { deviceBean ->
                if (deviceBean.dps?.containsKey(DP_SECURITY_MODE_CUSTOM_A) == true) modeIds.add(9)
                if (deviceBean.dps?.containsKey(DP_SECURITY_MODE_CUSTOM_B) == true) modeIds.add(10)
                if (deviceBean.dps?.containsKey(DP_SECURITY_MODE_CUSTOM_C) == true) modeIds.add(11)
            }
            this.modeIds = modeIds
            //更新列表
            if (it.dps?.get(DP_SECURITY_MODE)?.toString().isNullOrEmpty()) {
                viewModelScope.launch(Dispatchers.Default) {
                    request.getDp(it.devId, DP_SECURITY_MODE)?.collect { dpResult ->
                        AppLog.log(Log.DEBUG, this@TuyaSecurityViewModel.tag, "get DP_SECURITY_MODE: $dpResult")
                        if (dpResult?.success == true) it.dps?.also(::handleDpMap)
                    }
                }
            } else {
                it.dps?.also(::handleDpMap)
            }
        }
    }

    /**
     * 保存安防模式列表
     */
    suspend fun saveModeConfig(modeList: List<TuyaSecurityModeItem>): FlowDataResult<*>? {
        // Returns null when devId is unset, so callers such as saveCustomMode treat that as
        // failure.
        val devId = devId ?: return null

        // Set to the mode of the last checked item and stays 0 when none is checked; e.g. [0
        // unchecked, 2 checked] gives 2.
        var modeId = 0
        val list = modeList.map { item ->
            if (item.isCheck) modeId = item.mode
            TuyaSecurityMode(
                item.mode,
                item.status
            )
        }

        // Builds the same TuyaSecurityModeConfig shape that handleDpMap parses, so the device
        // echoes the list back in that form.
        val configJson = gson.toJson(TuyaSecurityModeConfig(modeId, list))
        AppLog.log(
            Log.DEBUG,
            tag,
            "saveConfigList list: $configJson"
        )
        return request.publishDpWaitResponse(devId, DP_SECURITY_MODE, configJson)
    }

    /**
     * 保存自定义模式
     */
    suspend fun saveCustomMode(item: TuyaSecurityModeItem): FlowDataResult<*> {

        // Only modes 9, 10 and 11 have a name dp; any other mode, or a null result when devId is
        // unset, throws CancellationException.
        val r = when (item.mode) {
            9 -> saveCustomModeInfo(
                dp = DP_SECURITY_MODE_CUSTOM_A,
                name = item.name,
                remarks = item.remarks
            )

            10 -> saveCustomModeInfo(
                dp = DP_SECURITY_MODE_CUSTOM_B,
                name = item.name,
                remarks = item.remarks
            )

            11 -> saveCustomModeInfo(
                dp = DP_SECURITY_MODE_CUSTOM_C,
                name = item.name,
                remarks = item.remarks
            )

            else -> null
        } ?: throw CancellationException()
        //成功后保存到本地并发送列表到云端
        if (r.success) {
            // On success the item with the same mode is replaced, or added if absent, then the
            // list is sorted and the whole list republished; a null result also throws.
            val _modeList = modeList.value?.toMutableList()
                ?: throw CancellationException()
            //移除旧值得到新值并更新云端安防列表
            _modeList.removeIf { it.mode == item.mode }
            _modeList.add(item)
            if (_modeList.size > 1) _modeList.sortBy { it.mode }
            return saveModeConfig(_modeList) ?: throw CancellationException()
        } else {
            throw CancellationException()
        }
    }

    private suspend fun saveCustomModeInfo(
        dp: String,
        name: String?,
        remarks: String?,
    ): FlowDataResult<*>? {
        val devId = devId ?: return null

        // Name and remarks go out as JSON, and updateCustomModeInfo reads them back as n and r.
        val info = TuyaSecurityCustomModeInfo(name, remarks)
        val infoJson = gson.toJson(info)
        AppLog.log(
            Log.DEBUG,
            tag,
            "saveCustomModeInfo: dp:$dp value:$infoJson"
        )
        return request.publishDpWaitResponse(devId, dp, infoJson)
    }

    /**
     * 保存日程表
     */
    private suspend fun saveScheduleTable(scheduleTable: TuyaSecurityScheduleTable): FlowDataResult<*>? {
        val devId = devId ?: return null
        // When toByteArray yields null, nothing is published and null is returned.
        val hexData = scheduleTable.toByteArray()?.run {
            toHexString(false)
        }

        AppLog.log(Log.DEBUG, tag, "save schedule data: $hexData")
        return if (hexData != null) {
            request.publishDpWaitResponse(devId, DP_SECURITY_SCHEDULE_TABLE, hexData)
        } else null
    }

    /**
     * 更新选中项
     */
    fun selectMode(index: Int) {
        // index is a mode id, not a list position; the flags change on the existing items in place
        // and modeList is not reassigned.
        val list = modeList.value ?: return
        list.forEach { item ->
            item.isCheck = item.mode == index
        }

        // Publishes only when the device already has the mode dp and devId is set; the save is
        // launched and its result is not awaited.
        val containDp = deviceBean?.dps?.get(DP_SECURITY_MODE) != null
        if (containDp && devId != null) {
            viewModelScope.launch(Dispatchers.Default) {
                saveModeConfig(list)
            }
        }
    }

    /**
     * Status bits from the four option flags, the inverse of bitFlagsMap.
     */
    fun buildStatusFromFlags(flag1: Boolean, flag2: Boolean, flag4: Boolean, flag8: Boolean): Int =
        (if (flag1) 1 else 0) or (if (flag2) 2 else 0) or (if (flag4) 4 else 0) or (if (flag8) 8 else 0)

    /**
     * Saves the list as the device's schedule table, keeping the table's version.
     */
    suspend fun saveScheduleList(list: List<TuyaSecuritySchedule>): FlowDataResult<*>? =
        saveScheduleTable(scheduleLiveData.value.newScheduleTable(list))

    /**
     * View rows are first merged into per-weekday schedules by toTuyaSchedules, then saved as the
     * table.
     */
    suspend fun saveViewDataList(list: List<ScheduleViewData>): FlowDataResult<*>? =
        saveScheduleList(toTuyaSchedules(list))

    /**
     * The schedule list with the edited rule (times in milliseconds of the day) put in place of
     * the one at index, or added. A rule ending at or before its start runs on to the next day,
     * so it is split at midnight. Second is true when the table cannot hold every rule and the
     * last ones were dropped.
     */
    fun saveEditScheduleListWithFilter(
        viewDataList: List<ScheduleViewData>,
        mode: Int,
        startTime: Long,
        endTime: Long,
        weeks: List<Int>,
        isEdit: Boolean,
        index: Int
    ): Pair<List<TuyaSecuritySchedule>, Boolean> {
        // Converts to minutes of the day, e.g. 79,200,000 ms gives 1320 (22:00).
        val start = TimeUnit.MILLISECONDS.toMinutes(startTime).toInt()
        val end = TimeUnit.MILLISECONDS.toMinutes(endTime).toInt()
        val list = ArrayList(viewDataList)
        // When editing, the old row goes first; an index out of range just adds the new rule.
        if (isEdit && index in list.indices) list.removeAt(index)
        // Example: start 1320 and end 360 give rows 1320..1439 on the chosen days and 0..360 on
        // the next days, where (w+1)%7 turns day 6 into 0.
        if (start < end) {
            list += buildViewData(mode, start, end, weeks)
        } else {
            list += buildViewData(mode, start, LAST_MINUTE, weeks)
            list += buildViewData(mode, 0, end, weeks.map { (it + 1) % 7 })
        }
        val schedules = toTuyaSchedules(list)
        // Rules past the limit are cut from the end of the week-sorted list, and the Boolean tells
        // the caller this happened.
        val max = TuyaSecurityScheduleTable.getMaxScheduleSize()
        return Pair(schedules.take(max), schedules.size > max)
    }

    override fun onCleared() {
        super.onCleared()
        request.clearDevices()
    }

    /**
     * 更新安防模式自定义选项的名称和描述
     */
    private fun updateCustomModeInfoLive(id: Int, value: String) {
        // Changes the matching item in place, then reassigns the copied list so that observers are
        // told; an id that is not in the list does nothing.
        val _modeValue = modeList.value.toMutableList()
        _modeValue.find {
            it.mode == id
        }?.apply {
            try {
                val p = gson.fromJson(value, TuyaSecurityCustomModeInfo::class.java)
                name = p.n
                remarks = p.r
                modeList.value = _modeValue
            } catch (e: Exception) {
                AppLog.log(Log.ERROR, this@TuyaSecurityViewModel.tag, "updateCustomModeInfo error:$e")
            }
        }
    }

    /**
     * 更新安防模式自定义选项的名称和描述
     */
    private fun updateCustomModeInfo(id: Int, value: String, source: MutableList<TuyaSecurityModeItem>) {
        // Edits items of source in place without setting modeList, because handleDpMap assigns the
        // list itself once all names are filled.
        source.find { it.mode == id }?.apply {
            try {
                val p = gson.fromJson(value, TuyaSecurityCustomModeInfo::class.java)
                name = p.n
                remarks = p.r
            } catch (e: Exception) {
                AppLog.log(Log.ERROR, this@TuyaSecurityViewModel.tag, "updateCustomModeInfo error:$e")
            }
        }
    }

    /*
     *  删除自定义模式
     *  1. 如果原有日程=> 新建新列表并移除旧列表中删除的安防模式， 然后保存到云端，失败则取消
     *  2. 重置自定义选项（名称和备注置空）, 发送到云端，失败则取消
     *  3. 获取本地的安防模式列表并移除该模式
     *  4. 重新保存到云端， 失败则取消
     */
    suspend fun deleteCustomMode(id: Int): FlowDataResult<*>? {
        //步骤1 => 新建新列表并移除旧列表中删除的安防模式， 然后保存到云端，失败发送结束信号
        val scheduleList = scheduleLiveData.value.scheduleList?.toMutableList()
        // r stays null when no schedule rule uses the mode, and the table publish is then skipped.
        var r: FlowDataResult<*>? = null
        // removeIf is true only if some rule used this mode; a failed publish throws before any
        // name is reset.
        if (scheduleList?.removeIf { it.mode == id } == true) {
            r = saveScheduleTable(scheduleLiveData.value.newScheduleTable(scheduleList))
            if (r?.success != true) {
                throw CancellationException()
            }
        }
        //步骤2
        r = when (id) {
            // Names and remarks are cleared to empty strings; ids other than 9, 10 and 11 throw.
            9 -> saveCustomModeInfo(DP_SECURITY_MODE_CUSTOM_A, "", "")
            10 -> saveCustomModeInfo(DP_SECURITY_MODE_CUSTOM_B, "", "")
            11 -> saveCustomModeInfo(DP_SECURITY_MODE_CUSTOM_C, "", "")
            else -> null
        } ?: throw CancellationException()
        if (!r.success) throw CancellationException()

        //步骤3, 获取modeList
        val _modeList = modeList.value?.toMutableList()
            ?: throw CancellationException()
        // If the deleted mode was the checked one, no item is checked any more, so saveModeConfig
        // sends mode 0.
        _modeList.removeIf { it.mode == id }
        if (_modeList.size > 1) _modeList.sortBy { it.mode }
        return saveModeConfig(_modeList) ?: throw CancellationException()
    }

    /**
     * A null value reads as 0, so every flag is false; e.g. 5 gives "1" true, "2" false, "4" true,
     * "8" false.
     */
    fun bitFlagsMap(dpValue: Int?): Map<String, Boolean> {
        val value = dpValue?:0
        // 定义 Bit => 标志映射表
        val bitFlags = mapOf(
            "1" to (value.and(1) != 0),      // Bit 0
            "2" to (value.shr(1).and(1) != 0), // Bit 1
            "4" to (value.shr(2).and(1) != 0), // Bit 2
            "8" to (value.shr(3).and(1) != 0) // Bit 3
        )

        // 输出枚举（可选）
        bitFlags.forEach { (bit, status) ->
            println("$bit 的状态：$status")
        }

        return bitFlags
    }

    /**
     * The DP constants are the string keys of the device's dps map and of the published data
     * points.
     */
    companion object {
        private const val DP_SECURITY_MODE = "233"
        private const val DP_SECURITY_MODE_CUSTOM_A = "234"
        private const val DP_SECURITY_MODE_CUSTOM_B = "235"
        private const val DP_SECURITY_MODE_CUSTOM_C = "236"
        private const val DP_SECURITY_SCHEDULE_TABLE = "237"
        /**
         * This is 1439, the end of the first half when a rule is split at midnight.
         */
        private const val LAST_MINUTE = 23 * 60 + 59

        /**
         * 生成时间段模型数据，用于表格显示
         */
        fun buildViewData(mode: Int, start: Int, end: Int, weeks: List<Int>): ArrayList<ScheduleViewData> {
            // Adds one row per range that toIntRanges returns, using its first and last day; when
            // start is not before end, the list stays empty.
            val list = ArrayList<ScheduleViewData>()
            val times = ScheduleDataTransformUtil.toIntRanges(weeks)
            times.forEach {
                if (start < end) {
                    list.add(ScheduleViewData(mode, start, end, it.first, it.last))
                }
            }
            return list
        }

        //转换为操作数据
        fun toTuyaSchedules(scheduleList: List<ScheduleViewData>): List<TuyaSecuritySchedule> {
            // Rows are merged by day ranges, then by time, then by week, before each merged range
            // is expanded to one schedule per weekday from getWeekRange.
            val ranges = ScheduleDataTransformUtil.mergeByWeek(
                ScheduleDataTransformUtil.mergeByTime(ScheduleDataTransformUtil.mergeDayRanges(scheduleList))
            )
            val tempList = LinkedList<TuyaSecuritySchedule>()
            ranges.forEach { range ->
                range.getWeekRange().forEach {
                    tempList.add(
                        TuyaSecuritySchedule(
                            it,
                            range.mode,
                            range.startTime,
                            range.endTime
                        )
                    )
                }
            }
            // sortedBy is stable, so rules on the same weekday keep the order the merge produced.
            return tempList.sortedBy { it.week }
        }
    }
}
