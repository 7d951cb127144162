/*
 * Lets the user set a device spotlight's brightness and its warm/cold color-temperature split with
 * two seek bars. The device comes from the arguments or the shared view model and is handed to the
 * fragment-scoped view model, whose device info fills both bars. Each bar sends a command when the
 * user releases it. Its MQTT response hides the loading dialog, then either writes the new value
 * into the stored device info or toasts the message, and logs an analytics event either way.
 */
package com.valvodex.devices.fragment

import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.SeekBar
import androidx.fragment.app.viewModels
import androidx.lifecycle.LifecycleOwner
import com.valvodex.baseuslibrary.extension.observeLiveData
import com.valvodex.devices.databinding.FragmentSpotlightSettingsBinding
import com.valvodex.devices.viewmodel.DeviceSettingViewModel
import com.valvodex.modular.base.BaseFragment
import com.valvodex.modular.http.bean.Device
import com.valvodex.modular.utils.AnalyticsEvent
import com.valvodex.modular.utils.FirebaseAnalyticsHelper
import com.valvodex.router.annotation.Route

@Route
class SpotlightSettingsFragment : BaseFragment<FragmentSpotlightSettingsBinding>() {
    val viewModel : DeviceSettingViewModel by viewModels()

    companion object {
        const val defaultIndex = 0
    }


    override fun createBinding(
        inflater: LayoutInflater,
        container: ViewGroup?
    ): FragmentSpotlightSettingsBinding = FragmentSpotlightSettingsBinding.inflate(inflater, container, false)

    override fun onViewReady() {
        // The device is set only when arguments exist; if the bundle has no "device" parcelable,
        // the shared view model's current device is used instead.
        arguments?.let {
            (it.getParcelable<Device>("device") ?: xmShareViewModel.currentDevice).let {
                viewModel.setCurrentDevice(it)
            }
        }
    }

    override fun initView() {
        binding.toolBar.setLeftClickListener(FragmentBackClickListener(this, 13))
        binding.seekBar.setOnSeekBarChangeListener(object : SeekBar.OnSeekBarChangeListener {
            override fun onProgressChanged(seekBar: SeekBar?, progress: Int, fromUser: Boolean) {
            }

            override fun onStartTrackingTouch(seekBar: SeekBar?) {
            }

            // The command is sent only when the drag ends, so intermediate progress values are
            // never sent; a null seek bar sends 0.
            override fun onStopTrackingTouch(seekBar: SeekBar?) {
                showLoadingDialogDeprecated()
                viewModel.sendSpotlightBrightness(seekBar?.progress ?: 0)

            }
        })
        binding.progressSeekBar.setOnSeekBarChangeListener(object : SeekBar.OnSeekBarChangeListener {
            override fun onProgressChanged(seekBar: SeekBar?, progress: Int, fromUser: Boolean) {
            }

            override fun onStartTrackingTouch(seekBar: SeekBar?) {
            }

            override fun onStopTrackingTouch(seekBar: SeekBar?) {
                showLoadingDialog(true)
                val progress = seekBar?.progress ?: 0
                // Warm and cold channels split 100 between them
                val warm = 100-progress
                Log.e("Spotlight", "set cool: ${ (seekBar?.progress ?: 0)} --- warm: $warm")
                viewModel.spotlightPWM(warm, progress)
            }
        })
    }

    override fun initViewObservers(lifecycleOwner: LifecycleOwner) {
        // Each new current device is passed back to the view model to apply its state.
        observeLiveData(lifecycleOwner, viewModel.currentDeviceLiveData.liveData) {
            viewModel.applyDeviceState(it)
        }
        observeLiveData(lifecycleOwner, viewModel.deviceInfoLiveData.liveData) {
            // A missing brightness shows as 0.
            binding.seekBar.progress = it.SpotlightBrightness ?: 0
            // This value reaches the color bar only through the spotlightTypeLiveData observer
            // further down.
            it.ColorTemperaturePWM?.let { type ->
                viewModel.spotlightTypeLiveData.value = type
            }
        }
        observeLiveData(lifecycleOwner, sharedViewModel.xmMqttResult.type10042Response) {
            hideLoadingDialog()
            // A null response takes the failure branch and toasts a null message.
            if (it != null && it.isSuccess == true) {
                // The stored info object is changed in place and then handed back through
                // updateDeviceInfo so observers see the new brightness.
                val info = viewModel.deviceInfoLiveData.value
                info.SpotlightBrightness = it.SpotlightBrightness
                viewModel.updateDeviceInfo(info)
                binding.seekBar.progress = it.SpotlightBrightness ?: 0
            } else {
                showToastMessage(it?.msg)
            }
            // The event is logged on success and on failure; null fields are logged as the text
            // "null" because of toString on nullable values.
            FirebaseAnalyticsHelper.getInstance(requireContext() ).logEvent(
                AnalyticsEvent.EVENT_SPOTLIGHT_SETTING_BRIGHTNESS, mapOf(
                    "sn" to viewModel.deviceExpandsLiveData.value.sn,
                    "SpotlightBrightness" to it?.SpotlightBrightness.toString(),
                    "status" to (if (it?.isSuccess == true) "success"
                    else "fail"),
                    "msg" to it?.msg.toString()
                )
            )
        }
        observeLiveData(lifecycleOwner, sharedViewModel.mqttResponse.colorTemperatureResult) {
            hideLoadingDialog()
            if (it != null && it.isSuccess == true) {
                val info = viewModel.deviceInfoLiveData.value
                info.ColorTemperaturePWM = it.ColorTemperaturePWM
                viewModel.updateDeviceInfo(info)
                // The bar is refreshed only when the response carries a color-temperature value;
                // otherwise it keeps its previous position.
                it.ColorTemperaturePWM?.let { type ->
                    viewModel.spotlightTypeLiveData.value = type
                }
            } else {
                showToastMessage(it?.msg)
            }
            FirebaseAnalyticsHelper.getInstance(requireContext() ).logEvent(
                AnalyticsEvent.EVENT_SPOTLIGHT_SETTING_COLOR_TEM, mapOf(
                    "sn" to viewModel.deviceExpandsLiveData.value.sn,
                    "ColorTemperaturePWM" to it?.ColorTemperaturePWM.toString(),
                    "status" to (if (it?.isSuccess == true) "success"
                    else "fail"),
                    "msg" to it?.msg.toString()
                )
            )
        }
        observeLiveData(lifecycleOwner, viewModel.spotlightTypeLiveData.liveData) {
            Log.e("Spotlight", "get cool: ${it.cold}---warm： ${it.warm}")
            // The bar tracks the cold channel, so a value with a null cold part shows 50.
            binding.progressSeekBar.progress = it.cold ?: 50
        }
    }

    override fun initViewModelObservers(lifecycleOwner: LifecycleOwner) {
    }

    override fun initData(bundle: Bundle?) {
    }
}
