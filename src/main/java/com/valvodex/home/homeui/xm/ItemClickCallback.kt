/*
 * Opens the live screen for the clicked device row after storing its device as current in the
 * shared view model.
 */
package com.valvodex.home.homeui.xm

import com.valvodex.home.datamodel.XmDeviceItem
import com.valvodex.modular.router.jump
import com.drake.brv.BindingAdapter

class ItemClickCallback(private val fragment: SubHomeFragment) : Function2<BindingAdapter.BindingViewHolder, Number?, Unit> {
    override fun invoke(holder: BindingAdapter.BindingViewHolder, viewId: Number?) {
        holder.getModel<XmDeviceItem>().deviceData.apply {
            // Offline or upgrading devices ignore the click: return leaves invoke, so nothing is
            // stored and no navigation happens.
            if (!isOnline() || isUpgrading()) {
                return
            }
            fragment.getXmShareViewModel().setCurrentDevice(this, -1)
            fragment.jump("fragment_live")
        }
    }
}
