package com.valvodex.devices.fragment.tuya

import com.valvodex.devices.datamodel.CameraSettingItem
import com.drake.brv.BindingAdapter
import androidx.recyclerview.widget.RecyclerView

class TuyaGeneralSettingFragmentSetGroupItemAdapter2(private val fragment: TuyaGeneralSettingFragment) :
    Function2<BindingAdapter, RecyclerView, Unit> {

    /**
     * Every row is a CameraSettingItem that Adapter22 binds and Adapter23 handles on tap.
     */
    override fun invoke(bindingAdapter: BindingAdapter, it: RecyclerView) {
        bindingAdapter.addType<CameraSettingItem>(
            TuyaGeneralSettingFragmentSetGroupItemAdapter21
        )
        bindingAdapter.onBind(
            TuyaGeneralSettingFragmentSetGroupItemAdapter22
        )
        // root_view comes from com.calverex.smart.base.R, so the row layout must carry that id.
        bindingAdapter.onClick(
            com.calverex.smart.base.R.id.root_view,
            block = TuyaGeneralSettingFragmentSetGroupItemAdapter23(fragment)
        )
    }
}
