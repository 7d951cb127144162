/*
 * Removes the tapped filter chip. Its key is dropped from the view model's selectedFilters, then
 * the top filter list is rebuilt and the events are refreshed with the remaining filters.
 */
package com.valvodex.devices.widget

import com.valvodex.modular.user.FilterTypeDataBean
import com.drake.brv.BindingAdapter

internal class FilterItemRemoveClick(private val view: PlaybackEventView) : (BindingAdapter.BindingViewHolder, Int) -> Unit {

    override fun invoke(viewHolder: BindingAdapter.BindingViewHolder, int: Int) {
        viewHolder.getModel<FilterTypeDataBean>().apply {
            this@FilterItemRemoveClick.view.viewModel.selectedFilters.remove(this.key)
        }
        this@FilterItemRemoveClick.view.initTopFilterRv()
        PlaybackEventView.refreshData(this@FilterItemRemoveClick.view)
    }
}
