/*
 * Screen for a device's audio settings: a speaker volume seek bar, a prompt volume seek bar and a
 * microphone toggle. The device comes from the fragment arguments or the shared view model and is
 * handed to a screen-scoped DeviceSettingViewModel, whose device info fills the widgets. Releasing
 * a seek bar shows a loading dialog and sends a request. The matching MQTT response observer hides
 * the dialog, writes the new value into the stored XmDeviceInfo on success or shows the message on
 * failure, and logs an analytics event either way. Microphone state reaches the toggle only
 * through microphoneStateLiveData.
 */
package com.valvodex.devices.fragment

import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.SeekBar
import androidx.fragment.app.viewModels
import androidx.lifecycle.LifecycleOwner
import androidx.viewbinding.ViewBinding
import com.valvodex.baseuslibrary.extension.logTag
import com.valvodex.baseuslibrary.extension.observe
import com.valvodex.devices.databinding.FragmentAudioSettingBinding
import com.valvodex.devices.viewmodel.DeviceSettingViewModel
import com.valvodex.modular.base.BaseFragment
import com.valvodex.modular.http.bean.CurrentDeviceModel
import com.valvodex.modular.http.bean.Device
import com.valvodex.modular.http.bean.DeviceExpands
import com.valvodex.modular.http.bean.XmDeviceInfo
import com.valvodex.modular.utils.AnalyticsEvent
import com.valvodex.modular.utils.FirebaseAnalyticsHelper
import com.valvodex.router.annotation.Route
import com.xm.xm_mqtt.XmMqttManager

@Route
class AudioSettingFragment : BaseFragment<FragmentAudioSettingBinding>() {
    companion object {
        const val defaultPosition = 0
    }


    /**
     * viewModels() scopes this instance to the fragment, so the device shared across screens is
     * kept separately in xmShareViewModel and is written back through updateDeviceLiveData.
     */
    val viewModel by viewModels<DeviceSettingViewModel>()

    /**
     * If there are no arguments, no device is set here at all. If there are arguments but no
     * "device" parcel, the shared current device is used instead.
     */
    override fun onViewReady() {
        arguments?.let { bundle ->
            val device = bundle.getParcelable<Device>("device")
                ?: xmShareViewModel.currentDevice
            viewModel.setCurrentDevice(device)
        }

    }

    override fun createBinding(inflater: LayoutInflater, container: ViewGroup?): FragmentAudioSettingBinding =
        FragmentAudioSettingBinding.inflate(inflater, container, false)

    override fun initView() {
        // The toolbar and the toggle use the same listener class, and the integer passed with this
        // fragment tells them apart.
        binding.toolbar.setLeftClickListener(AudioSettingClickListener(this, 0))
        binding.toggle.setOnClickListener(AudioSettingClickListener(this, 1))
        // Only releasing the thumb sends a request, so a drag sends one volume command rather than
        // one per progress step. The other callbacks are left empty.
        binding.seekbar.setOnSeekBarChangeListener(object : SeekBar.OnSeekBarChangeListener {
            override fun onProgressChanged(seekBar: SeekBar?, progress: Int, fromUser: Boolean) {
            }

            override fun onStartTrackingTouch(seekBar: SeekBar?) {
            }

            override fun onStopTrackingTouch(seekBar: SeekBar?) {
                Log.i(logTag(), "onStopTrackingTouch: ${seekBar?.progress}")
                if (seekBar != null) {
                    val progress = seekBar.progress
                    // The dialog stays up until the type10015 observer, which carries speaker_vol,
                    // hides it.
                    showLoadingDialogDeprecated()
                    XmMqttManager.get().setSpeaker_volProc(
                        viewModel.deviceExpandsLiveData.value!!,
                        progress
                    )
                }
            }
        })
        // Prompt volume is sent through the view model instead of directly through XmMqttManager.
        // The type90000 observer hides the dialog.
        binding.secondSeekBar.setOnSeekBarChangeListener(object : SeekBar.OnSeekBarChangeListener {
            override fun onProgressChanged(seekBar: SeekBar?, progress: Int, fromUser: Boolean) {
            }

            override fun onStartTrackingTouch(seekBar: SeekBar?) {

            }

            override fun onStopTrackingTouch(seekBar: SeekBar?) {
                if (seekBar != null) {
                    val progress = seekBar.progress
                    showLoadingDialogDeprecated()
                    viewModel.sendPromptVolume(progress)
                }
            }
        })


    }

    override fun initViewObservers(lifecycleOwner: LifecycleOwner) {
        observe(lifecycleOwner, viewModel.currentDeviceLiveData.liveData) { device ->
            viewModel.applyDeviceState(device)
        }
        // Missing volumes fall back to 0 and a missing mic_status falls back to 1, so the toggle
        // shows checked when the device reports no status. The speaker group is hidden only for
        // the S2 model.
        observe(lifecycleOwner, viewModel.deviceInfoLiveData.liveData) { deviceInfo ->
            binding.seekbar.progress = deviceInfo.speaker_vol ?: 0
            binding.secondSeekBar.progress = deviceInfo.prompt_vol ?: 0
            viewModel.microphoneStateLiveData.postValue(deviceInfo.mic_status ?: 1)
            binding.gpSpeaker.visibility =
                if (deviceInfo.cusUIDeviceModel == CurrentDeviceModel.S2.value) {
                    View.GONE
                } else {
                    View.VISIBLE
                }
        }
        // This is the microphone toggle's response. On success, mic_status is written into the
        // stored XmDeviceInfo object itself, which is then passed to updateDeviceInfo. On failure,
        // the toggle is reset from the stored mic_status, defaulting to 1, so it matches the last
        // known device state again.
        observe(lifecycleOwner, appViewModel.xmMqttResult.type10032Response) { deviceInfo ->
            hideLoadingDialog()
            if (deviceInfo?.isSuccess == true) {
                val device = viewModel.deviceInfoLiveData.value as XmDeviceInfo
                device.mic_status = deviceInfo?.mic_status
                viewModel.updateDeviceInfo(device)
                viewModel.microphoneStateLiveData.postValue(deviceInfo?.mic_status ?: 1)
            } else {
                showToastMessage(deviceInfo?.msg)
                viewModel.microphoneStateLiveData.postValue(
                    (viewModel.deviceInfoLiveData.value as? XmDeviceInfo)?.mic_status ?: 1
                )
            }

            // The event is logged for both outcomes. A null response field becomes the text "null"
            // through toString().
            FirebaseAnalyticsHelper.getInstance(requireContext()).logEvent(
                AnalyticsEvent.EVENT_AUDIO_SETTING_MICRO_SWITCH, mapOf(
                    "sn" to (viewModel.deviceExpandsLiveData.value as DeviceExpands).sn,
                    "mic_status" to deviceInfo?.mic_status.toString(),
                    "status" to if (deviceInfo?.isSuccess == true) {
                        "success"
                    } else {
                        "fail"
                    },
                    "msg" to deviceInfo?.msg.toString()
                )
            )
        }
        // Each device the view model updates is copied into the shared view model with null as the
        // second argument, so other screens see the new state.
        observe(lifecycleOwner, viewModel.updateDeviceLiveData.liveData) { device ->
            xmShareViewModel.setXmCurrentDevice(device, null)
        }
        // On failure only a toast is shown and the seek bar is not reset, so it keeps the position
        // the user released it at.
        observe(lifecycleOwner, appViewModel.xmMqttResult.type10015Response) { deviceInfo ->
            hideLoadingDialog()
            if (deviceInfo?.isSuccess == true) {
                val device = viewModel.deviceInfoLiveData.value as XmDeviceInfo
                device.speaker_vol = deviceInfo?.speaker_vol
                viewModel.updateDeviceInfo(device)
                binding.seekbar.progress = deviceInfo?.speaker_vol ?: 0
            } else {
                showToastMessage(deviceInfo?.msg)

            }

            FirebaseAnalyticsHelper.getInstance(requireContext()).logEvent(
                AnalyticsEvent.EVENT_AUDIO_SETTING_SPEAK_VOL, mapOf(
                    "sn" to (viewModel.deviceExpandsLiveData.value as DeviceExpands).sn,
                    "speaker_vol" to deviceInfo?.speaker_vol.toString(),
                    "status" to if (deviceInfo?.isSuccess == true) {
                        "success"
                    } else {
                        "fail"
                    },
                    "msg" to deviceInfo?.msg.toString()
                )
            )

        }
        // This mirrors the speaker handler for prompt_vol: on success the value is stored and the
        // second seek bar is set, and on failure the bar is left where the user put it.
        observe(lifecycleOwner, appViewModel.xmMqttResult.type90000Response) { deviceInfo ->
            hideLoadingDialog()
            if (deviceInfo?.isSuccess == true) {
                val device = viewModel.deviceInfoLiveData.value as XmDeviceInfo
                device.prompt_vol = deviceInfo?.prompt_vol
                viewModel.updateDeviceInfo(device)
                binding.secondSeekBar.progress = deviceInfo?.prompt_vol ?: 0
            } else {
                showToastMessage(deviceInfo?.msg)
            }
            FirebaseAnalyticsHelper.getInstance(requireContext()).logEvent(
                AnalyticsEvent.EVENT_AUDIO_SETTING_ALARM_VOL, mapOf(
                    "sn" to (viewModel.deviceExpandsLiveData.value as DeviceExpands).sn,
                    "prompt_vol" to deviceInfo?.prompt_vol.toString(),
                    "status" to if (deviceInfo?.isSuccess == true) {
                        "success"
                    } else {
                        "fail"
                    },
                    "msg" to deviceInfo?.msg.toString()
                )
            )
        }

        // Only a value of 1 checks the toggle. For example, 0 or any other number leaves it
        // unchecked.
        observe(lifecycleOwner, viewModel.microphoneStateLiveData.liveData) {
            binding.toggle.isChecked = it.toInt() == 1
        }

    }

    override fun initViewModelObservers(lifecycleOwner: LifecycleOwner) {

    }

    override fun initData(savedInstanceState: Bundle?) {

    }

}
