/*
 * Handles an event click on a device row: it stores the row's device as current in the shared view
 * model, then navigates to the device event route.
 */
package com.valvodex.home.homeui.xm

import com.valvodex.home.datamodel.XmDeviceItem
import com.valvodex.modular.router.jump
import com.drake.brv.BindingAdapter

class EventClickCallback(private val fragment: SubHomeFragment) : Function2<BindingAdapter.BindingViewHolder, Number?, Unit> {
    override fun invoke(holder: BindingAdapter.BindingViewHolder, viewId: Number?) {
        holder.getModel<XmDeviceItem>().deviceData.apply {
            fragment.getXmShareViewModel().setCurrentDevice(this, -1)
            fragment.jump("fragment_dev_event")
        }
    }
}
