/*
 * Sets up the event list adapter. It registers UIEvent rows with EventItemType and binds each row
 * through an EventItemBinder that holds the owning PlaybackEventView.
 */
package com.valvodex.devices.widget

import androidx.recyclerview.widget.RecyclerView
import com.valvodex.devices.viewmodel.UIEvent
import com.drake.brv.BindingAdapter

class PlaybackEventViewInitUI2(private val view: PlaybackEventView) : Function2<BindingAdapter, RecyclerView, Unit> {
    override fun invoke(adapter: BindingAdapter, recyclerView: RecyclerView) {
        adapter.addType<UIEvent>(EventItemType)
        adapter.onBind(EventItemBinder(view))
    }
}
