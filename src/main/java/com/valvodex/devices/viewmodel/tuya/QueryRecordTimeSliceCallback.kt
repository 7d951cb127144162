/*
 * Turns the camera SDK's answer to a one-day recording query into a result for a suspended caller.
 * The JSON payload is parsed into record slices, and the slices are checked against the requested
 * day, measured in the device's time zone. Slices that pass become TimeBean start/end pairs and
 * resume the continuation with code 6. An empty list, a failed day check or an SDK failure instead
 * hands the continuation to RequestErrorHandler with no data.
 */
package com.valvodex.devices.viewmodel.tuya

import android.util.Log
import androidx.annotation.WorkerThread
import com.valvodex.baseuslibrary.extension.TAG
import com.valvodex.devices.datamodel.TuyaRecordInfoBean
import com.valvodex.devices.fragment.RequestErrorHandler
import com.valvodex.modular.request.FlowDataResult
import com.valvodex.modular.utils.AppLog
import com.calverex.smart.android.camera.timeline.TimeBean
import com.calverex.smart.camera.camerasdk.thingplayer.callback.OperationDelegateCallBack
import java.util.Calendar
import java.util.TimeZone
import java.util.concurrent.TimeUnit
import kotlin.coroutines.Continuation
import kotlin.coroutines.resume

class QueryRecordTimeSliceCallback(
    private val viewModel: TuyaLiveViewModel,
    private val continuation: Continuation<FlowDataResult<List<TimeBean>?>>,
    private val year: Int,
    private val month: Int,
    private val day: Int
) : OperationDelegateCallBack {
    @WorkerThread
    override fun onSuccess(
        sessionId: Int,
        requestId: Int,
        data: String
    ) {
        val tag = viewModel.TAG()
        AppLog.log(Log.WARN, tag, "queryRecordTimeSlice onSuccess")
        AppLog.log(Log.DEBUG, tag, "queryRecordTimeSlice onSuccess: $data")
        val tuyaRecordInfo = viewModel.gson.fromJson(data, TuyaRecordInfoBean::class.java)
        val timePieceList = tuyaRecordInfo.items
        // A null or empty slice list skips the day check entirely and goes out through
        // resumeWithFlowResult with code 7 and null data, unlike the other failure paths, which
        // pass code 6.
        if (timePieceList.isNullOrEmpty()) {
            RequestErrorHandler.resumeWithFlowResult(
                7,
                FlowDataResult.instance,
                null,
                continuation
            )
            return
        }
        val calendar = Calendar.getInstance()
        // The day window follows the camera's own time zone when the device reports one, and
        // otherwise falls back to the phone's default zone.
        val timeZoneId = viewModel.deviceBean?.timezoneId ?: TimeZone.getDefault().id
        calendar.timeZone = TimeZone.getTimeZone(timeZoneId)
        // The month parameter is 1-based, so month 5 becomes Calendar index 4; hour, minute and
        // second are set to zero, and any leftover milliseconds vanish in the division by 1000
        // below.
        calendar[year, month - 1, day, 0, 0] = 0
        val startTime = calendar.timeInMillis / 1000
        // The calendar is reset to the same midnight and then moved forward one calendar day, so
        // endTime is the next local midnight even when that day is 23 or 25 hours long.
        calendar[year, month - 1, day, 0, 0] = 0
        calendar.add(Calendar.DATE, 1)
        val endTime = calendar.timeInMillis / 1000
        // oneDay is a fixed 86400, so each test below accepts differences from 0 to 86399. For
        // example, a first slice ending 3600 s after startTime gives 3600 and passes, while one
        // ending before midnight gives a negative difference and fails that half of the test.
        val oneDay = TimeUnit.DAYS.toSeconds(1)
        // The slices are accepted only if the first one ends, or the last one starts, within the requested day
        if ((timePieceList.first().endTime - startTime in 0..<oneDay
                    || (endTime - timePieceList.last().startTime in 0..<oneDay))
            && timePieceList.isNotEmpty()
        ) {
            // Each slice maps to one TimeBean, in the same order, keeping its epoch-second start
            // and end values.
            val result = timePieceList.map {
                TimeBean().also { time ->
                    time.startTime = it.startTime.toInt()
                    time.endTime = it.endTime.toInt()
                }
            }
            continuation.resume(
                FlowDataResult.createResult(
                    6,
                    FlowDataResult.instance,
                    result
                )
            )
        } else {
            // Slices that fall outside the requested day are discarded, and the caller gets null
            // data with the message "no pass time check".
            AppLog.log(Log.WARN, tag, "queryRecordTimeSlice: data no pass time check")
            RequestErrorHandler.resumeWithDataResult(
                6,
                FlowDataResult.instance,
                null,
                "no pass time check",
                null,
                continuation
            )
        }
    }

    @WorkerThread
    override fun onFailure(sessionId: Int, requestId: Int, errCode: Int) {
        // The SDK error code is carried only inside this message text; the result itself has code
        // 6 and null data.
        val msg = "queryRecordTimeSlice onFailure, errCode: $errCode"
        AppLog.log(Log.ERROR, viewModel.TAG(), msg)
        RequestErrorHandler.resumeWithDataResult(
            6,
            FlowDataResult.instance,
            null,
            msg,
            null,
            continuation
        )
    }
}
