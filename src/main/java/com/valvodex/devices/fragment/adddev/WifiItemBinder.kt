/*
 * Fills one Wi-Fi list row from its ScanWifiResult. The SSID becomes the name, the auth icon shows
 * only when auth is true, and the signal icon is picked from the RSSI.
 */
package com.valvodex.devices.fragment.adddev

import android.net.wifi.WifiManager
import android.util.Log
import android.view.View
import com.valvodex.baseuslibrary.extension.logTag
import com.valvodex.devices.R
import com.valvodex.devices.databinding.ItemWifiListBinding
import com.valvodex.modular.http.bean.ScanWifiResult
import com.drake.brv.BindingAdapter.BindingViewHolder

internal object WifiItemBinder : Function1<BindingViewHolder, Unit> {
    override fun invoke(holder: BindingViewHolder) {
        val dataWifi = holder.getModel<ScanWifiResult>()
        val binding = holder.getBinding<ItemWifiListBinding>()

        binding.wifiNameText.text = dataWifi.ssid
        // Logs the auth flag each time a row is bound.
        Log.i(logTag(holder), "initWifiRecyclerview: ${dataWifi.auth}")
        binding.ivAuth.visibility = if (dataWifi.auth) View.VISIBLE else View.GONE

        // With three levels the result is 0 to 2: an RSSI of -50 or stronger gives 2, and -100 or
        // weaker gives 0. Level 2 uses icon _4 and level 1 uses icon _1.
        val level = WifiManager.calculateSignalLevel(dataWifi.rssi, 3)
        when (level) {
            1 -> {
                binding.signalImage.setImageResource(R.drawable.svg_common_filled_wifi_12_1)
            }

            2 -> {
                binding.signalImage.setImageResource(R.drawable.svg_common_filled_wifi_12_4)
            }

            0 -> {
                binding.signalImage.setImageResource(R.drawable.svg_common_filled_wifi_12_null)
            }

            else -> {
                // This uses the same icon as level 0. With three levels, this branch is only a
                // fallback.
                binding.signalImage.setImageResource(R.drawable.svg_common_filled_wifi_12_null)
            }
        }
    }
}
