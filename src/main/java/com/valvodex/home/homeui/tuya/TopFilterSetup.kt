/*
 * Fills the top filter list with two row layouts: label filters show their display name, and time
 * entries show their time line text. Closing a label removes it from the fragment's
 * labelFilterMap. Deleting the time filter resets the minute range to the whole day. Each click
 * handler rebuilds the list from the remaining labels and then calls p() on the page layout.
 * Closing a label does nothing unless the page's refresh state is None.
 */
package com.valvodex.home.homeui.tuya

import androidx.recyclerview.widget.RecyclerView
import com.valvodex.home.R
import com.valvodex.home.databinding.FragmentTuyaEventDetailBinding
import com.valvodex.modular.databinding.ItemFilterBinding
import com.valvodex.modular.databinding.ItemFilterTimeBinding
import com.valvodex.modular.user.EventsTimeLIneType
import com.valvodex.modular.user.FilterTypeDataBean
import com.drake.brv.BindingAdapter
import com.scwang.smart.refresh.layout.constant.RefreshState

/**
 * Configures the top filter RecyclerView: registers item types,
 * sets up onBind data binding, and wires click listeners.
 */
internal class TopFilterSetup(private val fragment: TuyaBaseEventDetailFragment) : (BindingAdapter, RecyclerView) -> Unit {

    override fun invoke(adapter: BindingAdapter, rv: RecyclerView) {
        // The layout id is also the itemViewType, which onBind compares to choose the binding and
        // model types.
        adapter.addType<FilterTypeDataBean> { R.layout.item_filter }
        adapter.addType<EventsTimeLIneType> { R.layout.item_filter_time }
        adapter.onBind {
            if (itemViewType == R.layout.item_filter) {
                val binding = getBinding<ItemFilterBinding>()
                val filterBean = getModel<FilterTypeDataBean>()
                binding.text.text = filterBean.getDisplayName()
            } else if (itemViewType == R.layout.item_filter_time) {
                val binding = getBinding<ItemFilterTimeBinding>()
                val timeBean = getModel<EventsTimeLIneType>()
                binding.timeText.text = timeBean.timeLine
            }
        }
        adapter.onFastClick(R.id.icClose) {
            val binding = with(fragment) { getBinding<FragmentTuyaEventDetailBinding>() }
            // Only change the filters while the list is not refreshing
            if (binding.page.state == RefreshState.None) {
                val filterBean = getModel<FilterTypeDataBean>()

                // The map is keyed by the bean's key, so this drops exactly the closed label.
                fragment.stateHolder.labelFilterMap.remove(filterBean.key)
                fragment.refreshTopFilterRv(fragment.stateHolder.labelFilterMap.values.toMutableList())

                binding.page.p()
            }
        }
        adapter.onFastClick(R.id.icDeleteFilter) {
            with(fragment) {
                // Minutes 0 to 1439 cover every minute of a day, from 00:00 to 23:59, because 24 ×
                // 60 − 1 = 1439.
                stateHolder.startMinute = 0.0f
                stateHolder.endMinute = 1439.0f
                refreshTopFilterRv(stateHolder.labelFilterMap.values.toMutableList())
                val binding = getBinding<FragmentTuyaEventDetailBinding>()
                binding.page.p()
            }
        }
    }
}
