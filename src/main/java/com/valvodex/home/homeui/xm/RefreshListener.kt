/*
 * Pull-to-refresh handler. It resets the stateHolder's time range, then requests the event list on
 * the IO dispatcher for the restored dayRange and current filters.
 */
package com.valvodex.home.homeui.xm

import com.valvodex.home.homeui.edge.BaseEventFragment
import android.util.Log
import androidx.lifecycle.lifecycleScope
import com.valvodex.baseuslibrary.extension.tagOf
import com.drake.brv.PageRefreshLayout
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class RefreshListener(private val  fragment: BaseEventFragment) : (PageRefreshLayout) -> Unit {
    override fun invoke(pageRefreshLayout : PageRefreshLayout) {

        // Called before launch so the params built in the coroutine already see the restored
        // range.
        fragment.stateHolder.restoreTimeRange()
        fragment.lifecycleScope.launch(Dispatchers.IO) {
            Log.i(tagOf(this@RefreshListener),"getEventList: onRefresh"+fragment.stateHolder.filters )
            fragment.eventsViewModel.xmRequest.getEventList( fragment.stateHolder.buildEventListParams( fragment.stateHolder.dayRange.startTime,fragment.stateHolder.dayRange.endTime))
        }
    }

}
