/*
 * Lets the user choose one of two mutually exclusive notification options for a device and send
 * that choice over MQTT. The device comes from the "device" argument or, failing that, the shared
 * current device, and the view model's device info then preselects a checkbox from its
 * notificationMode. Checking either option unchecks the other and enables the save icon. Saving
 * shows a loading dialog and sends mode 1 for optionOne or 0 for optionTwo. The type10900Response
 * observer hides the dialog, writes the returned mode back into the view model and leaves the
 * screen on success, shows the message on failure, and logs an analytics event in both cases.
 */
package com.valvodex.devices.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.viewModels
import androidx.lifecycle.LifecycleOwner
import com.valvodex.baseuslibrary.extension.clickWithTrigger
import com.valvodex.baseuslibrary.extension.observe
import com.valvodex.devices.R
import com.valvodex.devices.databinding.FragmentNotifySettingBinding
import com.valvodex.devices.viewmodel.DeviceSettingViewModel
import com.valvodex.modular.base.BaseFragment
import com.valvodex.modular.http.bean.CurrentDeviceModel
import com.valvodex.modular.http.bean.Device
import com.valvodex.modular.http.url.H5UrlConstant
import com.valvodex.modular.router.jump
import com.valvodex.modular.utils.AnalyticsEvent
import com.valvodex.modular.utils.FirebaseAnalyticsHelper
import com.valvodex.router.annotation.Route
import com.xm.xm_mqtt.XmMqttManager

@Route
class NotificationSettingFragment: BaseFragment<FragmentNotifySettingBinding>() {

    val viewModel by viewModels<DeviceSettingViewModel>()

    private var isSaving=false
    private var isRequesting=false
    private var isInitialized=false
    var hasChanges=false
    var isOptionOneChecked=false
    var isOptionTwoChecked=false

    override fun onViewReady() {
        arguments?.let {
            val extraDevice = it.getParcelable<Device>("device")
            // A missing "device" argument falls back to the shared current device. With no
            // arguments bundle at all, no device is set and the ignore-notification group keeps
            // its inflated visibility.
            val device = extraDevice ?: xmShareViewModel.currentDevice
            viewModel.setCurrentDevice(device)
            // The ignore-notification entry is only offered on the S2 model
            mBinding.groupIgnoreNotification.setVisibility(
                if (device.device_model == CurrentDeviceModel.S2.value) View.VISIBLE else View.GONE
            )
        }
    }

    override fun createBinding(inflater: LayoutInflater, container: ViewGroup?): FragmentNotifySettingBinding =
        FragmentNotifySettingBinding.inflate(inflater, container, false)

    override fun initListener() {
        mBinding.toolbar.setLeftClickListener {
            popBackOrFinish()
        }
        // Only the checked transition does anything, so the sibling's programmatic uncheck does
        // not loop back. These listeners also fire when deviceInfoLiveData preselects an option,
        // which enables the save icon.
        mBinding.optionTwo.checkBox.setOnCheckedChangeListener { _, isChecked ->
            if (isChecked) {
                mBinding.optionOne.checkBox.isChecked = false
                mBinding.iconView.isEnabled = true
            }
        }
        mBinding.optionOne.checkBox.setOnCheckedChangeListener { _, isChecked ->
            if (isChecked) {
                mBinding.optionTwo.checkBox.isChecked = false
                mBinding.iconView.isEnabled = true
            }
        }
        // Tapping a row can only check its box, never clear it, so once an option is chosen one
        // always stays selected.
        mBinding.optionOne.contentLayout.setOnClickListener {
            mBinding.optionOne.checkBox.isChecked = true
        }
        mBinding.optionTwo.contentLayout.setOnClickListener {
            mBinding.optionTwo.checkBox.isChecked = true
        }
        mBinding.iconView.clickWithTrigger {
            saveNotificationMode()
        }
        mBinding.tvHelp.clickWithTrigger {
            openDocument(H5UrlConstant.DocPathType.HELP_NOTIFICATION)
        }
        mBinding.contentLayout.clickWithTrigger {
            jump(NOTIFICATION_FACE_PATH)
        }

    }

    override fun initData(savedInstanceState: Bundle?) {
        mBinding.optionTwo.titleText.text= context?.getString(R.string.string_device_category_air_pro_forgo_title)
        mBinding.optionTwo.subTitleText.text=getString(R.string.string_device_category_air_pro_forgo_notifationdesc)
        mBinding.optionOne.titleText.text=getString(R.string.string_device_category_air_pro_quitter_title)
        mBinding.optionOne.subTitleText.text=getString(R.string.string_device_category_air_pro_quitter_notifationdesc)
        // Save stays disabled until one of the checkbox listeners sees an option become checked.
        mBinding.iconView.isEnabled = false
        isInitialized = false

    }

    override fun initViewLiveDataObserver(owner: LifecycleOwner) {
        owner.observe(sharedViewModel.xmMqttResult.type10900Response){ response->
            hideLoadingDialog()
            // A null response counts as a failure, and the toast then receives a null message.
            val success = response?.isSuccess == true
            if (success) {
                val xmDeviceInfo = viewModel.deviceInfoLiveData.value
                // The !! cannot fail here because success requires a non-null response.
                xmDeviceInfo.notificationMode= response!!.notificationMode
                viewModel.updateDeviceInfo(xmDeviceInfo)
                popBackOrFinish()
            } else {
                showToastMessage(response?.msg)
            }
            // The event is logged for both outcomes. The "sn" lookup uses !!, so it throws if
            // deviceExpandsLiveData holds no value yet.
            FirebaseAnalyticsHelper.getInstance(requireContext()).logEvent(
                AnalyticsEvent.EVENT_AUDIO_SETTING_NOTIFICATION,
                mapOf(
                    "sn" to viewModel.deviceExpandsLiveData.value!!.sn,
                    "NotificationMode" to response?.notificationMode.toString(),
                    "status" to if (success) "success" else "fail",
                    "msg" to response?.msg.toString()
                )
            )

        }
        owner.observe(viewModel.deviceInfoLiveData.liveData){
            // Mode 0 selects optionTwo and any other value selects optionOne, matching the 0/1
            // that saveNotificationMode sends. For example, a stored mode of 2 would show
            // optionOne.
            if(it.notificationMode==0){
                mBinding.optionTwo.checkBox.isChecked=true
                mBinding.optionOne.checkBox.isChecked=false
            }else{
                mBinding.optionTwo.checkBox.isChecked=false
                mBinding.optionOne.checkBox.isChecked=true
            }
        }
        // Each device update is applied to the view model and also set as the shared current
        // device, with no child index.
        owner.observe(viewModel.currentDeviceLiveData.liveData){ device->
            viewModel.applyDeviceState(device)
            xmShareViewModel.setXmCurrentDevice(device = device, childIndex = null)

        }
    }

    override fun initObserver(owner: LifecycleOwner) {
    }

    fun saveNotificationMode(){
        showLoadingDialogDeprecated()
        // If optionOne is checked the mode is 1; otherwise it is 0, which includes the case where
        // neither box is checked.
        val mode= if(mBinding.optionOne.checkBox.isChecked)1 else 0
        // The screen stays open until type10900Response arrives; its observer hides the loading
        // dialog shown above.
        XmMqttManager.get().sendNotificationMode(viewModel.deviceExpandsLiveData.value!!,mode)
    }

    companion object{
        /**
         * This is the route passed to jump when the face notification row is tapped.
         */
        const val NOTIFICATION_FACE_PATH="fragment_face_notification_setting"
    }

}
