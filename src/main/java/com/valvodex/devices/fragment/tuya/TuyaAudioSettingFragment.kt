/*
 * Lets the user change three device data points. Two seek bars send their positions to points
 * "160" and "195" when a drag ends, and a check image sends the inverse of its current state to
 * point "249". initData must bind the view model to the device id first, and initViewObservers
 * pushes dp160, dp195 and dp249 back into the same widgets. A failed or null result is shown as a
 * toast.
 */
package com.valvodex.devices.fragment.tuya

import com.valvodex.devices.R
import android.os.Bundle
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.SeekBar
import androidx.core.view.isVisible
import androidx.fragment.app.viewModels
import androidx.lifecycle.LifecycleOwner
import com.valvodex.baseuslibrary.extension.clickWithTimer
import com.valvodex.baseuslibrary.extension.observeLiveData
import com.valvodex.devices.databinding.FragmentTuyaAudioSettingBinding
import com.valvodex.devices.viewmodel.tuya.TuyaDeviceSettingViewModel
import com.valvodex.modular.base.BaseFragment
import com.valvodex.modular.http.bean.TuyaDeviceProduct
import com.valvodex.router.annotation.Route

/**
 * @Description: Tuya audio setting.
 *
 */

@Route
class TuyaAudioSettingFragment : BaseFragment<FragmentTuyaAudioSettingBinding>() {
    companion object {
        /**
         * Fallback progress used when a seek bar reference is null on send and when an observed
         * dp160 or dp195 value is null.
         */
        private const val INITIAL_VALUE = 50
    }

    val viewModel: TuyaDeviceSettingViewModel by viewModels()

    override fun createBinding(inflater: LayoutInflater, container: ViewGroup?): FragmentTuyaAudioSettingBinding {
        return FragmentTuyaAudioSettingBinding.inflate(inflater, container, false)
    }

    override fun initData(savedInstanceState: Bundle?) {
        // Runs before hasDp and getDeviceBean2 below, since those read the device set here; a
        // missing argument passes null through.
        val deviceId = arguments?.getString("intent_devId")
        viewModel.setDeviceId(deviceId)
        // Shown only when the device reports point "195", the same point the right seek bar
        // writes.
        mBinding.groupAlarm.isVisible = viewModel.hasDp("195")
        if (viewModel.getDeviceBean2()?.productId == TuyaDeviceProduct.S1_LITE.pid) {
            mBinding.titleText.setText(R.string.speaker_volume_s1_lite)
        }
        // Hidden on every device, whatever its product.
        mBinding.clMicrophone.isVisible = false
    }

    override fun initView() {
        mBinding.toolbar.setLeftClickListener(TuyaFragmentClickListener(this, 1))
        mBinding.seekbar.setOnSeekBarChangeListener(object : SeekBar.OnSeekBarChangeListener {
            override fun onProgressChanged(
                seekBar: SeekBar?,
                progress: Int,
                fromUser: Boolean
            ) {
            }

            override fun onStartTrackingTouch(seekBar: SeekBar?) {

            }

            override fun onStopTrackingTouch(seekBar: SeekBar?) {
                // Sending only on release gives one request per drag rather than one per progress
                // tick.
                launchWithLoading(delayMil = 500L) {
                    // Blocks another drag while this send is pending; the bar is re-enabled on
                    // both success and failure.
                    mBinding.seekbar.isEnabled = false
                    // Releasing at 30 sends 30; a null seekBar sends 50.
                    val result = viewModel.sendDp("160", seekBar?.progress ?: INITIAL_VALUE)
                    if (result?.success != true) {
                        showToastMessage(result?.message)
                    }
                    mBinding.seekbar.isEnabled = true
                }
            }
        })
        mBinding.rightSeekBar.setOnSeekBarChangeListener(object : SeekBar.OnSeekBarChangeListener {
            override fun onProgressChanged(
                seekBar: SeekBar?,
                progress: Int,
                fromUser: Boolean
            ) {
            }

            override fun onStartTrackingTouch(seekBar: SeekBar?) {
            }

            override fun onStopTrackingTouch(seekBar: SeekBar?) {
                launchWithLoading(delayMil = 500L) {
                    mBinding.rightSeekBar.isEnabled = false
                    val result = viewModel.sendDp("195", seekBar?.progress ?: INITIAL_VALUE)
                    if (result?.success != true) {
                        showToastMessage(result?.message)
                    }
                    mBinding.rightSeekBar.isEnabled = true
                }
            }
        })
        mBinding.checkImage.clickWithTimer {
            launchWithLoading(delayMil = 500L) {
                it.isEnabled = false
                // The view is not toggled here; in this code its checked state changes only
                // through the dp249 observer.
                val checked = viewModel.sendDp("249", !it.isChecked)
                if (checked?.success != true) {
                    // Uses trimmedMessage, where the seek bars use message.
                    showToastMessage(checked?.trimmedMessage)
                }
                it.isEnabled = true
            }
        }
    }

    override fun onLoadingShowing() {

    }

    override fun onLoadingDismissed() {

    }

    override fun onViewReady() {


    }

    override fun initViewModelObservers(owner: LifecycleOwner) {
    }

    override fun initViewObservers(owner: LifecycleOwner) {
        owner.observeLiveData(viewModel.dp160) {
            // Setting progress here sends nothing, because sends happen only in
            // onStopTrackingTouch.
            mBinding.seekbar.progress = it ?: INITIAL_VALUE
        }
        owner.observeLiveData(viewModel.dp195) {
            mBinding.rightSeekBar.progress = it ?: INITIAL_VALUE
        }
        owner.observeLiveData(viewModel.dp249) {
            mBinding.checkImage.setChecked(it)
        }
    }
}
