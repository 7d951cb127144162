/*
 * Handles a station setting click: it clears the selection flag on each child device, stores the
 * station as current in the shared view model and opens the station setting route.
 */
package com.valvodex.home.homeui.xm

import com.valvodex.home.datamodel.XmDeviceItem
import com.valvodex.modular.router.jump
import com.drake.brv.BindingAdapter

class StationSettingClickCallback(private val fragment: SubHomeFragment) : Function2<BindingAdapter.BindingViewHolder, Number?, Unit> {
    override fun invoke(holder: BindingAdapter.BindingViewHolder, viewId: Number?) {
        holder.getModel<XmDeviceItem>().deviceData.apply {
            // A null child list skips the reset.
            child_list?.forEach {
                it.isSelect = false
            }
            fragment.getXmShareViewModel().setCurrentDevice(this, -1)
            fragment.jump("fragment_station_setting")
        }
    }
}
