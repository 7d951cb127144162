/*
 * Flips the child's isSet flag, selects the child and opens device settings.
 */
package com.valvodex.home.homeui.xm

import com.valvodex.home.datamodel.XmChildDeviceItem
import com.valvodex.modular.router.jump
import com.drake.brv.BindingAdapter

class ChildSetClickAction(private val fragment: SubHomeFragment): (BindingAdapter.BindingViewHolder,Int) -> Unit  {
    override fun invoke(holder: BindingAdapter.BindingViewHolder, position: Int) {
        val item = holder.getModel<XmChildDeviceItem>()
        val child = item.childData
        val device = item.parent.deviceData
        // A null flag counts as false, so the first tap sets it to true.
        child.isSet = !(child.isSet == true)
        SubHomeFragment.selectChild(fragment, device,child, holder.modelPosition)
        fragment.jump("fragment_device_setting")
    }
}
