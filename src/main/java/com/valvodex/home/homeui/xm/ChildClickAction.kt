/*
 * Opens live view for a tapped child camera after it marks that child as selected on the fragment.
 */
package com.valvodex.home.homeui.xm

import com.valvodex.home.datamodel.XmChildDeviceItem
import com.valvodex.modular.router.jump
import com.drake.brv.BindingAdapter

class ChildClickAction(private val fragment: SubHomeFragment) : (BindingAdapter.BindingViewHolder,Int) -> Unit {
    override fun invoke(holder: BindingAdapter.BindingViewHolder, position: Int) {
        val item = holder.getModel<XmChildDeviceItem>()
        val child = item.childData
        val subDeviceUpgrade = child.isUpgrading()
        val superDeviceUpgrade = item.parent.deviceData.isUpgrading()
        // Offline cameras and any upgrade on the child or its parent make the tap do nothing.
        if (child.child_online_status == 0 || subDeviceUpgrade || superDeviceUpgrade) return
        SubHomeFragment.selectChild(fragment,item.parent.deviceData, child, holder.modelPosition)
        fragment.jump("fragment_live")
    }

}
