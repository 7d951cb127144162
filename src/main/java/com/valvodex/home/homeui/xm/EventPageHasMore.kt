/*
 * Processes one page of DevEvent history for the event list and reports whether the loaded day
 * range's end time moved to the page's last timestamp. A refresh, or an index equal to
 * PageRefreshLayout.x1, posts select-all state 2 and sets mStateHolder.enabled to true only when
 * the page is empty. Any other page posts 3 only if the state was 1, and always sets enabled to
 * false. Both paths read and write the fragment's shared dayRange.
 */
package com.valvodex.home.homeui.xm

import android.util.Log
import com.valvodex.home.homeui.edge.BaseEventFragment
import com.valvodex.baseuslibrary.extension.tag
import com.valvodex.modular.http.bean.DevEvent
import com.valvodex.modular.utils.AppLog
import com.drake.brv.BindingAdapter
import com.drake.brv.PageRefreshLayout
import com.scwang.smart.refresh.layout.constant.RefreshState

import kotlin.jvm.internal.Lambda

class EventPageHasMore(private val fragment: BaseEventFragment, private val event: DevEvent) : Lambda<Boolean>(1),
    (BindingAdapter) -> Boolean {
    override fun invoke(adapter: BindingAdapter): Boolean {
        val isRefreshOrLoadMoreOfIndex =
            fragment.binding.eventPage.state == RefreshState.Refreshing || fragment.binding.eventPage.index == PageRefreshLayout.x1
        // Set only when the end of the loaded range was moved
        var endTimeUpdated: Boolean? = null
        val dataEmpty = event.history_list.isEmpty()
        if (isRefreshOrLoadMoreOfIndex) {
            fragment.selectDeleteModule.getSelectDeleteVm().postSelectAllState(2)
            if (dataEmpty) {
                AppLog.log(Log.DEBUG, adapter.tag(), "initLiveDataObserver isDateChange clear dataEmpty")
            } else {
                // A null last timestamp leaves endTime unchanged and the result false.
                event.history_list.lastOrNull()?.timestamp?.let {
                    fragment.mStateHolder.dayRange.endTime = it
                    endTimeUpdated = true
                    AppLog.log(
                        Log.DEBUG,
                        adapter.tag(),
                        "initLiveDataObserver isDateChange clear update endDate ${fragment.mStateHolder.dayRange.endTime}"
                    )
                }
            }
            fragment.mStateHolder.enabled.set(dataEmpty)
        } else {
            if (!dataEmpty) {
                fragment.selectDeleteModule.getSelectDeleteVm().selectAllState.value?.let {
                    if (it == 1)
                        fragment.selectDeleteModule.getSelectDeleteVm().postSelectAllState(3)
                }
                event.history_list.lastOrNull()?.let {
                    // A null timestamp compares as 0. For example, startTime 1000 with a last
                    // timestamp of 1500 sets endTime to 1500 and returns true, while a last
                    // timestamp of 900 leaves endTime as it was.
                    if ((it.timestamp ?: 0L) > fragment.mStateHolder.dayRange.startTime) {
                        fragment.mStateHolder.dayRange.endTime = it.timestamp!!
                        endTimeUpdated = true
                    }
                }
            }
            fragment.mStateHolder.enabled.set(false)
        }
        return endTimeUpdated ?: false
    }
}
