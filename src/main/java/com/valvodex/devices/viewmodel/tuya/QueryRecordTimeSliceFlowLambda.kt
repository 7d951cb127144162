/*
 * Wraps the SDK's per-day recording query as a function that takes a continuation, so a suspending
 * flow builder can wait on it. Invoking it starts the query for the stored year, month and day and
 * passes a QueryRecordTimeSliceCallback that later resumes the same continuation.
 */
package com.valvodex.devices.viewmodel.tuya

import android.util.Log
import com.valvodex.baseuslibrary.extension.TAG
import com.valvodex.modular.request.FlowDataResult
import com.valvodex.modular.utils.AppLog
import com.calverex.smart.android.camera.timeline.TimeBean
import com.calverex.smart.camera.middleware.p2p.IThingSmartCameraP2P
import kotlin.coroutines.Continuation

internal class QueryRecordTimeSliceFlowLambda(
    private val viewModel: TuyaLiveViewModel,
    private val player: IThingSmartCameraP2P<Any>,
    private val year: Int,
    private val month: Int,
    private val day: Int
) : (Continuation<FlowDataResult<List<TimeBean>?>>) -> Unit {

    /**
     * Returns as soon as the query is issued; the result arrives later, through the callback, on
     * an SDK worker thread.
     */
    override fun invoke(continuation: Continuation<FlowDataResult<List<TimeBean>?>>) {
        val tag = viewModel.TAG()
        AppLog.log(Log.WARN, tag, "queryRecordTimeSliceFlow: start")
        // The same date values go to both the SDK and the callback, which treats month as 1-based
        // when building its day window.
        player.queryRecordTimeSliceByDay(
            year,
            month,
            day,
            QueryRecordTimeSliceCallback(
                viewModel,
                continuation,
                year,
                month,
                day
            )
        )
    }
}
