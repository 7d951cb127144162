package com.valvodex.devices.fragment.adddev

import android.Manifest
import android.content.Context
import android.content.pm.PackageManager
import android.location.LocationManager
import android.net.wifi.WifiManager
import android.view.View
import androidx.core.content.ContextCompat
import com.valvodex.devices.databinding.FragmentAddTuyaCameraBinding
import com.valvodex.modular.utils.NetUtils
import com.valvodex.modular.widget.CommonDialog
import java.util.regex.Pattern

/**
 * WifiStateObserver.kt
 * 刷新当前连接的 Wifi 信息，并在定位服务开启时开始扫描 Wifi 列表
 */
internal class WifiStateObserver(
    private val fragment: AddTuyaCameraFragment
) : Function1<Boolean, Unit> {
    /**
     * Nothing is refreshed or scanned when refresh is false.
     */
    override fun invoke(refresh: Boolean) {
        if (refresh) {
            with(fragment.viewModel) {
                val bindingC = fragment.mBinding as FragmentAddTuyaCameraBinding
                // wifiInfo is only replaced while on Wi-Fi. Otherwise the previously stored value
                // stays and may still be displayed.
                if (NetUtils.getNetworkType(fragment.requireContext()) == "WIFI") {
                    wifiInfo =
                        (fragment.context?.getSystemService(Context.WIFI_SERVICE) as WifiManager).connectionInfo
                }
                // 不允许 5GHz 时，当前连接的 5GHz Wifi 不显示
                val currentWifiNameVisibility = wifiInfo != null &&
                        (allow5GHz || wifiInfo?.frequency !in 5000..5900)
                // These four views share one visibility. The signal icon and SSID below are still
                // updated whenever wifiInfo is non-null, even when hidden.
                bindingC.layoutWifiSearch.apply {
                    tvMyWifi.visibility = if (currentWifiNameVisibility) View.VISIBLE else View.GONE
                    tvCurrentConnect.visibility =
                        if (currentWifiNameVisibility) View.VISIBLE else View.GONE
                    ivAuth.visibility =
                        if (currentWifiNameVisibility) View.VISIBLE else View.GONE
                    ivWifiSignal.visibility =
                        if (currentWifiNameVisibility) View.VISIBLE else View.GONE
                    wifiInfo?.let {
                        // Levels range from 0 to 2. The else branch falls back to the level 0
                        // icon.
                        val wifiLevel = WifiManager.calculateSignalLevel(it.rssi, 3)
                        ivWifiSignal.setImageResource(
                            when (wifiLevel) {
                                0 -> 2131689710
                                1 -> 2131689702
                                2 -> 2131689704
                                else -> 2131689710
                            }
                        )
                        // The SSID is reported wrapped in double quotes, and every quote is
                        // stripped, so "Home" becomes Home.
                        tvCurrentConnect.text = wifiInfo?.ssid?.let { ssid ->
                            Pattern.compile("\"").matcher(ssid).replaceAll("")
                        }
                    }
                }
                val activity = fragment.activity
                // A detached fragment with no activity skips the permission check. The location
                // lookup below then finds no service and does nothing.
                if (activity == null || ContextCompat.checkSelfPermission(
                        activity,
                        Manifest.permission.ACCESS_FINE_LOCATION
                    ) == PackageManager.PERMISSION_GRANTED
                ) {
                    (fragment.activity?.getSystemService(Context.LOCATION_SERVICE) as LocationManager?)?.let { locationManager ->
                        if (!locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER)) {
                            CommonDialog.Builder(fragment.requireContext(), fragment.lifecycle)
                                .apply {
                                    setTitle(fragment.getString(2131956018))
                                    setMessage(fragment.getString(2131952120))
                                    setNegativeButton(
                                        fragment.getString(2131951998),
                                        AddTuyaCameraDialogClickListener(fragment, 2)
                                    )
                                    setPositiveButton(
                                        fragment.getString(com.calverex.sdk.log.R.string.cancel),
                                        AddDeviceDismissListener(7)
                                    )
                                    widthRatio = 0.8f
                                }
                                .create()
                                .show()
                        } else {
                            // The list is emptied before a new scan so stale networks are not
                            // shown alongside new results.
                            wifiListLiveData.setData(ArrayList())
                            ((fragment.context?.getSystemService(Context.WIFI_SERVICE)) as WifiManager?)?.startScan()
                            bindingC.layoutWifiSearch.scanView.visibility = View.VISIBLE
                        }
                    }
                }
            }
        }
    }
}
