/*
 * Resets a row's checked flag when the adapter reports a change of toggle mode.
 */
package com.valvodex.home.homeui.xm

import android.util.Log
import com.valvodex.home.homeui.edge.BaseEventFragment
import com.valvodex.baseuslibrary.extension.TAG
import com.valvodex.modular.http.bean.History
import com.valvodex.modular.utils.AppLog
import com.drake.brv.BindingAdapter

class EventItemToggleListener(private val fragment: BaseEventFragment, private val adapter: BindingAdapter) : Function3<Int, Boolean, Boolean, Unit> {
    override fun invoke(position: Int, toggleMode: Boolean, isEdit: Boolean) {
        AppLog.log(Log.DEBUG, adapter.TAG, "initRecyclerView onToggle: $toggleMode")
        adapter.getModel<History>(position).apply {
            // Entering toggle mode (true) unchecks the row; leaving it marks the row checked.
            this.checked = !toggleMode
        }
        // Only the position equal to adapter.m() minus one triggers a full refresh of
        // fragment.adapter; other calls change only the model.
        if (position == adapter.m() - 1) {
            fragment.adapter?.notifyDataSetChanged()
        }
    }
}
