/*
 * Device settings screen with an LED switch, a storage entry, a Wi-Fi boost toggle that switches
 * the device's country code, and a Wi-Fi signal test entry. onViewReady picks the device and hands
 * it to DeviceSettingViewModel. Observers of its device and device-info LiveData then draw the
 * screen. Button clicks send commands through the view model, and the replies arrive on
 * sharedViewModel.xmMqttResult, whose observers write the new values back into the same
 * XmDeviceInfo object and push it to the view model. The reply handlers expect deviceInfoLiveData
 * to hold an XmDeviceInfo and deviceExpandsLiveData a DeviceExpands before they run.
 */
package com.valvodex.devices.fragment

import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.view.isGone
import androidx.fragment.app.viewModels
import androidx.lifecycle.LifecycleOwner
import com.valvodex.baseuslibrary.extension.TAG
import com.valvodex.baseuslibrary.extension.clickWithTrigger
import com.valvodex.baseuslibrary.extension.observe
import com.valvodex.devices.R
import com.valvodex.devices.databinding.FragmentGeneralSettingBinding
import com.valvodex.devices.viewmodel.DeviceSettingViewModel
import com.valvodex.modular.base.BaseFragment
import com.valvodex.modular.http.bean.DevCountryCode
import com.valvodex.modular.http.bean.Device
import com.valvodex.modular.http.bean.DeviceCategory
import com.valvodex.modular.http.bean.DeviceExpands
import com.valvodex.modular.http.bean.XmDeviceInfo
import com.valvodex.modular.http.bean.europeanCountryCodes
import com.valvodex.modular.router.jump
import com.valvodex.modular.utils.AnalyticsEvent
import com.valvodex.modular.utils.FirebaseAnalyticsHelper
import com.valvodex.modular.utils.RegionUtils
import com.valvodex.router.annotation.Route
import com.xm.xm_mqtt.bean.XmExpands
import java.util.Locale

/**
 * 设置
 */
@Route
class GeneralSettingFragment : BaseFragment<FragmentGeneralSettingBinding>() {

    /**
     * Scoped to this fragment by viewModels(), so it holds the current device, its info and the
     * LED state only for this screen.
     */
    val deviceSettingViewModel: DeviceSettingViewModel by viewModels()

    companion object {
        const val DEFAULT_INDEX = 0
    }

    /**
     * A device is set only when an arguments bundle exists; a missing "device" entry falls back to
     * xmShareViewModel.currentDevice, and with no bundle nothing is set.
     */
    override fun onViewReady() {
        arguments?.let {
            deviceSettingViewModel.setCurrentDevice(it.getParcelable("device") ?: xmShareViewModel.currentDevice)
        }
    }

    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
    }

    override fun createBinding(inflater: LayoutInflater, parent: ViewGroup?): FragmentGeneralSettingBinding {
        return FragmentGeneralSettingBinding.inflate(inflater, parent, false)
    }


    override fun initView() {
        // The toolbar's left button and the LED switch share GeneralSettingClickListener and are
        // told apart by the second argument, 0 or 1.
        binding.toolbar.setLeftClickListener(GeneralSettingClickListener(this, 0))
        binding.switchLed.setOnClickListener(GeneralSettingClickListener(this, 1))
        binding.clStorage.clickWithTrigger {
            this@GeneralSettingFragment.jump("fragment_camera_storage")
        }
        binding.ivWifiBoost.clickWithTrigger {
            // The loading dialog shown here is closed by the devCountryCode or devCountryCodeError
            // observers below.
            showLoadingDialog2(true)

            // The trimmed tel of the saved region picks the fallback code: a tel in
            // europeanCountryCodes gives EU, " 1 " trims to "1" and gives USA, and any other tel
            // gives Japan.
            val currentRegion = RegionUtils.getSavedRegion()?.tel?.trim()
            val regionEnum = if (europeanCountryCodes.contains(currentRegion)) {
                DevCountryCode.EU
            } else if (currentRegion == "1") {
                DevCountryCode.USA
            } else {
                DevCountryCode.Japan
            }
            // 当前为美国码时切回所在地区的国家码，否则切换为美国码
            val oldCountry = (deviceSettingViewModel.deviceInfoLiveData.value as XmDeviceInfo).CountryCode
            // This is a toggle: a device on the USA code goes back to the regional code, and any
            // other or null code becomes USA. With old = USA and tel "1", the regional code is
            // also USA, so USA is sent again.
            val newCountry = if (oldCountry != null && oldCountry == DevCountryCode.USA.value)
                regionEnum.value else DevCountryCode.USA.value
            deviceSettingViewModel.sendCountryCode(newCountry)
        }

        binding.tvTestWifiSignal.clickWithTrigger {
            this@GeneralSettingFragment.jump("fragment_wifi_signal_test")
        }
    }

    override fun initViewModelObservers(owner: LifecycleOwner) {
    }

    override fun initViewObservers(owner: LifecycleOwner) {
        // The storage row is shown only for CAMERA_INDEPENDENCE devices.
        observe(owner, deviceSettingViewModel.currentDeviceLiveData.liveData) {
            binding.clStorage.isGone = it.category != DeviceCategory.CAMERA_INDEPENDENCE.value
            deviceSettingViewModel.applyDeviceState(it)
        }
        // A null light_status counts as 0 (off). The boost icon shows its "open" image only when
        // the country code equals the USA value.
        observe(owner, deviceSettingViewModel.deviceInfoLiveData.liveData) {
            deviceSettingViewModel.ledStateLiveData.value = it.light_status ?: 0
            binding.tvCurrentWifiSsid.text = it.cur_ssid
            binding.ivWifiBoost.setImageResource(
                    if (it.CountryCode != null && it.CountryCode == DevCountryCode.USA.value)
                        R.mipmap.ic_wifi_dialog_boost_open else R.mipmap.ic_wifi_dialog_boost)
            // The server value is uppercased before comparing, so "us" or "Us" also hides the
            // signal test and boost rows.
            binding.testWifiSignalDevide.isGone = RegionUtils.getSavedRegion()?.server?.uppercase(Locale.ROOT) == "US"
            binding.ivWifiBoost.isGone = RegionUtils.getSavedRegion()?.server?.uppercase(Locale.ROOT) == "US"
            binding.tvWifiBoost.isGone = RegionUtils.getSavedRegion()?.server?.uppercase(Locale.ROOT) == "US"

            Log.i(TAG, "cusCategory: ${it.cusCategory}")
            // The current Wi-Fi rows are hidden for CAMERA_WITH_STATION devices.
            binding.tvCurrentWifi.visibility = if (it.cusCategory == DeviceCategory.CAMERA_WITH_STATION.value) View.GONE else View.VISIBLE
            binding.tvCurrentWifiSsid.visibility = if (it.cusCategory == DeviceCategory.CAMERA_WITH_STATION.value)  View.GONE else View.VISIBLE
            binding.tvCurrentWifiDevide.visibility = if (it.cusCategory == DeviceCategory.CAMERA_WITH_STATION.value)  View.GONE else View.VISIBLE
        }

        // LED状态变化时刷新Switch开关的选中状态
        observe(owner, deviceSettingViewModel.ledStateLiveData.liveData) { ledStatus ->
            binding.switchLed.isChecked = (ledStatus == 1)
        }


        // LED 设置结果：成功则更新设备信息，失败则提示
        observe(owner, sharedViewModel.xmMqttResult.type10003Response) { info->
            hideLoadingDialog()
            // On success the light status is written into the XmDeviceInfo object held by the view
            // model, and that object is then passed to updateDeviceInfo. The LED LiveData is set
            // too, which refreshes the switch. On failure only a toast is shown.
            if (info?.isSuccess == true) {
                val deviceInfo = deviceSettingViewModel.deviceInfoLiveData.value as XmDeviceInfo
                deviceInfo.light_status = info?.light_status
                deviceSettingViewModel.ledStateLiveData.value = info?.light_status ?:0
                deviceSettingViewModel.updateDeviceInfo(deviceInfo)
            } else {
                showToastMessage(info?.msg)
            }



            // The analytics event is logged on both outcomes; a null reply logs the text "null"
            // for light_status and msg.
            FirebaseAnalyticsHelper.getInstance(requireContext())
                .logEvent(
                    AnalyticsEvent.EVENT_GENERAL_SETTING_LED, mapOf(
                        "sn" to (deviceSettingViewModel.deviceExpandsLiveData.value as DeviceExpands).sn,
                        "light_status" to info?.light_status.toString(),
                        "status" to (if (info?.isSuccess == true) "success" else "fail"),
                        "msg" to info?.msg.toString()
                    )
                )
        }

        // 国家码更新成功的回调（设备 sn 与国家码）
        observe(owner, sharedViewModel.xmMqttResult.devCountryCode) { pair ->
            hideLoadingDialog()
            // The pair is (device sn, country code). Only a reply whose sn matches this screen's
            // DeviceExpands sn updates the state; replies for other devices only close the dialog.
            Log.i(TAG, "国家码更新的是基站: ${pair?.first}---${pair?.second}")
            if (pair?.first == (deviceSettingViewModel.deviceExpandsLiveData.value as DeviceExpands).sn) {
                // A second dialog hide is scheduled on the boost icon 10,000 ms later.
                binding.ivWifiBoost.postDelayed({
                    hideLoadingDialog()
                }, 10000)
                pair?.let {
                    val deviceInfo = deviceSettingViewModel.deviceInfoLiveData.value as XmDeviceInfo
                    // The code is cast to Int? before it is stored, and the boost icon is redrawn
                    // from the stored value.
                    deviceInfo.CountryCode = it.second as Int?
                    binding.ivWifiBoost.setImageResource(
                        if (deviceInfo?.CountryCode != null && deviceInfo?.CountryCode == DevCountryCode.USA.value)
                            R.mipmap.ic_wifi_dialog_boost_open else R.mipmap.ic_wifi_dialog_boost)
                    deviceSettingViewModel.updateDeviceInfo(deviceInfo)
                    // For a camera with a base station, the camera's own code is sent after the
                    // station's code changes. USA is chosen if any child in child_list reports the
                    // USA code, and the regional code otherwise. For example, children with [EU,
                    // USA] give isUsa = true, so USA is sent.
                    if ((deviceSettingViewModel.deviceInfoLiveData.value as XmDeviceInfo).cusCategory == DeviceCategory.CAMERA_WITH_STATION.value) {
                        var isUsa = false
                        (deviceSettingViewModel.currentDeviceLiveData.value as Device).child_list?.forEach {
                            if (it.child_info?.CountryCode == DevCountryCode.USA.value) isUsa = true
                        }

                        val currentRegion = RegionUtils.getSavedRegion()?.tel?.trim()
                        val regionEnum = if (europeanCountryCodes.contains(currentRegion)) {
                            DevCountryCode.EU.value
                        } else if (currentRegion == "1") {
                            DevCountryCode.USA.value
                        } else {
                            DevCountryCode.Japan.value
                        }

                        // The target comes from the current Device's sn, the platform wake key and
                        // the product id.
                        val xmExpandsData = XmExpands().apply {
                            sn = (deviceSettingViewModel.currentDeviceLiveData.value as Device).device_sn
                            wakeKey = (deviceSettingViewModel.currentDeviceLiveData.value as Device).device_extend?.platform?.wake_key
                            productId = (deviceSettingViewModel.currentDeviceLiveData.value as Device).product_id
                        }
                        deviceSettingViewModel.sendCountryCodeByType(xmExpandsData, if (isUsa) DevCountryCode.USA.value else regionEnum, false)
                    }
                }
            }
        }
        // 国家码设置失败的回调
        observe(owner, sharedViewModel.xmMqttResult.devCountryCodeError) {
            // A failed country-code change closes the loading dialog and shows the
            // connection-failure toast.
            hideLoadingDialog()
            showToastMessage(getString(R.string.error_connect_device_fail))
        }
    }

    override fun initData(savedInstanceState: Bundle?) {
    }
}
