/*
 * Handles a quick-setting click on a device row: it toggles the row's custom-UI flag and redraws
 * the row, then stores the device as current and opens the device setting route with the device in
 * a bundle.
 */
package com.valvodex.home.homeui.xm

import android.os.Bundle
import com.valvodex.home.datamodel.XmDeviceItem
import com.valvodex.modular.router.jumpWithBundle
import com.drake.brv.BindingAdapter

class FastSettingClickCallback(private val fragment: SubHomeFragment,private val adapter: BindingAdapter) : Function2<BindingAdapter.BindingViewHolder, Number?, Unit> {
    override fun invoke(holder: BindingAdapter.BindingViewHolder, viewId: Number?) {
        holder.getModel<XmDeviceItem>().deviceData.apply {
            // Null counts as not set, so null becomes true.
            cusUIIsSet = if (this.cusUIIsSet == true) false else true
            adapter.notifyItemChanged(holder.c())
            val bundle = Bundle()
            bundle.putParcelable("device", this)
            fragment.getXmShareViewModel().setCurrentDevice(this, -1)
            fragment.jumpWithBundle("fragment_device_setting", bundle)
        }
    }
}
