package com.valvodex.devices.fragment.tuya

import com.valvodex.devices.datamodel.CameraSettingItem
import com.drake.brv.BindingAdapter
import androidx.recyclerview.widget.RecyclerView

class GroupItemListSetup(private val fragment: TuyaGeneralSettingFragment) :
    Function2<BindingAdapter, RecyclerView, Unit> {

    /**
     * Every row is a CameraSettingItem that GroupItemBinder binds and GroupItemClickHandler handles
     * on tap.
     */
    override fun invoke(bindingAdapter: BindingAdapter, recyclerView: RecyclerView) {
        bindingAdapter.addType<CameraSettingItem>(
            GroupItemLayoutResolver
        )
        bindingAdapter.onBind(
            GroupItemBinder
        )
        // root_view comes from com.calverex.smart.base.R, so the row layout must carry that id.
        bindingAdapter.onClick(
            com.calverex.smart.base.R.id.root_view,
            block = GroupItemClickHandler(fragment)
        )
    }
}
