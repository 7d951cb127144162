package com.valvodex.devices.fragment.tuya

import android.os.Bundle
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.fragment.app.viewModels
import com.valvodex.devices.R
import com.valvodex.devices.databinding.FragmentTuyaPowerManagerBinding
import com.valvodex.devices.fragment.base.BaseSettingAndGuideFragment
import com.valvodex.devices.datamodel.TuyaVideoRecordConfig
import com.valvodex.devices.viewmodel.tuya.TuyaDeviceSettingViewModel
import com.valvodex.modular.widget.CommonDialog
import com.valvodex.router.annotation.Route

/**
 * 涂鸦设备 - 电源管理: the power saving switch, the battery-life mode of the video record config
 * (dp 244, the JSON record TuyaVideoRecordConfig). A change is saved on leaving the page, after
 * asking, or at once inside the guide flow.
 */
@Route
class TuyaPowerManagerFragment : BaseSettingAndGuideFragment<FragmentTuyaPowerManagerBinding>() {

    val viewModel: TuyaDeviceSettingViewModel by viewModels()

    /** The value the device holds. */
    var enabledState = false

    /** The device's record config; the switch changes only its mode. */
    var recordConfig = TuyaVideoRecordConfig()

    override fun createBinding(inflater: LayoutInflater, container: ViewGroup?): FragmentTuyaPowerManagerBinding {
        return FragmentTuyaPowerManagerBinding.inflate(inflater, container, false)
    }

    override fun initData(bundle: Bundle?) {
        viewModel.setDeviceId(arguments?.getString("intent_devId"))
        (viewModel.getDeviceBean2()?.dps?.get("244") as? String)?.takeIf { it.isNotEmpty() }?.let {
            recordConfig = runCatching { viewModel.gson.fromJson(it, TuyaVideoRecordConfig::class.java) }.getOrNull() ?: recordConfig
        }
        enabledState = recordConfig.m == TuyaVideoRecordConfig.OPTIMAL_BATTERY_LIFE
        binding.powerSavingSwitch.isChecked = enabledState
        if (processGuideLogic(binding.toolbar, binding.tvNext, 2)) {
            // The guide's next button sits below the settings.
            binding.scrollView.post(TuyaPowerScrollRunnable(this))
        }
    }

    override fun initView() {
        binding.toolbar.updateTitle(getString(R.string.power_management))
        binding.toolbar.setLeftClickListener(TuyaFragmentClickListener(this, 8))
        binding.powerSavingSwitch.setOnCheckedChangeListener { button, isChecked ->
            if (button.isPressed && jumpForGuide) saveConfig(isChecked)
        }
    }

    override fun onBackPressed(): Boolean {
        if (binding.powerSavingSwitch.isChecked != enabledState) {
            CommonDialog.Builder(requireContext(), lifecycle).apply {
                setTitle(getString(R.string.do_you_want_to_save_the_changes))
                setNegativeButton(getString(R.string.confirm), TuyaPowerManagerDialogListener(this@TuyaPowerManagerFragment, 0))
                setPositiveButton(getString(R.string.cancel), TuyaPowerManagerDialogListener(this@TuyaPowerManagerFragment, 1))
            }.create().show()
        } else {
            popBackOrFinish()
        }
        return true
    }

    /**
     * Publishes dp 244 with the battery-life or the surveillance mode; outside the guide the page
     * is left once the device took it.
     */
    fun saveConfig(enabled: Boolean) {
        showLoadingDialogDelayed()
        val config = recordConfig.copy(mode = if (enabled) TuyaVideoRecordConfig.OPTIMAL_BATTERY_LIFE else TuyaVideoRecordConfig.OPTIMAL_SURVEILLANCE)
        viewModel.publishDp("244", viewModel.gson.toJson(config)) { result ->
            view?.post {
                hideLoadingDialog()
                if (result.success) {
                    enabledState = enabled
                    recordConfig = config
                    if (!jumpForGuide) popBackOrFinish()
                } else {
                    binding.powerSavingSwitch.isChecked = enabledState
                    showToastMessage(result.message ?: getString(R.string.save_error))
                }
            }
        }
    }
}
