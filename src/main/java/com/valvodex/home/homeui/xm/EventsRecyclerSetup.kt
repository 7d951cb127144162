/*
 * Configures the events RecyclerView adapter: History items use adapter_events and are bound by
 * EventItemBinder, with separate handlers for taps on rightLayout, fast taps on cb_select, checked
 * changes and toggle-mode changes, each sharing the fragment and this adapter.
 */
package com.valvodex.home.homeui.xm

import com.valvodex.home.homeui.edge.BaseEventFragment
import androidx.recyclerview.widget.RecyclerView
import com.valvodex.home.R
import com.valvodex.modular.http.bean.History
import com.drake.brv.BindingAdapter

class EventsRecyclerSetup(private val fragment: BaseEventFragment) : Function2<BindingAdapter, RecyclerView, Unit> {
    override fun invoke(adapter: BindingAdapter, recyclerView: RecyclerView) {
        adapter.addType<History> { R.layout.adapter_events }
        adapter.onBind(EventItemBinder(fragment))
        adapter.onClick(R.id.rightLayout, block = EventItemClickListener(fragment, adapter))
        adapter.onFastClick(R.id.cb_select, block = EventItemFastClickListener(adapter))
        adapter.onChecked(EventItemCheckedListener(fragment, adapter))
        adapter.onToggle(EventItemToggleListener(fragment, adapter))
    }

}
