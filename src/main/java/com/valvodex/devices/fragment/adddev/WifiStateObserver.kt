/*
 * Reacts to a Boolean Wi-Fi state value for one of two host fragments. For AddTuyaCameraFragment
 * it refreshes the current-connection row from tuyaViewModel. With location on, it also clears the
 * Wi-Fi list and starts a Wi-Fi scan. For AddDeviceFragment it refreshes the same row from
 * viewModel and clears the BLE device list. It then walks a chain of checks: Bluetooth enabled,
 * fine location granted, GPS provider on. Only after all of them pass does it configure
 * XMBleManager once and start a BLE scan. When a check fails, that pass ends with a request or
 * dialog and starts no scan.
 */
package com.valvodex.devices.fragment.adddev

import android.Manifest
import android.bluetooth.BluetoothAdapter
import android.bluetooth.BluetoothManager
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.location.LocationManager
import android.net.wifi.WifiManager
import android.view.View
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import com.valvodex.baseuslibrary.extension.safeRun
import com.valvodex.devices.R
import com.valvodex.devices.databinding.FragmentAddTuyaCameraBinding
import com.valvodex.modular.utils.NetUtils
import com.valvodex.modular.widget.CommonDialog
import com.xm.ble.XMBleManager
import com.xm.ble.scan.BleScanRuleConfig
import java.util.regex.Pattern

/**
 * Wi-Fi 状態の LiveData オブザーバー (AddDeviceFragment / AddTuyaCameraFragment)。
 * 現在の Wi-Fi 表示を更新し、BLE スキャンを開始する。
 */
class WifiStateObserver(
    private val host: Fragment
) : (Any) -> Unit {

    override fun invoke(value: Any) {
        // A value that is not a Boolean throws on the cast, and on the Tuya path a false value is
        // passed on to refresh.
        if (host is AddTuyaCameraFragment) return refresh(host, value as Boolean)
        // Any host that is not AddTuyaCameraFragment must be an AddDeviceFragment, or this cast
        // throws ClassCastException.
        val fragment = host as AddDeviceFragment
        // False does nothing on this path: the row and the device list keep their state.
        if (value as Boolean) {
            //获取当前WiFi信号
            fragment.safeRun {
                val activity = fragment.activity
                if (activity != null) {
                    // wifiInfo is refreshed only on a Wi-Fi connection; otherwise the previously
                    // stored wifiInfo, which may be old or null, drives the row below.
                    if (NetUtils.getNetworkType(activity) == "WIFI") {
                        fragment.viewModel.wifiInfo =
                            (fragment.context?.getSystemService(Context.WIFI_SERVICE) as WifiManager).connectionInfo
                    }
                }
                // status is false when there is no wifiInfo or its frequency lies in 5000..5900
                // MHz, so 2437 gives true and 5180 gives false.
                val status: Boolean = if (fragment.viewModel.wifiInfo != null) {
                    (fragment.viewModel.wifiInfo?.frequency !in 5000..5900) //是否支持5.0G的频率
                } else {
                    false
                }
                fragment.mBinding.layoutWifiSearch.tvMyWifi.visibility = if (status) View.VISIBLE else View.GONE
                fragment.mBinding.layoutWifiSearch.tvCurrentConnect.visibility =
                    if (status) View.VISIBLE else View.GONE
                fragment.mBinding.layoutWifiSearch.ivAuth.visibility =
                    if (status) View.VISIBLE else View.GONE
                fragment.mBinding.layoutWifiSearch.ivWifiSignal.visibility =
                    if (status) View.VISIBLE else View.GONE
                // The icon and text are still set for a 5 GHz connection even though the four
                // views were just hidden.
                if (fragment.viewModel.wifiInfo != null) {
                    // With 3 levels the result is 0 to 2, and 2 falls into the else branch.
                    val level = WifiManager.calculateSignalLevel(fragment.viewModel.wifiInfo!!.rssi, 3)
                    when (level) {
                        0 -> {
                            fragment.mBinding.layoutWifiSearch.ivWifiSignal.setImageResource(R.mipmap.icon_signal_1)
                        }

                        1 -> {
                            fragment.mBinding.layoutWifiSearch.ivWifiSignal.setImageResource(R.mipmap.icon_signal_2)
                        }

                        else -> {
                            fragment.mBinding.layoutWifiSearch.ivWifiSignal.setImageResource(R.mipmap.icon_signal_3)
                        }
                    }
                    // WifiInfo reports a UTF-8 SSID wrapped in double quotes, so every quote is
                    // removed and "\"Home\"" becomes Home.
                    fragment.mBinding.layoutWifiSearch.tvCurrentConnect.text = fragment.viewModel.wifiInfo?.ssid?.let {
                        Pattern.compile("\"")
                            .matcher(it).replaceAll("")
                    }
                }
                // Clearing the list and notifying the adapter before scanning keeps earlier
                // results off screen; with a null bleAdapter only the data is cleared.
                fragment.deviceDataList.clear()
                fragment.bleAdapter?.notifyDataSetChanged()
                //开始扫描蓝牙设备
                val bluetoothAdapter =
                    (fragment.activity?.getSystemService(Context.BLUETOOTH_SERVICE) as BluetoothManager?)?.adapter
                // On a device without a Bluetooth adapter nothing further happens.
                if (bluetoothAdapter != null) {
                    if (!bluetoothAdapter.isEnabled) {
                        // Asks the user to enable Bluetooth with request code 1, and this pass
                        // does not scan.
                        fragment.startActivityForResult(
                            Intent(BluetoothAdapter.ACTION_REQUEST_ENABLE),
                            1
                        )
                    } else {
                        //检查权限
                        val permissionActivity = fragment.activity
                        // Continues when fine location is granted or when no activity is attached;
                        // in the latter case the LocationManager lookup below is null and nothing
                        // runs.
                        if (permissionActivity == null || ContextCompat.checkSelfPermission(
                                permissionActivity, Manifest.permission.ACCESS_FINE_LOCATION
                            )
                            == PackageManager.PERMISSION_GRANTED
                        ) {
                            val locationManager =
                                fragment.activity?.getSystemService(Context.LOCATION_SERVICE)
                            if (locationManager != null) {
                                // 判断定位服务是否开启
                                if (!(locationManager as LocationManager).isProviderEnabled(
                                        LocationManager.GPS_PROVIDER
                                    )
                                ) {
                                    // 提示开启定位服务
                                    val dialogBuilder = CommonDialog.Builder(
                                        fragment.requireContext(), fragment.lifecycle)
                                    // With the GPS provider off, a dialog explains that location
                                    // is needed for BLE; allow goes to
                                    // AddDeviceDialogClickListener with 0, cancel to
                                    // AddDeviceDismissListener with 1, and no scan starts.
                                    dialogBuilder.setTitle(fragment.getString(R.string.location_service_title))
                                    dialogBuilder.setMessage(fragment.getString(R.string.location_service_ble_message))
                                    dialogBuilder.setNegativeButton(
                                        fragment.getString(R.string.allow),
                                        AddDeviceDialogClickListener(fragment, 0)
                                    )
                                    dialogBuilder.setPositiveButton(
                                        fragment.getString(com.calverex.sdk.log.R.string.cancel),
                                        AddDeviceDismissListener(1)
                                    )
                                    dialogBuilder.widthRatio = 0.686f
                                    dialogBuilder.create().show()
                                } else {
                                    // Any running classic Bluetooth discovery is cancelled before
                                    // the BLE scan starts.
                                    bluetoothAdapter.cancelDiscovery()
                                    // 限定搜索蓝牙时间
                                    if (!fragment.viewModel.connecting) {
                                        // Configured only while connecting is false: no
                                        // reconnects, a 10000 ms connect timeout and a 5000 ms
                                        // operation timeout.
                                        XMBleManager.getInstance()
                                            .setReConnectCount(0)
                                            .setConnectOverTime((10 * 1000).toLong())
                                            .setOperateTimeout(5000)
                                        // Scan rule: no auto connect and a scan timeout of 30 *
                                        // 1000 = 30000 ms.
                                        val scanRuleConfig: BleScanRuleConfig =
                                            BleScanRuleConfig.Builder()
                                                .setAutoConnect(
                                                    false
                                                )
                                                .setScanTimeOut((30 * 1000).toLong())
                                                .build()
                                        XMBleManager.getInstance()
                                            .initScanRule(scanRuleConfig)
                                        // connecting becomes true so later passes skip the
                                        // configuration and go straight to the scan; nothing here
                                        // sets it back.
                                        fragment.viewModel.connecting = true
                                    }
                                    // The scan runs on every pass that gets here, whether or not
                                    // the manager was just configured, each time with a new
                                    // AddDeviceBleScanCallback bound to the fragment.
                                    XMBleManager.getInstance().scan(
                                        AddDeviceBleScanCallback(fragment)
                                    )
                                }
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * 刷新当前连接的 Wifi 信息，并在定位服务开启时开始扫描 Wifi 列表 (AddTuyaCameraFragment).
     * Nothing is refreshed or scanned when refresh is false.
     */
    private fun refresh(fragment: AddTuyaCameraFragment, refresh: Boolean) {
        if (refresh) {
            with(fragment.tuyaViewModel) {
                // mBinding must be a FragmentAddTuyaCameraBinding, or this cast throws.
                val bindingC = fragment.mBinding as FragmentAddTuyaCameraBinding
                // requireContext throws when the fragment is detached, and wifiInfo is only
                // replaced while on Wi-Fi, so a mobile connection keeps the stored value.
                if (NetUtils.getNetworkType(fragment.requireContext()) == "WIFI") {
                    wifiInfo =
                        (fragment.context?.getSystemService(Context.WIFI_SERVICE) as WifiManager).connectionInfo
                }
                // 不允许 5GHz 时，当前连接的 5GHz Wifi 不显示
                val currentWifiNameVisibility = wifiInfo != null &&
                        (allow5GHz || wifiInfo?.frequency !in 5000..5900)
                // With allow5GHz false, a connection at 5180 MHz hides the four views; with
                // allow5GHz true, or at 2437 MHz, they are shown.
                bindingC.layoutWifiSearch.apply {
                    tvMyWifi.visibility = if (currentWifiNameVisibility) View.VISIBLE else View.GONE
                    tvCurrentConnect.visibility =
                        if (currentWifiNameVisibility) View.VISIBLE else View.GONE
                    ivAuth.visibility =
                        if (currentWifiNameVisibility) View.VISIBLE else View.GONE
                    ivWifiSignal.visibility =
                        if (currentWifiNameVisibility) View.VISIBLE else View.GONE
                    // Icon and SSID are updated whenever wifiInfo exists, even when the row is
                    // hidden; 3 levels give 0 to 2, so the else branch only guards values outside
                    // that range.
                    wifiInfo?.let {
                        val wifiLevel = WifiManager.calculateSignalLevel(it.rssi, 3)
                        ivWifiSignal.setImageResource(
                            when (wifiLevel) {
                                0 -> R.mipmap.wifi_signal_level_0
                                1 -> R.mipmap.wifi_signal_level_1
                                2 -> R.mipmap.wifi_signal_level_2
                                else -> R.mipmap.wifi_signal_level_0
                            }
                        )
                        // Quotes are stripped from the SSID the same way as on the
                        // AddDeviceFragment path.
                        tvCurrentConnect.text = wifiInfo?.ssid?.let { ssid ->
                            Pattern.compile("\"").matcher(ssid).replaceAll("")
                        }
                    }
                }
                val activity = fragment.activity
                // Proceeds when permission is granted or no activity is attached; with no activity
                // the LocationManager lookup is null and nothing happens.
                if (activity == null || ContextCompat.checkSelfPermission(
                        activity,
                        Manifest.permission.ACCESS_FINE_LOCATION
                    ) == PackageManager.PERMISSION_GRANTED
                ) {
                    (fragment.activity?.getSystemService(Context.LOCATION_SERVICE) as LocationManager?)?.let { locationManager ->
                        if (!locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER)) {
                            // GPS off: a go-to-settings button handled by
                            // AddTuyaCameraDialogClickListener with 2 and a cancel button handled
                            // by AddDeviceDismissListener with 7, and the Wi-Fi scan is not
                            // started.
                            CommonDialog.Builder(fragment.requireContext(), fragment.lifecycle)
                                .apply {
                                    setTitle(fragment.getString(R.string.location_service_title))
                                    setMessage(fragment.getString(R.string.location_service_wifi_message))
                                    setNegativeButton(
                                        fragment.getString(R.string.location_go_settings),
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
                            // The list LiveData is reset to an empty list before startScan so
                            // older entries vanish; the scan view is shown even when no
                            // WifiManager is returned and startScan is skipped.
                            mWifiListLiveData.value = ArrayList()
                            ((fragment.context?.getSystemService(Context.WIFI_SERVICE)) as WifiManager?)?.startScan()
                            bindingC.layoutWifiSearch.scanView.visibility = View.VISIBLE
                        }
                    }
                }
            }
        }
    }
}
