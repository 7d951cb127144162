/*
 * Handles a setting click on a device row: it puts the device into a bundle under "device", stores
 * it as current in the shared view model and opens the device setting route, leaving the custom-UI
 * flag untouched.
 */
package com.valvodex.home.homeui.xm

import android.os.Bundle
import com.valvodex.home.datamodel.XmDeviceItem
import com.valvodex.modular.router.jumpWithBundle
import com.drake.brv.BindingAdapter

class SettingClickCallback(private val fragment: SubHomeFragment) : Function2<BindingAdapter.BindingViewHolder, Number?, Unit> {
    override fun invoke(holder: BindingAdapter.BindingViewHolder, viewId: Number?) {
        val model = holder.getModel<XmDeviceItem>()
        val device = model.deviceData
        val bundle = Bundle()
        bundle.putParcelable("device", device)
        fragment.getXmShareViewModel().setCurrentDevice(device, -1)
        fragment.jumpWithBundle("fragment_device_setting", bundle)
    }
}
