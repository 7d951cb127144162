/*
 * Lets the user view and change a camera's motion-detection settings: the detection on/off state,
 * a five-step sensitivity slider, the detection type, vehicle and pet alerts, and a draw/AI
 * toggle. Each control calls a request method on DeviceSettingViewModel and shows a loading
 * dialog. The matching response observer hides the dialog, copies the returned fields into the
 * current deviceInfo object and passes it to updateDeviceInfo. The deviceInfoLiveData observer
 * then redraws the UI and feeds the derived detection, vehicle and pet LiveData. Those LiveData
 * drive their own observers for visibility and icon state.
 */
package com.valvodex.devices.fragment

import android.os.Bundle
import android.util.Log
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.os.bundleOf
import androidx.core.view.isVisible
import androidx.fragment.app.viewModels
import androidx.lifecycle.LifecycleOwner
import androidx.navigation.fragment.findNavController
import com.valvodex.baseuslibrary.extension.clickWithTimer
import com.valvodex.baseuslibrary.extension.clickWithTrigger
import com.valvodex.baseuslibrary.extension.observe
import com.valvodex.devices.R
import com.valvodex.devices.databinding.FragmentMotionSettingBinding
import com.valvodex.devices.databinding.ItemDetectionTypeBinding
import com.valvodex.devices.viewmodel.DeviceSettingViewModel
import com.valvodex.modular.base.BaseFragment
import com.valvodex.modular.http.bean.CurrentDeviceModel
import com.valvodex.modular.http.bean.DetectionType
import com.valvodex.modular.http.bean.DetectionTypeBean
import com.valvodex.modular.http.bean.Device
import com.valvodex.modular.http.url.H5UrlConstant
import com.valvodex.modular.utils.AnalyticsEvent
import com.valvodex.modular.utils.FirebaseAnalyticsHelper
import com.valvodex.modular.utils.xm.XmFeatureUtil
import com.valvodex.modular.widget.CommonDialog
import com.valvodex.modular.widget.MotionSettingGuideDialog
import com.valvodex.router.annotation.Route
import com.drake.brv.utils.f
import com.drake.brv.utils.i
import com.jaygoo.widget.OnRangeChangedListener
import com.jaygoo.widget.RangeSeekBar

@Route
class MotionSettingFragment : BaseFragment<FragmentMotionSettingBinding>() {
    companion object {
        const val DEFAULT_POSITION = 0
    }

    /**
     * Slider position (1f to 5f) to the pir_sen value the device uses, in both directions. It is
     * cleared and refilled on every deviceInfo emission, so it stays empty until the first one. A
     * slider release before that sends nothing.
     */
    private var sensitivityMap: MutableMap<Float, Int> = mutableMapOf()
    val viewModel by viewModels<DeviceSettingViewModel>()

    /**
     * The device comes from the "device" argument, falling back to the shared view model's current
     * device. If the fragment has no arguments at all, no device is set here.
     */
    override fun onViewReady() {
        arguments?.let {
            val currentDevice: Device = it.getParcelable("device") ?: xmShareViewModel.currentDevice
            viewModel.setCurrentDevice(currentDevice)
        }
    }

    override fun createBinding(
        inflater: LayoutInflater,
        container: ViewGroup?
    ): FragmentMotionSettingBinding {
        return FragmentMotionSettingBinding.inflate(inflater, container, false)
    }

    override fun initListener() {
        mBinding.toolbar.setLeftClickListener { popBackOrFinish() }
        mBinding.toggleSwitch.setOnCheckedChangeListener { _, _ -> }
        mBinding.rlActivityZone.setOnClickListener {
            findNavController().navigate(R.id.action_motionSettingFragment_to_scheduleMotionDetectionSettingFragment)
        }
        // Flips only the vehicle flag and resends the pet flag unchanged, so the two alert bits
        // are always sent together. The loading dialog is closed by the type10029ResultData
        // observer.
        mBinding.iconFour.clickWithTimer {
            showLoadingDialog(true)
            viewModel.sendAlertType2(
                !viewModel.vehicleDetectionStateLiveData.value,
                viewModel.petDetectionStateLiveData.value
            )
        }
        mBinding.iconThree.clickWithTimer {
            showLoadingDialog(true)
            viewModel.sendAlertType2(
                viewModel.vehicleDetectionStateLiveData.value,
                !viewModel.petDetectionStateLiveData.value
            )
        }
        // The position -1 is passed as a bundle argument to the detection-settings screen.
        mBinding.iconTwo.setOnClickListener {
            findNavController().navigate(
                R.id.action_motionSettingFragment_to_motionDetectionSettingFragment,
                bundleOf("position" to -1)
            )
        }
        mBinding.rangeSeekBar.setOnRangeChangedListener(object : OnRangeChangedListener {
            override fun a(
                view: RangeSeekBar?,
                leftValue: Float,
                rightValue: Float,
            ) {
            }

            // On release, the left thumb's value is looked up in sensitivityMap and sent with the
            // current detection state. For example, on an S2, position 3f becomes pir_sen 88; on
            // other models it becomes 78.
            override fun b(view: RangeSeekBar?) {
                showLoadingDialog()
                val value = sensitivityMap[view?.leftSeekBar?.e()]
                if (value != null) {
                    viewModel.updatePirSettings(value, viewModel.detectionStateLiveData.value)
                }
            }

            override fun c() {

            }

        })
        // Sends the typed number as pir_sen directly, bypassing the slider table, and only when
        // the field is not empty.
        mBinding.btnConfirm.clickWithTrigger {
            if (mBinding.edMotion.text?.isNotEmpty() == true) {
                showLoadingDialog()
                viewModel.updatePirSettings(
                    mBinding.edMotion.text.toString().toInt(),
                    viewModel.detectionStateLiveData.value,
                )
            }
        }
        mBinding.btnRadar.clickWithTrigger {
            if (mBinding.edRadar.text?.isNotEmpty() == true) {
                showLoadingDialog()
                // Missing PIR fields fall back to state 1 and sensitivity 0. The typed radar value
                // goes in the last argument; the type10034Response observer handles the reply.
                viewModel.sendPirRadarParams(
                    viewModel.deviceInfoLiveData.value.PIR?.pir_state ?: 1,
                    viewModel.deviceInfoLiveData.value.PIR?.pir_sen ?: 0,
                    1,
                    mBinding.edRadar.text.toString().toInt(),
                )
            }
        }
        mBinding.toolbar.setRightIconClickListener {
            openDocument(H5UrlConstant.DocPathType.HELP_MOTION_DETECTION)
        }
        mBinding.labelTwo.clickWithTrigger {
            MotionSettingGuideDialog(requireContext()).showPopupWindow()
        }
        mBinding.iconOne.clickWithTrigger {
            showLoadingDialog()
            // Sends the opposite of the current draw.ai flag: 1 becomes 0, and anything else,
            // including a missing draw, becomes 1. The reply arrives on type10030Response.
            val openStatus = viewModel.deviceInfoLiveData.value.draw?.ai == 1
            viewModel.sendAlertType4(if (openStatus) 0 else 1, 0)
        }
    }

    override fun initData(savedInstanceState: Bundle?) {
        // The raw-number inputs and their buttons start hidden, but their click listeners stay
        // attached.
        mBinding.rangeSeekBar.m(1f, 5f, mBinding.rangeSeekBar.v)
        mBinding.edMotion.visibility = View.GONE
        mBinding.btnConfirm.visibility = View.GONE
        mBinding.edRadar.visibility = View.GONE
        mBinding.btnRadar.visibility = View.GONE
    }

    override fun initViewLiveDataObserver(owner: LifecycleOwner) {
        // On success, the returned draw object replaces the stored one, and the modified
        // deviceInfo is handed to updateDeviceInfo. On failure, the response message is shown
        // instead.
        owner.observe(sharedViewModel.xmMqttResult.type10030Response) {
            hideLoadingDialog()
            if (it?.isSuccess == true) {
                val deviceInfo = viewModel.deviceInfoLiveData.value
                deviceInfo.draw = it.draw
                viewModel.updateDeviceInfo(deviceInfo)
            } else {
                showToastMessage(it?.msg)
            }
        }
        owner.observe(sharedViewModel.xmMqttResult.type10006Response) {
            hideLoadingDialog()
            if (it?.isSuccess == true) {
                val deviceInfo = viewModel.deviceInfoLiveData.value
                // Only the PIR sensitivity and state are copied into deviceInfo. If deviceInfo has
                // no PIR object, the safe calls skip both assignments.
                deviceInfo.PIR?.pir_sen = it.PIR?.pir_sen
                deviceInfo.PIR?.pir_state = it.PIR?.pir_state
                viewModel.updateDeviceInfo(deviceInfo)
            } else {
                showToastMessage(it?.msg)
            }
            // Logged for both success and failure. Missing fields are sent as the text "null",
            // because toString is called on nullable values.
            FirebaseAnalyticsHelper.getInstance(requireContext())
                .logEvent(
                    AnalyticsEvent.EVENT_PIR_SETTING, mapOf(
                        "sn" to viewModel.deviceExpandsLiveData.value.sn,
                        "pir_state" to it?.PIR?.pir_state.toString(),
                        "pir_sen" to it?.PIR?.pir_sen.toString(),
                        "status" to if (it?.isSuccess == true) "success" else "fail",
                        "msg" to it?.msg.toString(),
                    )
                )
        }
        owner.observe(sharedViewModel.xmMqttResult.type10012Response) {
            hideLoadingDialog()
            if (it?.isSuccess == true) {
                val deviceInfo = viewModel.deviceInfoLiveData.value
                // Stores the returned detection type. The deviceInfo observer later copies it into
                // detectionTypeLiveData, which redraws the type list.
                deviceInfo.detection_type = it.detection_type
                viewModel.updateDeviceInfo(deviceInfo)
            } else {
                showToastMessage(it?.msg)
            }
            FirebaseAnalyticsHelper.getInstance(requireContext())
                .logEvent(
                    AnalyticsEvent.EVENT_MOTION_DETECTION_TYPE, mapOf(
                        "sn" to viewModel.deviceExpandsLiveData.value.sn,
                        "detection_type" to it?.detection_type.toString(),
                        "status" to if (it?.isSuccess == true) "success" else "fail",
                        "msg" to it?.msg.toString(),
                    )
                )
        }
        // Runs on each deviceInfo emission and rebuilds every control from the latest device data.
        owner.observe(viewModel.deviceInfoLiveData.liveData) { data ->
            val isS2 =
                viewModel.deviceInfoLiveData.value.cusUIDeviceModel == CurrentDeviceModel.S2.value
            sensitivityMap.apply {
                clear()
                // S2 models use a higher, narrower sensitivity range (80 to 95) than other models
                // (40 to 92). The table is picked before the slider is positioned from it.
                if (isS2)
                    putAll(
                        mutableMapOf(
                            1f to 80,
                            2f to 86,
                            3f to 88,
                            4f to 92,
                            5f to 95
                        )
                    )
                else {
                    putAll(
                        mutableMapOf(
                            1f to 40,
                            2f to 70,
                            3f to 78,
                            4f to 85,
                            5f to 92
                        )
                    )
                }
            }
            val pirState = data.PIR?.pir_state == 1
            viewModel.detectionStateLiveData.value = pirState
            viewModel.detectionTypeLiveData.value = data.detection_type ?: 0
            val pirSen = data.PIR?.pir_sen
            // Reverse lookup from pir_sen to slider position: pir_sen 86 on an S2 puts the slider
            // at 2f. A value missing from the table, or a null pir_sen, leaves the slider where it
            // was.
            sensitivityMap.entries.firstOrNull { entry ->
                entry.value == pirSen
            }?.key?.let {
                mBinding.rangeSeekBar.setProgress(it)
            }
            mBinding.edMotion.setText(data.PIR?.pir_sen.toString())
            mBinding.edRadar.setText(viewModel.deviceInfoLiveData.value.Radar?.radar_sen.toString())
            // alert_type is a bit set: 0x08 is the vehicle bit and 0x04 is the pet bit. For
            // example, alert_type 12 (0x0C) turns both on, while 8 turns on vehicle only.
            val showVehicle = (data.alert_type and 0x08) == 0x08
            viewModel.vehicleDetectionStateLiveData.value = showVehicle
            val showPet = (data.alert_type and 0x04) == 0x04
            viewModel.petDetectionStateLiveData.value = showPet
            Log.i("draw", "initViewLiveDataObserver: ${data.draw}")
            mBinding.iconOne.setImageResource(if (data.draw?.ai == 1) R.mipmap.icon_open else R.mipmap.icon_close)
            // The smart picture frame stays hidden on every model
            mBinding.clSmartPicFrame.visibility = View.GONE
        }

        // Each new current device is passed to applyDeviceState in the view model.
        owner.observe(viewModel.currentDeviceLiveData.liveData) {
            viewModel.applyDeviceState(it)
        }
        // Shows the detection-type, activity-zone and detection-setting sections only while
        // detection is on.
        owner.observe(viewModel.detectionStateLiveData.liveData) {
            mBinding.iconTwo.setImageResource(if (it) R.drawable.icon_open else R.drawable.icon_close)
            mBinding.detectDetectionType.visibility = if (it) View.VISIBLE else View.GONE
            mBinding.tvDetectionType.visibility = if (it) View.VISIBLE else View.GONE
            mBinding.rlActivityZone.visibility = if (it) View.VISIBLE else View.GONE
            mBinding.detectionSetting.visibility = if (it) View.VISIBLE else View.GONE
            // Vehicle and pet rows also need model support from XmFeatureUtil. The "smart
            // detection" label appears when detection is on and at least one of the two is
            // supported.
            val supportVehicle =
                XmFeatureUtil.isSupportVehicleDetection(viewModel.currentDeviceLiveData.value)
            val supportPet = XmFeatureUtil.isSupportPetDetection(viewModel.currentDeviceLiveData.value)
            mBinding.tvSmartDetection.visibility =
                if (it && (supportVehicle || supportPet)) View.VISIBLE else View.GONE
            mBinding.vehicleDetection.visibility = if (supportVehicle && it) View.VISIBLE else View.GONE
            mBinding.petDetection.visibility = if (supportPet && it) View.VISIBLE else View.GONE
        }

        // The whole list is rebuilt on every type change, so the selection tick follows the latest
        // value.
        owner.observe(viewModel.detectionTypeLiveData.liveData) {
            initDetectionTypeRv()
        }

        owner.observe(sharedViewModel.xmMqttResult.type10034Response) {
            hideLoadingDialog()
            // Copies both PIR and Radar fields into deviceInfo. The draw/AI icon is set straight
            // from the response's draw.ai, but the response's draw object is not stored in
            // deviceInfo.
            if (it?.isSuccess == true) {
                val deviceInfo = viewModel.deviceInfoLiveData.value
                deviceInfo.PIR?.pir_sen = it.PIR?.pir_sen
                deviceInfo.PIR?.pir_state = it.PIR?.pir_state
                deviceInfo.Radar?.radar_state = it.Radar?.radar_state
                deviceInfo.Radar?.radar_sen = it.Radar?.radar_sen
                viewModel.updateDeviceInfo(deviceInfo)
                mBinding.iconOne.setImageResource(if (it.draw?.ai == 1) R.mipmap.icon_open else R.mipmap.icon_close)
            } else {
                showToastMessage(it?.msg)
            }
            FirebaseAnalyticsHelper.getInstance(requireContext())
                .logEvent(
                    AnalyticsEvent.EVENT_PIR_SETTING, mapOf(
                        "sn" to viewModel.deviceExpandsLiveData.value.sn,
                        "pir_state" to it?.PIR?.pir_state.toString(),
                        "pir_sen" to it?.PIR?.pir_sen.toString(),
                        "status" to if (it?.isSuccess == true) "success" else "fail",
                        "msg" to it?.msg.toString(),
                    )
                )
        }
        // The selected state of the vehicle and pet icons mirrors their LiveData. The click
        // handlers read these same values to decide what to send.
        owner.observe(viewModel.vehicleDetectionStateLiveData.liveData) {
            mBinding.iconFour.setSelected(it)
        }
        owner.observe(viewModel.petDetectionStateLiveData.liveData) {
            mBinding.iconThree.setSelected(it)
        }

        owner.observe(sharedViewModel.xmMqttResult.type10029ResultData) {
            hideLoadingDialog()
            // On success, the returned alert_type replaces the stored one. A missing payload
            // becomes 0, which clears both the vehicle and pet bits.
            if (it?.result == true) {
                val deviceInfo = viewModel.deviceInfoLiveData.value
                deviceInfo.alert_type = it.payload?.alert_type ?: 0
                viewModel.updateDeviceInfo(deviceInfo)
            } else if (it?.isNotSupport() == true) {
                val message = StringBuilder().apply {
                    if (viewModel.currentDeviceLiveData.value.isStation())
                        append(getString(R.string.device_not_supported_message))
                    else append(getString(R.string.devices_setting_model_not_support))
                    append("\n\n${getString(R.string.device_not_supported_note)}")
                }.toString()
                CommonDialog.Builder(requireContext(), lifecycle).apply {
                    this.messageGravity = Gravity.START
                    this.setMessage(message)
                    this.setNegativeButton(
                        getString(com.calverex.smart.bizbundle.initializer.R.string.got_it)
                    ) { dialog, _ -> dialog.dismiss() }
                }.create().show()
            } else {
                showToastMessage(it?.msg)
            }
        }
    }

    override fun initViewModelObservers(owner: LifecycleOwner) {
    }

    /**
     * Builds a fixed two-row list, ALL and HUMAN, whatever type the device currently reports.
     */
    private fun initDetectionTypeRv() {
        val dataList = ArrayList<DetectionTypeBean>()
        dataList.add(DetectionTypeBean(DetectionType.ALL.type, DetectionType.ALL.getTypeName()))
        dataList.add(DetectionTypeBean(DetectionType.HUMAN.type, DetectionType.HUMAN.getTypeName()))

        mBinding.rvDetectionType.f(15)
        mBinding.rvDetectionType.i({
            addType<DetectionTypeBean> { R.layout.item_detection_type }
            onBind {
                val binding = getBinding<ItemDetectionTypeBinding>()
                val model = getModel<DetectionTypeBean>()
                // The divider is hidden only on the last row; with two rows, that is modelPosition
                // 1.
                binding.divider.isVisible =
                    modelPosition != dataList.size - 1
                binding.titleText.text = model.detection_type_name
                // A row is ticked when its type equals detectionTypeLiveData. If the stored type
                // matches neither row, no row is ticked.
                binding.selectIcon.isVisible =
                    viewModel.detectionTypeLiveData.value == model.detection_type
            }
            // Tapping a row sends that type and shows the loading dialog. The type10012Response
            // observer closes the dialog and stores the new type.
            onFastClick(com.calverex.smart.base.R.id.root_view) {
                val model = getModel<DetectionTypeBean>()
                showLoadingDialog()
                viewModel.setDetectionType(model.detection_type)
            }
        }).w(dataList)
    }
}
