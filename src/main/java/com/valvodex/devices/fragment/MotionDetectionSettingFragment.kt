package com.valvodex.devices.fragment

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.fragment.app.viewModels
import androidx.lifecycle.LifecycleOwner
import com.valvodex.baseuslibrary.extension.observe
import com.valvodex.devices.R
import com.valvodex.devices.databinding.FragmentMotionDetectionSettingBinding
import com.valvodex.devices.viewmodel.DeviceSettingViewModel
import com.valvodex.modular.base.BaseFragment
import com.valvodex.modular.http.bean.Device
import com.valvodex.modular.http.bean.XmDeviceInfo
import com.valvodex.modular.widget.CommonDialog

/**
 * The XM motion page's detection switch page (action_motionSettingFragment_to_motionDetectionSettingFragment):
 * motion detection (the PIR's pir_state, with the radar on the S2) turned on, or off once the user confirms,
 * keeping the sensitivity the device holds. The device's answer is kept in the device both pages show. No code
 * says what else the page holds or what its "position" argument picks.
 */
class MotionDetectionSettingFragment : BaseFragment<FragmentMotionDetectionSettingBinding>() {
    val viewModel by viewModels<DeviceSettingViewModel>()

    override fun createBinding(inflater: LayoutInflater, container: ViewGroup?): FragmentMotionDetectionSettingBinding =
        FragmentMotionDetectionSettingBinding.inflate(inflater, container, false)

    override fun onViewReady() {
        viewModel.setCurrentDevice(arguments?.getParcelable<Device>("device") ?: xmShareViewModel.currentDevice)
    }

    override fun initListener() {
        mBinding.toolbar.setLeftClickListener { popBackOrFinish() }
        mBinding.detectionSwitch.setOnClickListener {
            if (viewModel.detectionStateLiveData.value) {
                CommonDialog.Builder(requireContext(), lifecycle)
                    .setTitle(getString(R.string.turn_off_motion_detection))
                    .setMessage(getString(R.string.turn_off_motion_detection_desc))
                    .setPositiveButton(getString(R.string.cancel), DismissDialogListener(19))
                    .setNegativeButton(getString(R.string.confirm)) { dialog, _ ->
                        dialog.dismiss()
                        send(false)
                    }
                    .setWidthRatio(0.8f)
                    .create()
                    .show()
            } else {
                send(true)
            }
        }
    }

    private fun send(on: Boolean) {
        showLoadingDialog()
        viewModel.updatePirSettings(viewModel.deviceInfoLiveData.value.PIR?.pir_sen ?: 58, on)
    }

    override fun initViewLiveDataObserver(owner: LifecycleOwner) {
        owner.observe(viewModel.currentDeviceLiveData.liveData) { viewModel.applyDeviceState(it) }
        owner.observe(viewModel.deviceInfoLiveData.liveData) { viewModel.detectionStateLiveData.value = it.PIR?.pir_state == 1 }
        owner.observe(viewModel.detectionStateLiveData.liveData) {
            mBinding.detectionSwitch.setImageResource(if (it) R.drawable.icon_open else R.drawable.icon_close)
        }
        owner.observe(sharedViewModel.xmMqttResult.type10006Response) { answered(it) }
        owner.observe(sharedViewModel.xmMqttResult.type10034Response) { answered(it) }
    }

    /** The device's answer to the PIR (10006) or PIR and radar (10034) setting. */
    private fun answered(answer: XmDeviceInfo?) {
        hideLoadingDialog()
        if (answer?.isSuccess != true) return showToastMessage(answer?.msg)
        val info = viewModel.deviceInfoLiveData.value
        answer.PIR?.let { info.PIR = it }
        answer.Radar?.let { info.Radar = it }
        viewModel.updateDeviceInfo(info)
    }
}
