/*
 * Lets the user choose a work mode (0, 1 or 2), tune the clip-length and re-trigger sliders, the
 * end-of-clip switch and smart PIR silence, then sends them to the device over MQTT. onViewReady
 * seeds currentDeviceLive. Its observer resolves the device info and the DeviceExpands target into
 * deviceInfoLive and deviceExpandsLive. The deviceInfoLive observer fills the controls and sets
 * currentModeLive, whose observer shows the checkmarks, applies slider presets and decides whether
 * Done is enabled. sendPowerSettings reads the controls, and the type10005 and type90012 observers
 * handle the replies; in guide mode (jumpForGuide) edits are sent at once instead of through Done.
 */
package com.valvodex.devices.fragment

import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.SeekBar
import androidx.core.view.isVisible
import androidx.fragment.app.viewModels
import androidx.lifecycle.LifecycleOwner
import androidx.media3.transformer.a_2
import androidx.viewbinding.ViewBinding
import com.valvodex.baseuslibrary.extension.click
import com.valvodex.baseuslibrary.extension.clickWithTimer
import com.valvodex.baseuslibrary.extension.clickWithTrigger
import com.valvodex.baseuslibrary.extension.observe
import com.valvodex.baseuslibrary.utils.DensityUtil
import com.valvodex.devices.R
import com.valvodex.devices.databinding.FragmentPowerManagerBinding
import com.valvodex.devices.fragment.base.BaseSettingAndGuideFragment
import com.valvodex.devices.viewmodel.PowerManagerViewModel
import com.valvodex.modular.base.BaseFragment
import com.valvodex.modular.ext.formatInt
import com.valvodex.modular.http.bean.DeviceCategory
import com.valvodex.modular.http.bean.DeviceExpands
import com.valvodex.modular.http.bean.XmDeviceInfo
import com.valvodex.modular.router.jumpWithBundle
import com.valvodex.modular.utils.AnalyticsEvent
import com.valvodex.modular.utils.FeatureManager
import com.valvodex.modular.utils.FirebaseAnalyticsHelper
import com.valvodex.modular.widget.PowerSavingEnhancementDialog
import com.valvodex.router.annotation.Route
import com.xm.xm_mqtt.XmMqttManager
import org.json.JSONObject

@Route
class PowerManagerFragment : BaseSettingAndGuideFragment<FragmentPowerManagerBinding>() {
    val viewModel: PowerManagerViewModel by viewModels()

    override fun createBinding(inflater: LayoutInflater, container: ViewGroup?): FragmentPowerManagerBinding {
        return FragmentPowerManagerBinding.inflate(inflater, container, false)
    }

    override fun initViewModelObservers(owner: LifecycleOwner) {

    }

    override fun initView() {
        // Done stays disabled until a control differs from what the device reported.
        binding.ivDone.isEnabled = false
        binding.toolbar.setLeftClickListener {
            popBackStack()
        }
        // Sends whatever the controls currently show; the outcome arrives through the
        // type10005Response observer, which hides the loading dialog.
        binding.ivDone.clickWithTrigger {
            sendPowerSettings()
        }
        // The mode rows only set currentModeLive; checkmarks, presets and Done state are all
        // handled by its observer, which also runs again when the already selected row is tapped.
        binding.llNormalPowerMode.click {
            viewModel.currentModeLive.value = 0
        }
        binding.llAutoPowerMode.click {
            viewModel.currentModeLive.value = 1
        }
        binding.llSavingPowerMode.click {
            viewModel.currentModeLive.value = 2
        }
        binding.tvDetectionStatistics.click {
           // For a station with a selected child these are the child's serial and product id, as
           // resolved by the currentDeviceLive observer.
           val bundles = Bundle().apply {
               putString("dev_sn", viewModel.deviceExpandsLive.value.sn)
               putString("product_id", viewModel.deviceExpandsLive.value.productId)
           }
            this@PowerManagerFragment.jumpWithBundle("fragment_detection_statistics",bundles)
        }
        binding.cbSequentialShootingSpeed.setOnSeekBarChangeListener(object: SeekBar.OnSeekBarChangeListener {
            // Fires for programmatic changes too, such as the mode presets; only in mode 2 does a
            // slider move count as an edit, so presets in modes 0 and 1 leave Done alone.
            override fun onProgressChanged(seekBar: SeekBar?, progress: Int, fromUser: Boolean) {
                if (viewModel.currentModeLive.value == 2) {
                    setDoneEnabled(true)
                }
            }

            override fun onStartTrackingTouch(seekBar: SeekBar?) {

            }

            // In guide mode the value is sent once the thumb is released, not on every progress
            // step.
            override fun onStopTrackingTouch(seekBar: SeekBar?) {
                if (jumpForGuide) sendPowerSettings()
            }

        })
        // Same rules as the clip slider, applied to the re-trigger interval.
        binding.cbTimeInterval.setOnSeekBarChangeListener(object: SeekBar.OnSeekBarChangeListener {
            override fun onProgressChanged(seekBar: SeekBar?, progress: Int, fromUser: Boolean) {
                if (viewModel.currentModeLive.value == 2) {
                    setDoneEnabled(true)
                }
            }

            override fun onStartTrackingTouch(seekBar: SeekBar?) {

            }

            override fun onStopTrackingTouch(seekBar: SeekBar?) {
                if (jumpForGuide) sendPowerSettings()
            }

        })
        // Setting isChecked from the deviceInfoLive observer also fires this listener, which is
        // why that observer disables Done again afterwards.
        binding.switchEndShooting.setOnCheckedChangeListener { _, _ ->
            setDoneEnabled(true)
        }
        binding.tvSmartPirSound.clickWithTimer() {
            setDoneEnabled(true)
            // Relies on smartPirSilenceLive already holding a value, since !! throws on null.
            viewModel.smartPirSilenceLive.value = viewModel.smartPirSilenceLive.value!!.not()
            if (jumpForGuide) sendPowerSettings()
        }
        binding.tvSmartPirDescribe.clickWithTimer() {
            // Only shows the explanation dialog; no setting changes.
            PowerSavingEnhancementDialog(requireContext()).show()
        }
    }

    override fun initData(savedInstanceState: Bundle?) {
        setDoneEnabled(false)
    }

    override fun initViewObservers(owner: LifecycleOwner) {
        // Work modes: 0 optimal battery life, 1 optimal surveillance, 2 customize
        owner.observe(viewModel.currentModeLive.liveData) {
            // Compares the chosen mode with the device's saved work_mode; if workMode is null, any
            // selection counts as modified. Example: saved mode 1, user taps the mode 0 row, so
            // isModified is true and Done turns on.
            val isModified =  viewModel.deviceInfoLive.value.workMode?.work_mode != it
            setDoneEnabled(isModified)
            binding.ivCheckOptimalBatteryLife.isVisible = it == 0
            binding.ivCheckOptimalSurveillance.isVisible = it == 1
            binding.ivCheckCustomize.isVisible = it == 2
            binding.tvWarm.isVisible = it == 2
            binding.groupPse.isVisible = it == 0

            // Mode 0 presets 20 and 5, mode 1 presets 60 and 5, and mode 2 restores the device's
            // saved clip_length and re_trigger when present.
            when(it) {
                0->{
                    binding.cbSequentialShootingSpeed.progress = 20
                    binding.cbTimeInterval.progress = 5
                }
                1->{
                    binding.cbSequentialShootingSpeed.progress = 60
                    binding.cbTimeInterval.progress = 5
                }
                2->{
                    viewModel.deviceInfoLive.value.workMode?.clip_length?.let { clipLength ->
                        binding.cbSequentialShootingSpeed.progress = clipLength.toInt()
                    }
                    viewModel.deviceInfoLive.value.workMode?.re_trigger?.let { reTrigger ->
                        binding.cbTimeInterval.progress = reTrigger.toInt()
                    }
                    // Restoring saved values in mode 2 can fire the slider listeners, which enable
                    // Done; this puts Done back to isModified. Example: saved mode 2 with clip 30
                    // while the slider shows 20, so moving it to 30 enables Done and this line
                    // disables it again.
                    setDoneEnabled(isModified)
                }
            }

            if (it == 2) {
                binding.clCustomizeSetting.isVisible = true
                // Waits 200 ms after showing the custom panel so layout includes it before
                // scrolling to the bottom.
                binding.scrollView.postDelayed({
                    binding.scrollView.fullScroll(View.FOCUS_DOWN)
                },200)
            } else {
                binding.clCustomizeSetting.isVisible = false
            }

            // Guide mode auto-sends only a mode that differs from the saved one.
            if (jumpForGuide && isModified) sendPowerSettings()
        }

        // A non-station device uses its own device_info. A station uses its first child with
        // isSelect true, falling back to the station itself. apply mutates and returns the same
        // info object, so the cusUI fields are written onto the object held by the current device.
        owner.observe(viewModel.currentDeviceLive.liveData) { item ->
            val deviceExpands = DeviceExpands()
            val deviceInfo: XmDeviceInfo?
            if (item.category != DeviceCategory.STATION.value) {
                deviceInfo = item.device_info?.apply {
                    cusUIDeviceName = item.device_name
                    cusUIDeviceOnlineStatus = item.online_status
                    cusUIShareByUser = item.device_user?.user_id
                    cusUIShareType = item.device_user?.share_type
                }
                deviceExpands.wakeKey = a_2.e(item, deviceExpands)?.platform?.wake_key
            } else {
                val child = item.child_list?.firstOrNull { childItem ->
                    childItem.isSelect == true
                }
                Log.i("mCurrentDevice", "initData: $child")
                if (child == null) {
                    deviceInfo = item.device_info?.apply {
                        cusUIDeviceName = item.device_name
                        cusUIDeviceOnlineStatus = item.online_status
                        cusUIShareByUser = item.device_user?.user_id
                        cusUIShareType = item.device_user?.share_type
                    }
                    deviceExpands.wakeKey = a_2.e(item, deviceExpands)?.platform?.wake_key
                } else {
                    // A selected child takes its sharer from the parent's device_user but its
                    // share type from the child's own child_user.
                    deviceInfo = child.child_info?.apply {
                        cusUIDeviceName = child.child_name
                        cusUIDeviceOnlineStatus = child.child_online_status
                        cusUIShareByUser = item.device_user?.user_id
                        cusUIShareType = child.child_user?.share_type
                    }
                    deviceExpands.sn = child.child_sn
                    deviceExpands.productId = child.child_product_id
                    // The child's wake key comes from the parent station's device_extend.
                    deviceExpands.wakeKey = item.device_extend?.platform?.wake_key
                }
            }
            // A null info keeps the previous deviceInfoLive value, while deviceExpandsLive is
            // always replaced.
            deviceInfo?.let {
                viewModel.deviceInfoLive.value = it
            }
            viewModel.deviceExpandsLive.value = deviceExpands
        }
        // Missing workMode fields fall back to mode 0, slider 0 and switch off. Setting the mode
        // first and then the sliders leaves the sliders at the stored values rather than at any
        // preset the mode observer applied.
        owner.observe(viewModel.deviceInfoLive.liveData) { item ->
            viewModel.currentModeLive.value = item.workMode?.work_mode ?: 0
            binding.cbSequentialShootingSpeed.progress = item.workMode?.clip_length ?: 0
            binding.cbTimeInterval.progress = item.workMode?.re_trigger ?: 0
            binding.switchEndShooting.isChecked = item.workMode?.end_clip == 1
            // The controls now match the device, so Done starts disabled.
            setDoneEnabled(false)
            binding.tvPowerValue.text = (item.battery ?: 0).formatInt()
            // The callback's boolean picks the light or dark text color for both battery labels.
            binding.batteryView.setBatteryPercentage(item.battery, DensityUtil.dp2px(requireContext(), 36f), DensityUtil.dp2px(requireContext(), 36f)) {
                binding.tvPowerValue.setTextColor(if (it) resources.getColor(R.color.hyc_F2F4F8) else resources.getColor(R.color.hyc_363E4A))
                binding.tvPowerPercentage.setTextColor(if (it) resources.getColor(R.color.hyc_F2F4F8) else resources.getColor(R.color.hyc_363E4A))
            }
            item.charge_state?.let {
                binding.batteryView.setIsCharging(it)
                // The battery view is hidden when charge_state is 0 or in guide mode.
                binding.batteryView.isVisible = it != 0 && !jumpForGuide
            }
            viewModel.smartPirSilenceLive.value = item.smartPirsilence == 1
        }
        // Shared device updates are resolved the same way as currentDeviceLive, but only reach
        // realTimeRefreshLive, so they refresh the battery display without touching the form being
        // edited.
        owner.observe(xmShareViewModel.deviceLive) {
            val item = if (it.category != DeviceCategory.STATION.value) {
                it.device_info?.apply {
                    cusUIDeviceName = it.device_name
                    cusUIDeviceOnlineStatus = it.online_status
                    cusUIShareByUser = it.device_user?.user_id
                    cusUIShareType = it.device_user?.share_type
                }
            } else {
                val child = it.child_list?.firstOrNull { childItem ->
                    childItem.isSelect == true
                }
                if (child == null) {
                    it.device_info?.apply {
                        cusUIDeviceName = it.device_name
                        cusUIDeviceOnlineStatus = it.online_status
                        cusUIShareByUser = it.device_user?.user_id
                        cusUIShareType = it.device_user?.share_type
                    }
                } else {
                    child.child_info?.apply {
                        cusUIDeviceName = child.child_name
                        cusUIDeviceOnlineStatus = child.child_online_status
                        cusUIShareByUser = it.device_user?.user_id
                        cusUIShareType = child.child_user?.share_type
                    }
                }
            }
            item?.run {
                viewModel.realTimeRefreshLive.value = this
            }
        }
        // Unlike the deviceInfoLive observer, this leaves tvPowerValue and the settings controls
        // unchanged.
        owner.observe(viewModel.realTimeRefreshLive.liveData) { item ->
            item.charge_state?.let {
                binding.batteryView.setIsCharging(it)
                binding.batteryView.isVisible = it != 0 && !jumpForGuide
            }
            binding.batteryView.setBatteryPercentage(item.battery, DensityUtil.dp2px(requireContext(), 36f), DensityUtil.dp2px(requireContext(), 36f)) {
                binding.tvPowerValue.setTextColor(if (it) resources.getColor(R.color.hyc_F2F4F8) else resources.getColor(R.color.hyc_363E4A))
                binding.tvPowerPercentage.setTextColor(if (it) resources.getColor(R.color.hyc_F2F4F8) else resources.getColor(R.color.hyc_363E4A))
            }
        }
        owner.observe(sharedViewModel.xmMqttResult.type10005Response) { info ->
            val notGuide = !jumpForGuide
            // Hides the loading dialog for every reply, success or failure.
            hideLoadingDialog()
            // Only an explicit false counts as failure; a null reply takes the success path and
            // leaves workMode unchanged.
            if (info?.isSuccess == false) {
                BaseFragment.showToastMessage(info.msg)
            } else {
                // The saved work mode goes into the shared current device, which the settings
                // page reads.
                info?.workMode?.let { viewModel.deviceInfoLive.value.workMode = it }
                // deviceInfoLive holds the same object found inside currentDeviceLive's device, so
                // the workMode just written travels with it into the shared view model.
                xmShareViewModel.setXmCurrentDevice(viewModel.currentDeviceLive.value, null)
                if (notGuide) popBackStack()
            }
            // Logged for every reply; status is "success" only when isSuccess is true.
            FirebaseAnalyticsHelper.getInstance(requireContext()).logEvent(
                AnalyticsEvent.EVENT_POWER_SETTING,
                mapOf(
                    "sn" to viewModel.deviceExpandsLive.value.sn,
                    "workMode" to info?.workMode.toString(),
                    "status" to if (info?.isSuccess == true) "success" else "fail",
                    "msg" to info?.msg.toString()
                )
            )
        }
        // Only successful replies update the silence flag; failures leave the icon as it was.
        owner.observe(sharedViewModel.xmMqttResult.type90012Response) { info ->
            if (info?.isSuccess == true) {
                viewModel.smartPirSilenceLive.value = info.smartPirsilence == 1
            }
        }
        owner.observe(viewModel.smartPirSilenceLive.liveData) {
            // switch icon: on / off
            binding.tvSmartPirSound.setImageResource(if (it) R.mipmap.ic_smart_pir_sound_on else R.mipmap.ic_smart_pir_sound_off)
        }
    }

    override fun onViewReady() {
        // Starts the observer chain; the fragment shows no device data until this value is set.
        viewModel.currentDeviceLive.value = xmShareViewModel.currentDevice
        // Guide mode hides the Done icon and battery group, and shows the toolbar's right text and
        // the skip link.
        val isGuide = processGuideLogic(binding.toolbar,binding.tvNext,2)
        binding.ivDone.isVisible = isGuide.not()
        if (isGuide) {
            binding.toolbar.showRightText(getString(R.string.txt_device_done))
        }
        binding.tvDone.text = if(isGuide) getString(R.string.F2_kept_dialog_a_button) else getString(R.string.txt_device_done)
        binding.batterGroup.isVisible = isGuide.not()
        binding.tvJumpGuide.isVisible = isGuide
        // With the "evt" feature enabled, the detection statistics entry is hidden.
        if (FeatureManager.isFeatureEnabled("evt")){
            binding.tvDetectionStatistics.isVisible = false
        }
    }

    companion object {
        const val INITIAL_VALUE = 0
    }


    /**
     * Sends two MQTT requests back to back without waiting for either reply: the work mode with
     * its sliders, then the smart PIR silence control.
     */
    fun sendPowerSettings() {
        showLoadingDialog2(true)
        val timeSlider = binding.cbSequentialShootingSpeed.progress
        val intervalSlider = binding.cbTimeInterval.progress
        val temp = if (binding.switchEndShooting.isChecked) 1 else 0
        XmMqttManager.get().setRecordWorkModeProc(viewModel.deviceExpandsLive.value,
            viewModel.currentModeLive.value, timeSlider ?: 60, intervalSlider ?:30, if (viewModel.currentModeLive.value == 2) temp else 1)
        // Silence is sent as 1 only in mode 0 with silence on; modes 1 and 2 always send 0.
        val item = if (viewModel.currentModeLive.value == 0 && viewModel.smartPirSilenceLive.value) 1 else 0
        XmMqttManager.get().sendAppControl(viewModel.deviceExpandsLive.value,90012, JSONObject().apply {
            put("SmartPirsilence", item)
        })
    }

    /**
     * Keeps the inherited guideActive flag equal to Done's enabled state.
     */
    fun setDoneEnabled(isModified: Boolean) {
         binding.ivDone.isEnabled = isModified
         guideActive = isModified
    }
}
