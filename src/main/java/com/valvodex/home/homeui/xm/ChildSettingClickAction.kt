/*
 * Selects a child by position and opens device settings, sending the selection to two shared view
 * models.
 */
package com.valvodex.home.homeui.xm

import com.valvodex.home.datamodel.XmChildDeviceItem
import com.valvodex.modular.router.jump
import com.drake.brv.BindingAdapter

class ChildSettingClickAction(private val fragment: SubHomeFragment) : (BindingAdapter.BindingViewHolder,Int) -> Unit {
    override fun invoke(holder: BindingAdapter.BindingViewHolder, position: Int) {
        val item = holder.getModel<XmChildDeviceItem>()
        val child = item.childData
        val device = item.parent.deviceData
        // Only the child at the holder's position ends up selected; every other entry in the
        // parent's list is cleared.
        device.child_list?.forEachIndexed { index, child ->  child.isSelect = index == holder.modelPosition }
        fragment.xmShareViewModel.selectDevice(device,holder.modelPosition)
        // The serial number is published through the shared string LiveData for the settings
        // screen to read.
        fragment.sharedViewModel.stringLiveData.value = child.child_sn
        fragment.jump("fragment_device_setting")
    }
}
