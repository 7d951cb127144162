/*
 * Collects device ids from a flow and shows the fragment's unresponsive-device popup. The dialog
 * is created once and then reused for later ids.
 */
package com.valvodex.home

import com.valvodex.modular.widget.DeviceUnresponsiveDialog
import kotlinx.coroutines.flow.FlowCollector

class DeviceUnresponsiveCollector(
    private val fragment: HomeFragment
) : FlowCollector<String> {
    override suspend fun emit(value: String) {
        val deviceId = value
        if (fragment.deviceUnresponsiveDialog == null) {
            fragment.deviceUnresponsiveDialog = DeviceUnresponsiveDialog(
                fragment.context, deviceId, fragment.xmShareViewModel.getDeviceName(deviceId)
            )
        }
        // Skipping the show call while the popup is open keeps repeated emissions from reopening
        // it.
        fragment.deviceUnresponsiveDialog?.takeIf { !it.isShowing }?.showPopupWindow()
    }
}
