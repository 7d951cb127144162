package com.valvodex.devices.fragment.tuya

import android.content.DialogInterface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.view.isVisible
import androidx.fragment.app.viewModels
import androidx.lifecycle.LifecycleOwner
import com.valvodex.baseuslibrary.extension.observe
import com.valvodex.devices.R
import com.valvodex.devices.databinding.FragmentTuyaMotionSettingBinding
import com.valvodex.devices.viewmodel.tuya.TuyaDeviceSettingViewModel
import com.valvodex.modular.base.BaseFragment
import com.valvodex.modular.request.FlowDataResult
import com.valvodex.modular.widget.CommonDialog
import com.valvodex.router.annotation.Route
import com.jaygoo.widget.OnRangeChangedListener
import com.jaygoo.widget.RangeSeekBar

/**
 * 涂鸦设备 - 移动侦测设置页: the detection switch (dp 134), its sensitivity (dp 106), human
 * filtering (dp 198) and the detection area.
 */
@Route
class TuyaMotionSettingFragment : BaseFragment<FragmentTuyaMotionSettingBinding>() {

    val viewModel: TuyaDeviceSettingViewModel by viewModels()

    /** Devices with dp 239 set several areas; the others set one area. */
    var zoneSettingEnabled = false

    override fun createBinding(inflater: LayoutInflater, container: ViewGroup?): FragmentTuyaMotionSettingBinding {
        return FragmentTuyaMotionSettingBinding.inflate(inflater, container, false)
    }

    override fun initData(bundle: Bundle?) {
        viewModel.setDeviceId(arguments?.getString("intent_devId"))
        zoneSettingEnabled = viewModel.hasDp("239")
        mBinding.zoneLayout.isVisible = zoneSettingEnabled || viewModel.hasDp("168")
        mBinding.humanDetectSwitch.isVisible = viewModel.hasDp("198")
        mBinding.humanDetectImage.isVisible = viewModel.hasDp("198")
        val levels = viewModel.dp106Range.value?.size ?: 3
        mBinding.sensitivitySeekBar.setRange(0f, (levels - 1).toFloat(), 1f)
    }

    override fun initView() {
        mBinding.toolBar.updateTitle(getString(R.string.motion_detection))
        mBinding.toolBar.setLeftClickListener(TuyaMotionSettingClickListener(this, 0))
        mBinding.zoneLayout.setOnClickListener(TuyaMotionSettingClickListener(this, 1))
        mBinding.humanDetectSwitch.setOnCheckedChangeListener(TuyaSettingCheckedListener(this, 0))
        mBinding.motionDetectSwitch.setOnCheckedChangeListener { button, isChecked ->
            if (!button.isPressed) return@setOnCheckedChangeListener
            if (isChecked) {
                launchWithLoading(testFun = MotionSettingLoadBlock(this))
            } else {
                // Turning detection off is confirmed first; cancel puts the switch back.
                CommonDialog.Builder(requireContext(), lifecycle).apply {
                    setTitle(getString(R.string.motion_detection))
                    setMessage(getString(R.string.motion_detection_close_tips))
                    setNegativeButton(getString(R.string.confirm), TuyaSettingsDialogListener(this@TuyaMotionSettingFragment, 1))
                    setPositiveButton(getString(R.string.cancel), DialogInterface.OnClickListener { dialog, _ ->
                        mBinding.motionDetectSwitch.isChecked = true
                        dialog.dismiss()
                    })
                }.create().show()
            }
        }
        mBinding.sensitivitySeekBar.setOnRangeChangedListener(object : OnRangeChangedListener {
            override fun a(view: RangeSeekBar?, leftValue: Float, rightValue: Float) {}

            override fun b(view: RangeSeekBar?) {
                val range = viewModel.dp106Range.value ?: return
                val level = range.getOrNull(view?.leftSeekBar?.e()?.toInt() ?: return) ?: return
                showLoadingDialogDelayed()
                viewModel.publishDp("106", level, motionSettingResultCallback(this@TuyaMotionSettingFragment))
            }

            override fun c() {}
        })
    }

    override fun initViewObservers(owner: LifecycleOwner) {
        owner.observe(viewModel.dp134) {
            mBinding.motionDetectSwitch.isChecked = it
            mBinding.detectionGroup.isVisible = it
            mBinding.sensitivityGroup.isVisible = it
        }
        owner.observe(viewModel.dp198) {
            mBinding.humanDetectSwitch.isChecked = it
        }
        owner.observe(viewModel.dp106) {
            val index = viewModel.dp106Range.value?.indexOf(it) ?: -1
            if (index >= 0) mBinding.sensitivitySeekBar.setProgress(index.toFloat())
        }
    }

    /**
     * Puts the switches back to the device's values, after a publish that failed.
     */
    fun restoreSwitches() {
        mBinding.motionDetectSwitch.isChecked = viewModel.dp134.value == true
        mBinding.humanDetectSwitch.isChecked = viewModel.dp198.value == true
    }
}

/**
 * Sends the motion detection switch (dp 134) as the switch now shows it.
 */
fun MotionSettingLoadBlock(fragment: TuyaMotionSettingFragment): suspend () -> Unit = {
    val result = fragment.viewModel.sendDp("134", fragment.mBinding.motionDetectSwitch.isChecked)
    if (result?.success != true) {
        fragment.restoreSwitches()
        fragment.showToastMessage(result?.message ?: fragment.getString(R.string.devices_common_error))
    }
}

/**
 * The result of a motion setting publish: hides the loading, and on failure shows why and puts
 * the switches back. Results arrive off the main thread.
 */
fun motionSettingResultCallback(fragment: TuyaMotionSettingFragment): (FlowDataResult<*>) -> Unit = { result ->
    fragment.view?.post {
        fragment.hideLoadingDialog()
        if (!result.success) {
            fragment.restoreSwitches()
            fragment.showToastMessage(result.message)
        }
    }
}

/**
 * The result of the motion alarm publish (dp 161).
 */
fun motionAlarmResultCallback(fragment: TuyaMotionSettingFragment): (FlowDataResult<*>) -> Unit =
    motionSettingResultCallback(fragment)

/**
 * The result of the sound detection switch publish (dp 139): the switch follows the device again
 * on failure.
 */
fun soundDetectionResultCallback(fragment: TuyaSoundDetectionSettingFragment): (FlowDataResult<*>) -> Unit = { result ->
    fragment.view?.post {
        fragment.hideLoadingDialog()
        if (!result.success) {
            fragment.showToastMessage(result.message)
        }
    }
}
