/*
 * Fetches one page of system messages through XMHttp and emits it into a flow. suspendCoroutine
 * bridges the callback API: XmDevDataResultCallback holds the continuation and resumes it with the
 * result, which is then emitted. The filters are fixed to tags 0 and 1 and five message types, and
 * the time window opens 180 days before the start of today.
 */
package com.valvodex.modular.request

import com.valvodex.baseuslibrary.utils.TimeUtils
import com.valvodex.modular.http.bean.messagecenter.XmDevMsg
import com.jalvivia.xmapi.XMHttp
import com.jalvivia.xmapi.bean.XMGetMessageSystemListParams
import kotlinx.coroutines.flow.FlowCollector
import kotlin.coroutines.suspendCoroutine

suspend fun FlowCollector<FlowDataResult<List<XmDevMsg>>>.emitXmDevData(
    size: Int, endTime: Long?
) {
    // Suspends until the callback resumes the continuation; if it is never resumed, the collector
    // stays suspended.
    emit(suspendCoroutine { coroutine ->
        val params = XMGetMessageSystemListParams()
        val filters = XMGetMessageSystemListParams.Filters().apply {
            tag = ArrayList<Int>().apply {
                add(0)
                add(1)
            }
            type = ArrayList<String>().apply {
                add("Shared")
                add("Payment")
                add("Version")
                add("Marketing")
                add("Warning")
            }
        }
        params.size = size
        // Only messages from the last 180 days, counted from the start of today
        params.start_time = TimeUtils.startOfDayInDefaultZone(System.currentTimeMillis()) - 180 * 24 * 3600 * 1000L
        // A null endTime requests the newest page, so the window runs up to now. An endTime at or
        // before start_time leaves end_time at whatever default the params object already holds.
        if (endTime == null) {
            params.end_time = System.currentTimeMillis()
        } else if (endTime > params.start_time) {
            params.end_time = endTime
        }
        params.filters = filters
        XMHttp.toGetMessageSystemList(params, XmDevDataResultCallback(coroutine))
    })
}
