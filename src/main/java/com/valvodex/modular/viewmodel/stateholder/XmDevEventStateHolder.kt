/*
 * Holds event-list query state for screens: devices, filters, face ids, edit mode and two time
 * ranges. buildEventListParams turns it into a GetEventListParams request, filling empty label,
 * device and face lists from fallbacks. The day-shift and reset methods snap to whole days through
 * setTimeRange, which writes both ranges. restoreTimeRange copies selectedRange back into
 * dayRange.
 */
package com.valvodex.modular.viewmodel.stateholder

import android.util.Log
import androidx.lifecycle.ViewModel
import com.valvodex.baseuslibrary.extension.logTag
import com.valvodex.baseuslibrary.utils.TimeUtils
import com.valvodex.modular.user.FilterTypeDataBean
import com.valvodex.modular.user.NewEventsLabelType
import com.valvodex.modular.viewmodel.State
import com.jalvivia.xmapi.xm_bean.GetEventListParams

open class XmDevEventStateHolder : ViewModel() {


    var devices: ArrayList<String> = ArrayList()

    val dayRange = TimeRange(0L, 0L)

    val selectedRange = TimeRange(0L, 24 * 60L)

    var filters: HashMap<String, FilterTypeDataBean> = HashMap()

    val defaultLabels = ArrayList<FilterTypeDataBean>()

    val enabled = State(true, true)

    var faceIds: ArrayList<Number> = ArrayList()
    /**
     * faceQueryIds, labelFilterMap and isEditMode return the same objects as faceIds, filters and
     * editModeState, so a change made through either name is shared.
     */
    val faceQueryIds: ArrayList<Number> get() = faceIds
    /** The label filters the screens pick, keyed by their keys. */
    val labelFilterMap: HashMap<String, FilterTypeDataBean> get() = filters
    /** The event list's edit (multi-select) mode. */
    val editModeState = State(false, true)
    val isEditMode: State<Boolean> get() = editModeState
    val secondsPerDay = 24 * 60 * 60
    fun buildEventListParams(
        startTime: Long? = null, endTime: Long? = null, size: Int = 100, flag: Boolean = true
    ): GetEventListParams {
        val params = GetEventListParams()
        params.size = size
        params.devices = ArrayList()
        params.filters = GetEventListParams.FiltersParams()
        params.filters.label = ArrayList<Int>()
        params.filters.event = ArrayList<String>()
        params.filters.face_id = ArrayList<Long>()
        if (flag) {
            params.sort = 0
        } else {
            params.sort = 1
        }




        // Type 0 entries add their key as an Int label, and a non-numeric key throws
        // NumberFormatException; type 1 adds the key as a device id; other types are skipped.
        for (fileDataBean in filters) {
            when (fileDataBean.value.type) {
                0 -> {
                    //标签
                    params.filters.label.add(fileDataBean.value.key.toInt())
                }

                1->{
                    //摄像头
                    params.devices?.add(fileDataBean.value.key)
                }
            }
        }



        // With no label filter chosen, every NewEventsLabelType key is sent, so an empty selection
        // queries all labels.
        if(params.filters.label.isEmpty()){
            for (type in NewEventsLabelType.values()) {
                params.filters.label.add(type.filterData.key.toInt())
            }
        }

        // Falls back to every held device when no device filter was chosen; the list was created
        // above, so the !! holds.
        if(params.devices.isNullOrEmpty()){
            params.devices!!.addAll(devices)
        }


        if(params.filters.label.isEmpty()){
            for (filterTypeDataBean in defaultLabels) {
                params.filters?.label?.add(filterTypeDataBean.key.toInt())
            }
        }
        if(params.filters.event.isEmpty()){
        }
        // face_id is created empty above, so faceIds is always copied in, each Number converted
        // with toLong.
        if(params.filters.face_id.isEmpty()){
            faceIds.forEach {
                params.filters?.face_id?.add(it.toLong())
            }
        }

        Log.i(this.logTag(), "updateFilterFace -- : ${faceIds}")

        startTime?.let { params.start_time = startTime }
        endTime?.let { params.end_time = endTime }
        //打印
        val logBuilder = StringBuilder()
        logBuilder.append("Dev: ")
        params.devices?.forEach {
            logBuilder.append("[${it}]")
        }
        logBuilder.append("Detection: ")
        params.filters?.label?.forEach {
            logBuilder.append("[${it}]")
        }
        Log.d(this.logTag(), logBuilder.toString())
        return params

    }

    /**
     * forward true adds days * 86,400,000 ms to selectedRange.startTime, false subtracts it, and
     * null keeps it; both ranges then span the whole day containing the result. For example, a
     * noon start with forward true gives the next day. The offset is Int arithmetic, exact for
     * days up to 24.
     */
    fun shiftTimeRangeByDays(forward: Boolean? = null, days: Int = 1) {
        val offsetDays = forward?.let { if (it) selectedRange.startTime + days * secondsPerDay.times(1000) else selectedRange.startTime - days * secondsPerDay.times(1000) }

        val startDay = TimeUtils.startOfDayInDefaultZone(offsetDays?:selectedRange.startTime)
        val endDay = TimeUtils.endOfDayInDefaultZone(offsetDays?:selectedRange.startTime)
        setTimeRange(startDay, endDay)
    }

    fun shiftDay(forward: Boolean) = shiftTimeRangeByDays(forward)

    fun setTimeRange(startTime: Long, endTime: Long) {
        Log.i(this.logTag(), "setStartTime resetAllTime:")
        selectedRange.setStartTime(startTime)
        selectedRange.endTime = endTime
        dayRange.setStartTime(startTime)
        dayRange.endTime = endTime
    }

    /**
     * Undoes separate edits to dayRange by copying selectedRange's bounds back into it.
     */
    fun restoreTimeRange(){
        dayRange.setStartTime(selectedRange.startTime)
        dayRange.endTime = selectedRange.endTime
    }

    /**
     * Selects the whole day, in the default zone, that contains resetTime.
     */
    fun resetToFullDay(resetTime:Long){
        val startDay = TimeUtils.startOfDayInDefaultZone(resetTime)
        val endDay = TimeUtils.endOfDayInDefaultZone(resetTime)
        Log.i(this.logTag(), "resetTimeToFullDay: $startDay-----$endDay")
        setTimeRange(startDay, endDay)
    }


}
