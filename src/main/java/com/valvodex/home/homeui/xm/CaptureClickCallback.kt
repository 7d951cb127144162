/*
 * Handles a capture-button click on a device row: it starts an online check for the camera and
 * redraws the row in its refreshing state.
 */
package com.valvodex.home.homeui.xm

import com.valvodex.home.datamodel.XmDeviceItem
import com.drake.brv.BindingAdapter

class CaptureClickCallback(private val fragment: SubHomeFragment,private val adapter: BindingAdapter) : Function2<BindingAdapter.BindingViewHolder, Number?, Unit> {
    override fun invoke(holder: BindingAdapter.BindingViewHolder, viewId: Number?) {
        val model = holder.getModel<XmDeviceItem>()
        model.deviceData.apply {
            device_sn?.let {
                fragment.homeViewModel.checkCameraOnline(it)
                // OnBindItemCallback shows the refreshing animation on offline rows while this
                // flag is set.
                model.isRefreshing = true
                adapter.notifyItemChanged(holder.c())
            }
        }
    }
}
