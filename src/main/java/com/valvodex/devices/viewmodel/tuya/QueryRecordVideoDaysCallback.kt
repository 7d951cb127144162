/*
 * Handles the SDK's answer to a monthly recording query. An empty payload resumes the continuation
 * through RequestErrorHandler with the message "Empty Data". Otherwise the JSON is parsed into
 * MonthDays, and its day list is wrapped in a FullMonthDays tagged with a year-month key and
 * returned with code 6. An SDK failure resumes with null data and a message carrying the error
 * code.
 */
package com.valvodex.devices.viewmodel.tuya

import android.text.TextUtils
import android.util.Log
import com.valvodex.baseuslibrary.extension.TAG
import com.valvodex.devices.fragment.RequestErrorHandler
import com.valvodex.modular.request.FlowDataResult
import com.valvodex.modular.utils.AppLog
import com.calverex.smart.camera.camerasdk.thingplayer.callback.OperationDelegateCallBack
import com.calverex.smart.camera.ipccamerasdk.bean.MonthDays
import kotlin.coroutines.Continuation
import kotlin.coroutines.resume

class QueryRecordVideoDaysCallback(
    private val viewModel: TuyaLiveViewModel,
    private val continuation: Continuation<FlowDataResult<TuyaLiveViewModel.FullMonthDays?>>,
    private val year: Int,
    private val month: Int
) : OperationDelegateCallBack {

    override fun onSuccess(
        sessionId: Int,
        requestId: Int,
        data: String
    ) {
        val tag = viewModel.TAG()
        AppLog.log(Log.WARN, tag, "queryRecordVideoDays onSuccess")
        AppLog.log(Log.DEBUG, tag, "queryRecordVideoDays onSuccess: $data")
        // TextUtils.isEmpty treats both null and "" as empty, so neither reaches the JSON parser.
        if (TextUtils.isEmpty(data)) {
            AppLog.log(Log.WARN, tag, "queryRecordDaysByMonth: Empty Data")
            RequestErrorHandler.resumeWithDataResult(
                6,
                FlowDataResult.instance,
                null,
                "Empty Data",
                null,
                continuation
            )
        } else {
            val monthDays = viewModel.gson.fromJson(data, MonthDays::class.java)
            val fullMonthDays = TuyaLiveViewModel.FullMonthDays(monthDays.dataDays)
            // The key is the year followed by a two-digit month: year 2030 with month 3 gives
            // "203003", and with month 11 gives "203011".
            fullMonthDays.monthKey =
                year.toString() + (if (month >= 10) month.toString() else "0$month")
            AppLog.log(Log.DEBUG, tag, "monthDays: ${fullMonthDays.monthKey} , ${fullMonthDays.dataDays}")
            continuation.resume(
                FlowDataResult.createResult(
                    6,
                    FlowDataResult.instance,
                    fullMonthDays
                )
            )
        }
    }

    /**
     * A failure yields code 6 and null data, with the error code appearing only in the message and
     * the log.
     */
    override fun onFailure(sessionId: Int, requestId: Int, errCode: Int) {
        val msg = "queryRecordVideoDays onFailure, errCode: $errCode"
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
