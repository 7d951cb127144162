/*
 * Prepares the general setting list's adapter; the RecyclerView argument is never read. It
 * registers the two row types first, then gives RvBindHandler and RvClickHandler the fragment this
 * object was built with. RvClickHandler is passed together with the root_view id from
 * com.calverex.smart.base.R.
 */
package com.valvodex.devices.fragment.tuya

import androidx.recyclerview.widget.RecyclerView
import com.valvodex.devices.R
import com.valvodex.devices.datamodel.CameraSettingGroupItem
import com.valvodex.devices.datamodel.CameraSettingItem
import com.drake.brv.BindingAdapter

class GeneralSettingListSetup(private val fragment: TuyaGeneralSettingFragment) :
    Function2<BindingAdapter, RecyclerView, Unit> {

    override fun invoke(adapter: BindingAdapter, recyclerView: RecyclerView) {
        // CameraSettingItem rows always use item_tuya_setting, while CameraSettingGroupItem rows
        // get their layout id from GroupViewTypeResolver.
        adapter.addType<CameraSettingItem>(R.layout.item_tuya_setting)
        adapter.addType<CameraSettingGroupItem>(
            GroupViewTypeResolver
        )
        adapter.e =
            RvBindHandler(fragment)
        adapter.s(
            com.calverex.smart.base.R.id.root_view,
            block = RvClickHandler(fragment)
        )
    }
}
