/*
 * Lets the user set a station's prompt volume with a seek bar and reflects the device's reported
 * state. onViewReady seeds the fragment-scoped DeviceSettingViewModel with the shared current
 * device, and the currentDeviceLiveData observer then positions the seek bar. Releasing the thumb
 * sends the volume. The MQTT type90000 reply writes the confirmed prompt_vol back into the shared
 * current device and logs an analytics event. A separate type10032 reply handler refreshes devices
 * and updates the microphone state.
 */
package com.valvodex.devices.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.SeekBar

import androidx.fragment.app.viewModels
import androidx.lifecycle.LifecycleOwner
import androidx.viewbinding.ViewBinding

import com.valvodex.baseuslibrary.extension.observe
import com.valvodex.devices.databinding.FragmentStationAudioSettingBinding
import com.valvodex.devices.viewmodel.DeviceSettingViewModel
import com.valvodex.modular.base.BaseFragment
import com.valvodex.modular.http.bean.DeviceExpands
import com.valvodex.modular.http.bean.XmDeviceInfo
import com.valvodex.modular.utils.AnalyticsEvent
import com.valvodex.modular.utils.FirebaseAnalyticsHelper
import com.valvodex.modular.viewmodel.SharedViewModel
import com.valvodex.router.annotation.Route

@Route
class StationAudioSettingFragment : BaseFragment<ViewBinding>() {
    /**
     * The JVM name is renamed because the property's default getter would also compile to
     * getViewModel(), clashing with the explicit method below.
     */
    @get:JvmName("deviceSettingViewModel")
    private val viewModel: DeviceSettingViewModel by viewModels()

    companion object {
        // Seek bar position used when the device info or its prompt_vol is null.
        const val DEFAULT_VALUE = 0
    }

    /**
     * Copies the device currently selected in the shared view model into this fragment's own view
     * model, which the observers below read from.
     */
    override fun onViewReady() {
        val xmShareViewModel = getXmShareViewModel()
        val xmCurrentDevice = xmShareViewModel.getCurrentDevice()
        getViewModel().setCurrentDevice(xmCurrentDevice)
    }

    fun getViewModel(): DeviceSettingViewModel {
        return viewModel
    }

    override fun createBinding(inflater: LayoutInflater, parent: ViewGroup?): ViewBinding {
        return FragmentStationAudioSettingBinding.inflate(inflater, parent, false)
    }

    override fun initData(arguments: Bundle?) { }

    override fun initView() {
        (binding as FragmentStationAudioSettingBinding).toolBar.setLeftClickListener(
            FragmentBackClickListener(
                this, 14
            )
        )
        (binding as FragmentStationAudioSettingBinding).seekBar.setOnSeekBarChangeListener(object : SeekBar.OnSeekBarChangeListener {
            override fun onProgressChanged(seekBar: SeekBar?, progress: Int, fromUser: Boolean) {

            }

            override fun onStartTrackingTouch(seekBar: SeekBar?) {

            }

            // Volume is sent only when the thumb is released, so a drag issues one command, not
            // one per tick. The loading dialog shown here is hidden by the observer of
            // xmMqttResult.type90000Response.
            override fun onStopTrackingTouch(seekBar: SeekBar?) {
                seekBar?.let {
                    val step = it.progress
                    showLoadingDialogDeprecated()
                    viewModel.sendPromptVolume(step)
                }
            }

        })
    }

    override fun initViewModelObservers(viewLifecycleOwner: LifecycleOwner) {

    }

    override fun initViewObservers(viewLifecycleOwner: LifecycleOwner) {
        // The seek bar starts at the device's stored prompt_vol, or 0 when device_info or
        // prompt_vol is null.
        observe(viewLifecycleOwner, viewModel.currentDeviceLiveData.liveData) {
            (binding as FragmentStationAudioSettingBinding).seekBar.progress = it.device_info?.prompt_vol ?: DEFAULT_VALUE

            viewModel.applyDeviceState(it)
        }

        observe(viewLifecycleOwner, getSharedViewModel().xmMqttResult.type10032Response) {
            // A device refresh is requested and the dialog hidden whether or not the command
            // succeeded.
            getSharedViewModel().emitRefresh(SharedViewModel.RefreshType.REFRESH_DEV)
            hideLoadingDialog()
            // A null response sets the microphone state to 1.
            viewModel.microphoneStateLiveData.value = it?.mic_status ?: 1
            // Only an explicit failure shows a toast; a null response shows nothing.
            if (it?.isSuccess == false) {
                showToastMessage(it.msg)
            }
        }

        observe(viewLifecycleOwner, getSharedViewModel().xmMqttResult.type90000Response) {
            hideLoadingDialog()
            if (it?.isSuccess == true) {
                val xmCurrentDevice = getXmShareViewModel().getCurrentDevice()

                // Needs deviceInfoLiveData to hold an XmDeviceInfo whenever a successful reply
                // arrives, or the cast throws.
                val deviceInfo = viewModel.deviceInfoLiveData.value as XmDeviceInfo
                deviceInfo.prompt_vol = it.prompt_vol
                xmCurrentDevice.device_info = deviceInfo

                // Pushing the updated device back to the shared view model lets other screens see
                // the new volume; the seek bar is then set to the confirmed value.
                getXmShareViewModel().setXmCurrentDevice(xmCurrentDevice, null)
                (binding as FragmentStationAudioSettingBinding).seekBar.progress = it.prompt_vol ?: DEFAULT_VALUE
            } else {
                showToastMessage(it?.msg)
            }
            // Logged for both success and failure; the serial number cast needs
            // deviceExpandsLiveData to be set.
            FirebaseAnalyticsHelper.getInstance(requireContext()).logEvent(
                AnalyticsEvent.EVENT_STATION_SETTING_SPEAK_VOL, mapOf(
                    "sn" to (viewModel.deviceExpandsLiveData.value as DeviceExpands).sn,
                    "prompt_vol" to "${it?.prompt_vol}",
                    "status" to if (it?.isSuccess == true) "success" else "fail",
                    "msg" to "${it?.msg}"
                )
            )
        }
    }
}
