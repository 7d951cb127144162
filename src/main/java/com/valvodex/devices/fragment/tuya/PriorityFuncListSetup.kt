/*
 * Registers CameraSettingItem rows with the item_commond_multi_text_arrow layout on a
 * BindingAdapter. Binding, cl_setting_item handling and iv_switch clicks go to three separate
 * handler objects, and each one receives the fragment.
 */
package com.valvodex.devices.fragment.tuya

import androidx.recyclerview.widget.RecyclerView
import com.valvodex.devices.R
import com.valvodex.devices.datamodel.CameraSettingItem
import com.drake.brv.BindingAdapter

/**
 * 描述：创建选项列表的adapter
 */
class PriorityFuncListSetup(
    private val fragment: TuyaDeviceSettingFragment
) : Function2<BindingAdapter, RecyclerView, Unit> {

    override fun invoke(adapter: BindingAdapter, recyclerView: RecyclerView) {
        adapter.apply {
            addType<CameraSettingItem>(R.layout.item_commond_multi_text_arrow)
            onBind(ItemBindHandler(fragment))
            s(R.id.cl_setting_item, block = ItemClickHandler(fragment))
            onClick(R.id.iv_switch, block = ItemSwitchClickHandler(fragment))
        }
    }

}
