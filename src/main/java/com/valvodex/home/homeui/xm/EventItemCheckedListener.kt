/*
 * Applies a checked-state change from the adapter to the History model, refreshes that row and
 * updates the selection count.
 */
package com.valvodex.home.homeui.xm

import android.util.Log
import com.valvodex.home.homeui.edge.BaseEventFragment
import com.valvodex.baseuslibrary.extension.TAG
import com.valvodex.modular.http.bean.History
import com.valvodex.modular.utils.AppLog
import com.drake.brv.BindingAdapter

class EventItemCheckedListener(private val fragment: BaseEventFragment, private val adapter: BindingAdapter) : Function3<Int, Boolean, Boolean, Unit> {
    override fun invoke(position: Int, checked: Boolean, isAllChecked: Boolean) {
        AppLog.log(Log.DEBUG, adapter.TAG, "initRecyclerView onChecked: $position")
        val item = adapter.getModel<History>(position) // 获取当前项的数据对象
        // A request that matches the current state does nothing, so repeated calls never shift the
        // selected count.
        if (item.checked == checked) { // already in the requested state
        } else {
            item.checked = checked
            item.notifyChange()
            adapter.notifyItemChanged(position)
            fragment.selectDeleteModule.getSelectDeleteVm().changeSelectedCount(1, adapter.m(), checked)
        }
    }


}
