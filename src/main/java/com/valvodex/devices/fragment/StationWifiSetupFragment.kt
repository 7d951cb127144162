/*
 * Lets the user send Wi-Fi credentials to the shared current device and shows whether the device
 * accepted them. loadData builds an XmExpands from that device and posts it to expandsLiveData,
 * whose observer shows a loading dialog and calls sendXmRequest. Scan results arrive through the
 * shared view model's scanWifiList and fill the list adapter. Tapping a list row or the action
 * button opens a password dialog that calls sendWifiConfig. The type10045Response observer then
 * either moves the flipper to its second child and records the new SSID, or offers a retry dialog.
 */
package com.valvodex.devices.fragment

import android.content.Context
import android.net.wifi.WifiInfo
import android.net.wifi.WifiManager
import android.os.Bundle
import android.util.Log
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.viewModels
import androidx.lifecycle.LifecycleOwner
import com.valvodex.baseuslibrary.extension.TAG
import com.valvodex.baseuslibrary.extension.clickWithTrigger
import com.valvodex.baseuslibrary.extension.observeLiveData
import com.valvodex.devices.R
import com.valvodex.devices.databinding.FragmentStationWifiSetupBinding
import com.valvodex.devices.databinding.ItemWifiListBinding
import com.valvodex.devices.viewmodel.StationWifiSetupViewmodel
import com.valvodex.modular.base.BaseFragment
import com.valvodex.modular.http.bean.ScanWifiResult
import com.valvodex.modular.http.bean.XmDeviceInfo
import com.valvodex.modular.router.jumpPopUpTo
import com.valvodex.modular.widget.CommonDialog
import com.valvodex.modular.widget.InputWifiPasswordDialog
import com.valvodex.router.annotation.Route
import com.drake.brv.BindingAdapter
import com.drake.brv.utils.divider
import com.drake.brv.utils.linear
import com.drake.brv.utils.setup
import com.xm.xm_mqtt.bean.XmExpands
import java.util.regex.Pattern

@Route
class StationWifiSetupFragment : BaseFragment<FragmentStationWifiSetupBinding>() {

    companion object {
        const val DEFAULT_INDEX: Int = 0x0
    }

    /**
     * Stays null until initData builds the list, so any scan list delivered before that is dropped
     * by the safe calls on models.
     */
    private var wifiAdapter: BindingAdapter? = null

    /**
     * Fragment-scoped instance; the with blocks below use it as the receiver for LiveData and
     * field access.
     */
    private val viewModelDelegate: StationWifiSetupViewmodel by viewModels()

    fun getViewModel(): StationWifiSetupViewmodel {
        return viewModelDelegate
    }

    /**
     * The wake key is null when either device_extend or platform is null. Setting the value
     * triggers the expandsLiveData observer, which starts the first request.
     */
    override fun loadData() {
        val device = getXmShareViewModel().getCurrentDevice()
        val expands = XmExpands()
        expands.sn = device.device_sn
        expands.wakeKey = device.device_extend?.platform?.wake_key
        expands.productId = device.product_id
        getViewModel().expandsLiveData.value = expands
    }

    /**
     * Binding the view model lets the layout read its fields directly.
     */
    override fun createBinding(inflater: LayoutInflater, container: ViewGroup?): FragmentStationWifiSetupBinding {
        return FragmentStationWifiSetupBinding.inflate(inflater, container, false).apply {
            setViewModel(getViewModel())
        }
    }

    /**
     * All three observers run inside with(getViewModel()), so unqualified names such as retryCount
     * and sendXmRequest belong to the view model.
     */
    override fun initFragmentLiveDataObserver(owner: LifecycleOwner) {
        with(getViewModel()) {
            observeLiveData(owner, getSharedViewModel().xmMqttResult.type10045Response) {
                hideLoadingDialog()
                // A null payload fails the isSuccess check and falls through to the failure
                // dialog, the same as an explicit failure.
                val data = it as XmDeviceInfo?
                if (data?.isSuccess == true) {
                    mBinding.viewFlipper.displayedChild = 1
                    val device = getXmShareViewModel().getCurrentDevice()
                    // The SSID is the first value of the credentials last sent. The updated device
                    // is written back to the shared view model.
                    device.device_info?.cur_ssid = getViewModel().wifiCredentials.internalValue.first
                    getXmShareViewModel().setXmCurrentDevice(device, null)
                } else {
                    CommonDialog.Builder(requireContext(), lifecycle)
                        .setTitle(getString(R.string.wifi_setup_failed_title))
                        .setSubMessageGravity(Gravity.START)
                        .setSubMessage(getString(R.string.wifi_setup_failed_retry_or_cancel))
                        .setNegativeButton(getString(R.string.retry)) { _, _ ->
                            showLoadingDialog()
                            // Retry passes null for both values instead of repeating the ssid and
                            // password.
                            sendWifiConfig(null, null)
                        }
                        .setPositiveButton(getString(R.string.cancel)) { _, _ ->
                        }
                        .setWidthRatio(0.8f)
                        .create()
                        .show()
                }
            }

            observeLiveData(owner, getSharedViewModel().xmMqttResult.scanWifiList) { data ->
                hideLoadingDialog()
                // Unchecked cast; a null payload clears the adapter.
                val wifiList = data as List<ScanWifiResult>?
                wifiAdapter?.models = wifiList

                // retryCount starts at 8 in initData and is reset to 0 whenever a list arrives.
                // timeoutSeconds becomes 0 for a null or empty list and 8 otherwise.
                retryCount.set(0)
                timeoutSeconds.set(
                    if (wifiList.isNullOrEmpty()) {
                        0
                    } else {
                        8
                    }
                )
            }

            // Fires on every new expands value, including the one posted by loadData.
            observeLiveData(owner, expandsLiveData) {
                showLoadingDialog(true)
                sendXmRequest()
            }
        }
    }

    override fun initListener() {
        mBinding.toolBar.setLeftClickListener {
            requireActivity().onBackPressedDispatcher.onBackPressed()
        }

        mBinding.wifiSearchBinding.actionButton.clickWithTrigger {
            // The button's current text is used as the SSID for the dialog.
            showInputPasswordDialog(mBinding.wifiSearchBinding.actionButton.text.toString())
        }

        mBinding.setUpSuccessBinding.nextButton.clickWithTrigger {
            jumpPopUpTo(
                "fragment_station_wifi_setup_guide",
                "fragment_station_wifi_setup"
            )
        }

        // The refresh icon clears the visible list before asking for a new scan, so stale entries
        // are not shown while loading.
        mBinding.wifiSearchBinding.firstImage.clickWithTrigger {
            showLoadingDialog(true)
            wifiAdapter?.models = null
            getViewModel().sendXmRequest()
        }
    }

    override fun initData(bundle: Bundle?) {
        val wifiManager =
            context?.getSystemService(Context.WIFI_SERVICE) as WifiManager
        // WifiInfo reports a known SSID wrapped in double quotes, and frequency is in MHz.
        val wifiInfo: WifiInfo = wifiManager.connectionInfo
        with(getViewModel()) {
            // Hidden while connected to a 5 GHz network or when the SSID is unknown
            resultLiveData.value =
                if (wifiInfo.frequency in 5000..5900 || wifiInfo.ssid.contains("unknown")) View.GONE else View.VISIBLE
            // With three levels the result is 0 to 2, and any value other than 0 or 1 gets the
            // strong icon.
            errorLiveData.value = when (WifiManager.calculateSignalLevel(wifiInfo.rssi, 3)) {
                0 -> R.mipmap.svg_wifi_weak
                1 -> R.mipmap.svg_wifi_mid
                else -> R.mipmap.svg_wifi_strong
            }
            // Removes every quote character, so "Home" wrapped in quotes becomes Home.
            ssidState.set(Pattern.compile("\"").matcher(wifiInfo.ssid).replaceAll(""))
            retryCount.set(8)
        }

        // The divider uses drawable st1 with 15 margins on each side and is hidden before the
        // first row and after the last.
        wifiAdapter = mBinding.wifiSearchBinding.wifiList.linear().divider {
            setDrawable(R.drawable.st1)
            setMargin(15, 15, true)
            startVisible = false
            endVisible = false
        }.setup {
            addType<ScanWifiResult> { R.layout.item_wifi_list }
            onBind {
                val model = getModel<ScanWifiResult>()
                val binding = getBinding<ItemWifiListBinding>()
                binding.wifiNameText.text = model.ssid
                Log.d(TAG, "initWifiRecyclerview: ${model.auth}")

                // The lock icon is shown only for networks whose auth flag is true.
                binding.ivAuth.visibility = if (model.auth) View.VISIBLE else View.GONE
                // Uses the same three-level mapping as the current-connection icon in initData.
                val signalLevel = WifiManager.calculateSignalLevel(model.rssi, 3)
                when (signalLevel) {
                    0 -> binding.signalImage.setImageResource(R.mipmap.svg_wifi_weak)
                    1 -> binding.signalImage.setImageResource(R.mipmap.svg_wifi_mid)
                    else -> binding.signalImage.setImageResource(R.mipmap.svg_wifi_strong)
                }
            }
            onClick(R.id.root_view) {
                val model = getModel<ScanWifiResult>()
                // A null SSID opens the dialog with an empty name.
                showInputPasswordDialog(model.ssid ?: "")
            }
        }
    }

    override fun initViewLiveDataObserver(owner: LifecycleOwner) {
    }

    /**
     * Does nothing when the fragment has no activity. On submit, the dialog closes, loading is
     * shown and the config is sent with this ssid. The result comes back through the
     * type10045Response observer.
     */
    private fun showInputPasswordDialog(ssid: String) {
        activity?.let {
            val dialog = InputWifiPasswordDialog(it, ssid)
            dialog.listener = object : InputWifiPasswordDialog.InputWifiPasswordDialogListener {
                override fun onPasswordInput(password: String) {
                    dialog.dismiss()
                    showLoadingDialog(true)
                    getViewModel().sendWifiConfig(ssid, password)
                }
            }
            dialog.show()
        }
    }

}
