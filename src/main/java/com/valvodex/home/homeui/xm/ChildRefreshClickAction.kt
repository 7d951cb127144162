/*
 * Starts an online check for the tapped camera and shows the refresh spinner while it runs.
 */
package com.valvodex.home.homeui.xm

import com.valvodex.home.datamodel.XmChildDeviceItem
import com.drake.brv.BindingAdapter

class ChildRefreshClickAction(private val fragment: SubHomeFragment,private val adapter : BindingAdapter):(BindingAdapter.BindingViewHolder,Int) -> Unit{
    override fun invoke(holder: BindingAdapter.BindingViewHolder, position: Int) {
        val item = holder.getModel<XmChildDeviceItem>()
        // Without a serial number, nothing is requested and the row stays unchanged.
        val sn = item.childData.child_sn ?: return
        fragment.homeViewModel.checkCameraOnline(sn)
        // The flag must be set before notifyItemChanged so that the rebind shows the spinner.
        item.isRefreshing = true
        adapter.notifyItemChanged(holder.modelPosition)

    }
}
