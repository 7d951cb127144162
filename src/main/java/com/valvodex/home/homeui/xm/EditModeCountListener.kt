/*
 * Passes the new selected count to the select-delete view model, together with adapter.m(). The
 * callback it supplies forwards the all-selected result to the adapter only when adapter.v is not
 * null.
 */
package com.valvodex.home.homeui.xm

import com.valvodex.home.homeui.edge.BaseEventFragment
import com.drake.brv.BindingAdapter

internal class EditModeCountListener(
    private val fragment: BaseEventFragment,
    private val adapter: BindingAdapter
) : Function1<Int, Unit> {
    override fun invoke(selectList: Int) {
        fragment.selectDeleteModule.getSelectDeleteVm().updateSelectedCount(
            adapter.m(),
            selectList,
            { isAllSelected ->
                if (adapter.v != null) {
                    adapter.e(isAllSelected)
                }
            })
    }
}
