/*
 * Handles a tap on a Wi-Fi row by opening a password dialog for its SSID, using "unknown" when the
 * SSID is null. The dialog's listener is a WifiPasswordInputListener built with the same dialog,
 * fragment and SSID. The tap does nothing when the fragment has no activity.
 */
package com.valvodex.devices.fragment.adddev

import com.valvodex.modular.http.bean.ScanWifiResult
import com.valvodex.modular.widget.InputWifiPasswordDialog
import com.drake.brv.BindingAdapter.BindingViewHolder

class WifiItemClickHandler(private val fragment: AddTuyaCameraFragment) :
    Function2<BindingViewHolder, Int, Unit> {

    override fun invoke(holder: BindingViewHolder, viewId: Int) {
        val item = holder.getModel<ScanWifiResult>()
        val ssidName = item.ssid ?: "unknown"
        fragment.activity?.let { activity ->
            val inputWifiDialog = InputWifiPasswordDialog(activity, ssidName)
            inputWifiDialog.listener = WifiPasswordInputListener(inputWifiDialog, fragment, ssidName)
            inputWifiDialog.show()
        }
    }
}
