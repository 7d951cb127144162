/*
 * Builds a device-connection screen that binds a DeviceConnectionViewmodel into its layout and
 * wires taps on its text rows to navigation routes, a help document and a confirmation dialog.
 * Whenever the shared current device changes, the view model refreshes its network state and
 * publishes a fresh XmExpands built from that device's serial, wake key and product id. A separate
 * shared result stream closes the loading dialog. On success it blanks the current device's
 * cur_ssid and hands the device back to setXmCurrentDevice. On failure it shows a toast.
 */
package com.valvodex.devices.fragment

import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.fragment.app.viewModels
import androidx.lifecycle.LifecycleOwner
import androidx.viewbinding.ViewBinding
import com.valvodex.baseuslibrary.extension.clickWithTrigger
import com.valvodex.baseuslibrary.extension.observe
import com.valvodex.devices.R
import com.valvodex.devices.databinding.FragmentDeviceConnectionBinding
import com.valvodex.devices.viewmodel.DeviceConnectionViewmodel
import com.valvodex.modular.base.BaseFragment
import com.valvodex.modular.http.url.H5UrlConstant
import com.valvodex.modular.router.jump
import com.valvodex.modular.widget.CommonDialog
import com.valvodex.router.annotation.Route
import com.xm.xm_mqtt.bean.XmExpands

@Route
class DeviceConnectionFragment : BaseFragment<ViewBinding>() {

    val viewModel : DeviceConnectionViewmodel by viewModels()

    override fun createBinding(inflater: LayoutInflater, container: ViewGroup?): ViewBinding {
        return FragmentDeviceConnectionBinding.inflate(inflater, container, false).apply {
            // The view model is attached at inflate time so layout expressions can read it. The
            // binding is returned as a plain ViewBinding, so initView casts it back to the
            // concrete type.
            setViewmodel(this@DeviceConnectionFragment.viewModel)
        }
    }

    override fun initView() {
        binding.cast<FragmentDeviceConnectionBinding>().apply {
            // Both toolbar actions use one listener class and are told apart only by the integer
            // passed with the fragment.
            toolBar.setLeftClickListener(DeviceConnectionClickListener(this@DeviceConnectionFragment, 0))
            toolBar.setRightIconClickListener(DeviceConnectionClickListener(this@DeviceConnectionFragment, 1))

            hintText.clickWithTrigger { jump("fragment_station_wifi_setup") }

            nameText.clickWithTrigger {
                // The dialog takes the fragment's lifecycle. Its confirm label sits on the
                // negative button and its cancel label on the positive one, and each button has
                // its own listener.
                CommonDialog.Builder(requireContext(), lifecycle).apply {
                    setTitle(getString(R.string.delete_wifi_config_title))
                    subMessageGravity = Gravity.START
                    subMessage = getString(R.string.device_name_not_available_tips)
                    setNegativeButton(getString(com.calverex.smart.bizbundle.initializer.R.string.confirm), FragmentDialogClickListener(this@DeviceConnectionFragment, 3))
                    setPositiveButton(getString(com.calverex.sdk.log.R.string.cancel), DismissDialogListener(14))
                    widthRatio = 0.8f
                    create().show()
                }
            }
            detailText.clickWithTrigger {
                openDocument(H5UrlConstant.DocPathType.HELP_STATION_HOW_SET_UP_WIFI)
            }
            timeText.clickWithTrigger {
                jump("fragment_location_suggestion")
            }

        }
    }

    override fun onViewReady() {

    }

    override fun initData(savedInstanceState: Bundle?) {
    }

    override fun initViewModelObservers(owner: LifecycleOwner) {
    }

    override fun initViewObservers(owner: LifecycleOwner) {
        // Each emission rebuilds XmExpands from scratch. A missing device_extend or platform
        // leaves wakeKey null.
        owner.observe(xmShareViewModel.deviceLive) { device ->
            viewModel.run {
                updateNetworkState(device)
                xmExpandsLiveData.value = XmExpands().apply {
                    sn = device.device_sn
                    wakeKey = device.device_extend?.platform?.wake_key
                    productId = device.product_id
                }
            }
        }

        owner.observe(sharedViewModel.xmMqttResult.type10048Result) {
            hideLoadingDialog()
            // Only an explicit false counts as failure. Both true and null take the success
            // branch.
            if (it == false) {
                showToastMessage("fail")
            } else {
                xmShareViewModel.getCurrentDevice().apply {
                    // If device_info is null, the SSID is left untouched, but the device is still
                    // passed back to setXmCurrentDevice with a null second argument.
                    device_info?.apply {
                        cur_ssid = ""
                    }
                    xmShareViewModel.setXmCurrentDevice(this, null)
                }
            }
        }
    }

    companion object {
        const val defaultCode: Int = 0
    }
}
