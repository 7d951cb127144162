/*
 * Marks the tapped child as selected and opens its event screen; unlike the live-view click, it
 * does not check whether the camera is online or upgrading.
 */
package com.valvodex.home.homeui.xm

import com.valvodex.home.datamodel.XmChildDeviceItem
import com.valvodex.modular.router.jump
import com.drake.brv.BindingAdapter

class ChildEventClickAction(private val fragment: SubHomeFragment) : (BindingAdapter.BindingViewHolder,Int) -> Unit {
    override fun invoke(holder: BindingAdapter.BindingViewHolder, position: Int) {
        val item = holder.getModel<XmChildDeviceItem>()
        val child = item.childData
        val device = item.parent.deviceData
        SubHomeFragment.selectChild(fragment,device, child, holder.modelPosition)
        fragment.jump("fragment_dev_event")
    }
}
