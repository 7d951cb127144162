/*
 * Lets the user calibrate a solar panel, step it forward or backward, switch manual mode, and see
 * images for the device model. Each command shows a loading dialog and is sent through
 * DeviceSettingViewModel. The dialog closes when the matching MQTT reply (a calibration result or
 * a type 90010 response) or an MQTT disconnect status arrives on the shared view model. A
 * successful control reply is written back into the control state, whose observer redraws the
 * manual-mode views. Every reply is logged as an analytics event with the device sn and its
 * outcome.
 */
package com.valvodex.devices.fragment

import com.valvodex.devices.R
import android.content.Context
import android.os.Bundle
import android.os.VibrationEffect
import android.os.Vibrator
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.viewModels
import androidx.lifecycle.LifecycleOwner
import com.valvodex.baseuslibrary.extension.click
import com.valvodex.baseuslibrary.extension.clickWithTrigger
import com.valvodex.baseuslibrary.extension.observe
import com.valvodex.devices.databinding.FragmentSolarPanelManagerBinding
import com.valvodex.devices.fragment.base.BaseSettingAndGuideFragment
import com.valvodex.devices.viewmodel.DeviceSettingViewModel
import com.valvodex.modular.http.bean.CurrentDeviceModel
import com.valvodex.modular.http.bean.Device
import com.valvodex.modular.http.url.H5UrlConstant
import com.valvodex.modular.http.url.UrlManager
import com.valvodex.modular.router.jumpWithBundle
import com.valvodex.modular.utils.AnalyticsEvent
import com.valvodex.modular.utils.FirebaseAnalyticsHelper
import com.valvodex.modular.utils.UserGuideDialogUtil
import com.valvodex.router.annotation.Route

@Route
class SolarPanelManagementFragment : BaseSettingAndGuideFragment<FragmentSolarPanelManagerBinding>() {

    private val viewModel by this.viewModels<DeviceSettingViewModel>()
    /**
     * Set in initData and null when there is no activity or no vibrator service; onDestroy cancels
     * it.
     */
    private var vibrator: Vibrator? = null

    override fun onViewReady() {
        arguments?.let {
            // A device passed in the "device" argument wins; otherwise the shared current device
            // is used. When arguments are null, this whole block is skipped and no device is set.
            var currentDevice = it.getParcelable<Device>("device")
            if (currentDevice == null) {
                currentDevice = xmShareViewModel.getCurrentDevice()
            }
            viewModel.setCurrentDevice(currentDevice)
            // The returned flag picks one of two layouts: tips and Next shown with help hidden, or
            // the reverse.
            val needShowGuide = processGuideLogic(
                skipView = mBinding.toolbar,
                nextView = mBinding.tvNext,
                eventType = 2
            )
            mBinding.tvJumpPathGuideTips.visibility = if (needShowGuide) View.VISIBLE else View.GONE
            mBinding.tvNext.visibility = if (needShowGuide) View.VISIBLE else View.GONE
            mBinding.ivHelp.visibility = if (needShowGuide) View.GONE else View.VISIBLE
        }
    }

    override fun createBinding(inflater: LayoutInflater, container: ViewGroup?): FragmentSolarPanelManagerBinding {
        return FragmentSolarPanelManagerBinding.inflate(inflater, container, false)
    }

    override fun initView() {
        // Opens the help route with a HELP_URL built from the solar-management doc path.
        mBinding.ivHelp.clickWithTrigger {
            val bundle = Bundle()
            bundle.putString("HELP_URL", UrlManager.getDocUrl(H5UrlConstant.DocPathType.HELP_SOLAR_MANAGE, null))
            jumpWithBundle(path = "fragment_add_dev_help", bundle = bundle)
        }
        mBinding.toolbar.setLeftClickListener {
            requireActivity().onBackPressedDispatcher.onBackPressed()
        }
        mBinding.tvCalibration.clickWithTrigger {
            showLoadingDialog(true)
            viewModel.sendSolarPanelCalibration()
        }
        // Forward and backward send the same first two values (mode 1, which is manual mode, and
        // 5) and differ only in the last value, 1 for forward and 2 for backward. Each sends after
        // a short vibration.
        mBinding.ivForward.click {
            vibrateBriefly()
            showLoadingDialog(true)
            viewModel.sendSolarPanelControl(1, 5, 1)
        }
        mBinding.ivBackward.click {
            vibrateBriefly()
            showLoadingDialog(true)
            viewModel.sendSolarPanelControl(1, 5, 2)
        }
        // The mode only changes after a successful 90010 reply updates the control state. Taps
        // made before that reply send the same value again: mode 1 sends 0, and any other mode
        // sends 1.
        mBinding.llManualMode.clickWithTrigger {
            showLoadingDialog(true)
            // Toggle manual mode (1) on or off (0)
            viewModel.sendSolarPanelControl(
                if (viewModel.solarPanelControlLiveData.value.mode == 1) 0 else 1,
                0,
                0
            )
        }
    }

    override fun initData(savedInstanceState: Bundle?) {
        // The safe cast leaves vibrator null when activity is null.
        vibrator = activity?.getSystemService(Context.VIBRATOR_SERVICE) as Vibrator?
    }

    override fun initViewModelObservers(lifecycleOwner: LifecycleOwner) {

    }

    override fun initViewObservers(lifecycleOwner: LifecycleOwner) {
        // Each device change is handed to the view model.
        lifecycleOwner.observe(viewModel.currentDeviceLiveData.liveData) {
            viewModel.applyDeviceState(it)
        }
        lifecycleOwner.observe(viewModel.deviceInfoLiveData.liveData) {
            viewModel.updateSolarDeviceInformation(it)
            val cusUIDeviceModel = it.cusUIDeviceModel
            // Only S1, S1_PRO and S2 have branches. Any other model keeps the current images and
            // gets no usage guide. The guide is shown only when jumpForGuide is false, and the
            // call runs again on each device-info emission for these models.
            when(cusUIDeviceModel) {
                CurrentDeviceModel.S1.value -> {
                    mBinding.ivSolarPanel.setImageResource(R.drawable.ic_solar_panel_s1)
                    mBinding.ivFunction.setImageResource(R.drawable.ic_solar_function_s1)
                    if (!jumpForGuide) {
                        UserGuideDialogUtil.showDeviceUsageGuide(
                            fragment = this,
                            deviceModel = CurrentDeviceModel.S1
                        )
                    }
                }

                CurrentDeviceModel.S1_PRO.value -> {
                    mBinding.ivSolarPanel.setImageResource(R.drawable.ic_solar_panel_s1_pro)
                    mBinding.ivFunction.setImageResource(R.drawable.ic_solar_function_s1_pro)
                    if (!jumpForGuide) {
                        UserGuideDialogUtil.showDeviceUsageGuide(
                            fragment = this,
                            deviceModel = CurrentDeviceModel.S1_PRO
                        )
                    }
                }
                CurrentDeviceModel.S2.value -> {
                    mBinding.ivSolarPanel.setImageResource(R.drawable.ic_solar_panel_s2)
                    mBinding.ivFunction.setImageResource(R.drawable.ic_solar_function_s2)
                    if (!jumpForGuide) {
                        UserGuideDialogUtil.showDeviceUsageGuide(
                            fragment = this,
                            deviceModel = CurrentDeviceModel.S2
                        )
                    }
                }
            }
        }

        lifecycleOwner.observe(sharedViewModel.mqttResponse.calibrationResult) {
            hideLoadingDialog()
            // A null reply counts as a failure. The toast then shows its message, which may be
            // null.
            val isSuccess = it?.isSuccess == true
            if (isSuccess) {
                showToastMessage(getString(R.string.set_successfully))
            } else {
                showToastMessage(it?.msg)
            }
            // Logged for both success and failure. The message goes through toString, so a null
            // message is recorded as "null".
            FirebaseAnalyticsHelper.getInstance(requireContext()).logEvent(
                event = AnalyticsEvent.EVENT_SOLAR_SETTING_CALIBRATION,
                params = mapOf(
                    "sn" to viewModel.deviceExpandsLiveData.value.sn,
                    "status" to if (isSuccess) "success" else "fail",
                    "msg" to it?.msg.toString()
                )
            )
        }

        lifecycleOwner.observe(viewModel.solarPanelControlLiveData.liveData) {
            // Manual controls are visible only for mode 1, while the icon is off only for mode 0.
            // A mode of 2, for example, shows the on icon with the controls hidden.
            mBinding.clManual.visibility = if (it.mode == 1) View.VISIBLE else View.GONE
            mBinding.ivManualMode.setImageResource(if (it.mode == 0) R.drawable.ic_solar_manual_mode_off else R.drawable.ic_solar_manual_mode_on)
        }

        lifecycleOwner.observe(sharedViewModel.mqttStatusLiveData) {
            // An MQTT disconnect (1001 or 1002) dismisses a pending loading dialog, so it never
            // waits for a reply that cannot arrive.
            if (it == 1001 || it == 1002) {
                hideLoadingDialog()
                showToastResId(R.string.share_request_failed)
            }
        }

        lifecycleOwner.observe(sharedViewModel.mqttResponse.type90010Response) {
            hideLoadingDialog()
            val isSuccess = it?.isSuccess == true
            if (isSuccess) {
                // The returned control is stored both on the current device-info object and in the
                // control state before the device info is pushed back.
                val xmDeviceInfo = viewModel.deviceInfoLiveData.value
                xmDeviceInfo.SolarPanelControl = it?.SolarPanelControl
                viewModel.updateSolarPanelControl(it?.SolarPanelControl)
                viewModel.updateDeviceInfo(xmDeviceInfo)
            } else {
                showToastMessage(it?.msg)
            }
            // Logged whether or not the command succeeded, with the control value converted to a
            // string.
            FirebaseAnalyticsHelper.getInstance(requireContext()).logEvent(
                event = AnalyticsEvent.EVENT_SOLAR_SETTING_PANEL_CONTROL,
                params = mapOf(
                    "sn" to viewModel.deviceExpandsLiveData.value.sn,
                    "SolarPanelControl" to it?.SolarPanelControl.toString(),
                    "status" to if (isSuccess) "success" else "fail",
                    "msg" to it?.msg.toString()
                )
            )
        }
    }

    /**
     * A single 100 ms pulse at default amplitude, sent only when the hardware reports a vibrator.
     */
    fun vibrateBriefly() {
        if (vibrator?.hasVibrator() == true) {
            vibrator?.vibrate(VibrationEffect.createOneShot(100, VibrationEffect.DEFAULT_AMPLITUDE))
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Stops any pulse still running when the fragment is destroyed.
        vibrator?.cancel()
    }

    companion object
}
