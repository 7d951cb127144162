/*
 * Handles pull-to-refresh by emitting two refresh signals on the fragment's shared view model: one
 * for the home list and one for message center unread messages.
 */
package com.valvodex.home.homeui.xm

import com.valvodex.modular.viewmodel.SharedViewModel
import com.drake.brv.PageRefreshLayout

/**
 * 处理首页列表下拉刷新。
 */
internal class InitRecyclerViewRefresh(
    private val fragment: SubHomeFragment
) : Function1<PageRefreshLayout, Unit> {
    override fun invoke(_this: PageRefreshLayout) {
        // The PageRefreshLayout argument is not used, and both emits run in this order on each
        // pull.
        fragment.getSharedViewModel().emitRefresh(SharedViewModel.RefreshType.REFRESH_HOME)
        fragment.getSharedViewModel().emitRefresh(SharedViewModel.RefreshType.REFRESH_MSG_CENTER_UNREAD_MSG)
    }
}
