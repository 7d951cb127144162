package com.valvodex.devices.fragment.tuya

import androidx.recyclerview.widget.RecyclerView
import com.valvodex.devices.R
import com.valvodex.devices.datamodel.CameraSettingGroupItem
import com.valvodex.devices.datamodel.CameraSettingItem
import com.drake.brv.BindingAdapter

class TuyaGeneralSettingFragmentInitRv3(private val fragment: TuyaGeneralSettingFragment) :
    Function2<BindingAdapter, RecyclerView, Unit> {

    override fun invoke(rv: BindingAdapter, view: RecyclerView) {
        // CameraSettingItem rows always use item_tuya_setting, while CameraSettingGroupItem rows
        // get their layout id from TuyaGeneralSettingFragmentInitRv31.
        rv.addType<CameraSettingItem>(R.layout.item_tuya_setting)
        rv.addType<CameraSettingGroupItem>(
            GroupViewTypeResolver
        )
        rv.e =
            RvBindHandler(fragment)
        rv.s(
            com.calverex.smart.base.R.id.root_view,
            block = RvClickHandler(fragment)
        )
    }
}
