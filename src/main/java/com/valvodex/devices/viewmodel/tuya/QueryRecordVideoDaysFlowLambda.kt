/*
 * Wraps the SDK's monthly recording query as a function that takes a continuation. Invoking it
 * passes the stored year and month to queryRecordDaysByMonth, together with a
 * QueryRecordVideoDaysCallback that resumes the continuation.
 */
package com.valvodex.devices.viewmodel.tuya

import android.util.Log
import com.valvodex.baseuslibrary.extension.TAG
import com.valvodex.modular.request.FlowDataResult
import com.valvodex.modular.utils.AppLog
import com.calverex.smart.camera.middleware.p2p.IThingSmartCameraP2P
import kotlin.coroutines.Continuation

internal class QueryRecordVideoDaysFlowLambda(
    private val viewModel: TuyaLiveViewModel,
    private val player: IThingSmartCameraP2P<Any>,
    private val year: Int,
    private val month: Int
) : (Continuation<FlowDataResult<TuyaLiveViewModel.FullMonthDays?>>) -> Unit {

    override fun invoke(continuation: Continuation<FlowDataResult<TuyaLiveViewModel.FullMonthDays?>>) {
        AppLog.log(Log.WARN, viewModel.TAG(), "queryRecordDaysByMonth: ")
        // The callback receives the same year and month because it builds FullMonthDays.monthKey
        // from them rather than from the SDK payload.
        player.queryRecordDaysByMonth(
            year,
            month,
            QueryRecordVideoDaysCallback(viewModel, continuation, year, month)
        )
    }
}
