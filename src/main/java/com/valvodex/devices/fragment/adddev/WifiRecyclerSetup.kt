/*
 * Sets up the BRV adapter for the Wi-Fi list. Each ScanWifiResult row is bound with its SSID, an
 * ivAuth icon shown only when auth is true, and one of three signal icons. Tapping a row stores
 * its SSID as deviceName in the fragment's viewModel and opens a password dialog. Once a password
 * is entered, the code moves the viewModel to step 5 and sends a ConfigWifiBean over BLE through
 * XMBleManager with the viewModel's write callback. It then arms the fragment's timeout handler.
 * ssid, bssid and deviceSn are read from that viewModel as they stand at the moment the password
 * is submitted.
 */
package com.valvodex.devices.fragment.adddev

import android.net.wifi.WifiManager
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.valvodex.baseuslibrary.extension.logTag
import com.valvodex.devices.R
import com.valvodex.devices.databinding.ItemWifiListBinding
import com.valvodex.devices.fragment.RequestErrorHandler
import com.valvodex.modular.http.bean.ScanWifiResult
import com.valvodex.modular.utils.RegionUtils
import com.valvodex.modular.widget.InputWifiPasswordDialog
import com.drake.brv.BindingAdapter
import com.xm.ble.XMBleManager
import com.xm.ble.bean.ConfigWifiBean

/**
 * Wi-Fi 一覧の setup ブロック。
 * 項目をタップすると Wi-Fi パスワード入力ダイアログを表示し、BLE 経由で配網する。
 */
class WifiRecyclerSetup(
    private val fragment: AddDeviceFragment
) : (BindingAdapter, RecyclerView) -> Unit {

    override fun invoke(wifiList: BindingAdapter, view: RecyclerView) {
        val fragment = this.fragment
        wifiList.addType<ScanWifiResult> { R.layout.item_wifi_list }
        wifiList.onBind {
            val wifiData = getModel<ScanWifiResult>()
            val binding = getBinding<ItemWifiListBinding>()
            binding.wifiNameText.text = wifiData.ssid
            RequestErrorHandler.logFlagged("initWifiRecyclerview: ", wifiData.auth, 3, this.logTag())
            binding.ivAuth.visibility = if (wifiData.auth) View.VISIBLE else View.GONE
            // Level 0, the weakest of 0 to 2, shows icon_signal_1 here, the same as in the
            // current-connection row.
            val level = WifiManager.calculateSignalLevel(wifiData.rssi, 3)
            // calculateSignalLevel with 3 levels yields 0 to 2, so level 1 picks icon_signal_2 and
            // level 2 falls to icon_signal_3.
            when (level) {
                0 -> binding.signalImage.setImageResource(R.mipmap.icon_signal_1)
                1 -> binding.signalImage.setImageResource(R.mipmap.icon_signal_2)
                else -> binding.signalImage.setImageResource(R.mipmap.icon_signal_3)
            }
        }
        // Reacts to taps on the view with the base module's root_view id inside each row.
        wifiList.onClick(com.calverex.smart.base.R.id.root_view) {
            val data = getModel<ScanWifiResult>()
            //提示输入wifi密码
            fragment.viewModel.deviceName = data.ssid
            // deviceName was just set from the tapped SSID, and the empty-string fallback covers a
            // null SSID so the dialog always gets a String.
            val wifiName = fragment.viewModel.deviceName ?: ""
            // With no attached activity the tap is ignored and no dialog appears.
            fragment.activity?.also { activity ->
                val inputWifiPwdDialog = InputWifiPasswordDialog(activity, wifiName)
                inputWifiPwdDialog.listener = object :
                    InputWifiPasswordDialog.InputWifiPasswordDialogListener {
                    override fun onPasswordInput(password: String) {
                        // The dialog is dismissed and the step advanced before the BLE write is
                        // started.
                        inputWifiPwdDialog.dismiss()
                        fragment.viewModel.updateStep(5)
                        //当前是蓝牙配网
                        //当前是XM函数
                        val configBean = ConfigWifiBean()
                        configBean.host = fragment.viewModel.ssid                      //wifiSSID/wifi ssid
                        configBean.address = fragment.viewModel.bssid                  //wifiMac/wifi mac
                        configBean.ssid = fragment.viewModel.deviceName                //设备连接的SSID
                        val region = RegionUtils.getSavedRegion()
                        // With no saved region or a null tel, the country code falls back to 1,
                        // and a saved tel of "81" becomes 81.
                        configBean.code = region?.tel?.toInt() ?: 1 //国家/表示国家区号
                        // deviceSn is turned into text with toString(), and a null deviceSn leaves
                        // token null.
                        configBean.token = fragment.viewModel.deviceSn?.toString()          //sn
                        configBean.pwd = password                                      //wifiPwd/wifi password
                        XMBleManager.getInstance().configWiFi(configBean, fragment.viewModel.mXMWriteCallback)
                        // 3 * 60 * 1000L is 180000 ms, so after three minutes an empty message
                        // with what 0 reaches timeoutHandler unless it is removed first.
                        fragment.timeoutHandler.sendEmptyMessageDelayed(0, 3 * 60 * 1000L)
                    }
                }
                inputWifiPwdDialog.show()
            }
        }
    }
}
