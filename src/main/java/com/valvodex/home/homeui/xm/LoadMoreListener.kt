/*
 * Load-more handler for the paged list. It logs through AppLog, then requests the next event list
 * on the IO dispatcher. Unlike RefreshListener, it does not restore the time range first, so it
 * uses the stateHolder's current dayRange.
 */
package com.valvodex.home.homeui.xm

import com.valvodex.home.homeui.edge.BaseEventFragment
import android.util.Log
import androidx.lifecycle.lifecycleScope
import com.valvodex.baseuslibrary.extension.tagOf
import com.valvodex.modular.utils.AppLog
import com.drake.brv.PageRefreshLayout
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class LoadMoreListener(private val  fragment: BaseEventFragment): (PageRefreshLayout) -> Unit{


        override fun invoke(pageRefreshLayout : PageRefreshLayout) {
            AppLog.log(Log.DEBUG, tagOf(pageRefreshLayout), "initListener: onLoadMore")
            fragment.lifecycleScope.launch(Dispatchers.IO) {
                Log.i(tagOf(this@LoadMoreListener),"getEventList: onLoadMore"+fragment.stateHolder.filters )
                // Params are built inside the coroutine, so filters and dayRange are read when it
                // runs, not when the listener fires.
                fragment.eventsViewModel.xmRequest.getEventList( fragment.stateHolder.buildEventListParams(fragment.stateHolder.dayRange.startTime,fragment.stateHolder.dayRange.endTime))
            }
        }


}
