/*
 * Shows the settings screen for one camera or station: a header with name, battery, signal, power
 * switch, detection, solar and face previews, plus rows that open sub-settings, sharing, help and
 * deletion. Data flows from the view model's live data into the observers registered in
 * initViewLiveDataObserver. Those observers write views directly and call updateHeaderViews, the
 * one place that derives header visibility from the offline, power, new-version and upgrade
 * values. onViewReady seeds the view model from xmShareViewModel and requests version info, which
 * sets the observer chain going. Face lists load in coroutines and feed stateHolder, whose
 * observable fields the data-bound layout reads; devices of category CAMERA_INDEPENDENCE also get
 * a KeepAliveManager that takes this fragment as its callback.
 */
package com.valvodex.devices.fragment

import android.graphics.Rect
import android.os.Bundle
import android.util.Log
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.view.isVisible
import androidx.fragment.app.viewModels
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.RecyclerView
import com.valvodex.baseuslibrary.extension.clickWithTimer
import com.valvodex.baseuslibrary.extension.clickWithTrigger
import com.valvodex.baseuslibrary.extension.observeLiveData
import com.valvodex.baseuslibrary.extension.tagOf
import com.valvodex.devices.R
import com.valvodex.devices.databinding.FragmentDeviceSettingBinding
import com.valvodex.devices.fragment.state.DeviceSettingsStateHolder
import com.valvodex.devices.viewmodel.DeviceSettingViewModel
import com.valvodex.modular.base.BaseFragment
import com.valvodex.modular.event.FaceListChangeEvent
import com.valvodex.modular.event.ModifyNameEvent
import com.valvodex.modular.ext.formatInt
import com.valvodex.modular.http.bean.CurrentDeviceModel
import com.valvodex.modular.http.bean.DeviceCategory
import com.valvodex.modular.http.bean.FaceInfoBean
import com.valvodex.modular.http.bean.Footer
import com.valvodex.modular.http.bean.ShareType
import com.valvodex.modular.http.bean.UpdateDeviceInfoParam
import com.valvodex.modular.http.url.H5UrlConstant
import com.valvodex.modular.http.url.UrlManager
import com.valvodex.modular.router.jump
import com.valvodex.modular.router.jumpWithBundle
import com.valvodex.modular.router.popBackTo
import com.valvodex.modular.utils.AnalyticsEvent
import com.valvodex.modular.utils.DeviceUtil
import com.valvodex.modular.utils.FirebaseAnalyticsHelper
import com.valvodex.modular.utils.FunctionLimitManager
import com.valvodex.modular.utils.KeepAliveCallback
import com.valvodex.modular.utils.KeepAliveManager
import com.valvodex.modular.utils.MMKVUtils
import com.valvodex.modular.viewmodel.SharedViewModel
import com.valvodex.modular.widget.BatteryViewGroup
import com.valvodex.modular.widget.CommonDialog
import com.valvodex.router.annotation.Route
import com.bumptech.glide.Glide
import com.drake.brv.utils.bindingAdapter
import com.drake.brv.utils.linear
import com.drake.brv.utils.models
import com.drake.brv.utils.setup
import kotlinx.coroutines.launch

@Route
class DeviceSettingFragment : BaseFragment<FragmentDeviceSettingBinding>(), KeepAliveCallback {

    /**
     * Fragment-scoped; holds the device, device info, power, offline, version and upgrade live
     * data that every observer and click handler reads through .value.
     */
    val viewModel: DeviceSettingViewModel by viewModels()

    /**
     * Also fragment-scoped; in this fragment its observable fields are set only from the face
     * switch, face-recognition availability, the face lists and the face id count.
     */
    private val stateHolder: DeviceSettingsStateHolder by viewModels()

    /**
     * Stays null until a device-info emission with category CAMERA_INDEPENDENCE arrives; after
     * that it is replaced on each such emission and stopped in onDestroy.
     */
    var keepAliveManager: KeepAliveManager? = null

    override fun createBinding(
        inflater: LayoutInflater,
        container: ViewGroup?
    ): FragmentDeviceSettingBinding {
        val binding = FragmentDeviceSettingBinding.inflate(inflater, container, false)
        // Hands stateHolder to the layout's data binding so its observable fields drive views
        // without extra observers here.
        binding.setStateHolder(stateHolder)
        return binding
    }

    override fun initListener() {
        binding.llHeadCamera.faceContainer.clickWithTrigger {
            // Reads the persisted consent flag, defaulting to false, so a user who never accepted
            // is routed to the notice screen instead of face management.
            val isAgree = MMKVUtils.getBoolean(
                "agree_face_recognition_notice",
                false
            )
            if (isAgree) {
                jump("fragment_face_management")
            } else {
                jump("fragment_face_management_notice")
            }
        }
        binding.llHeadCamera.containerDetection.clickWithTrigger {
            jump("fragment_motion_setting")
        }
        binding.llHeadCamera.containerSolar.clickWithTrigger {
            jump("fragment_solar_panel_management")
        }
        binding.toolBar.setLeftClickListener { popBackOrFinish() }
        binding.llHeadCamera.cameraName.clickWithTrigger {
            val bundle = Bundle()
            // Collects serial, product id, current display name, category and model from three
            // live data sources; the modify-name screen receives them in the bundle under
            // "update_device_param".
            val deviceParam = UpdateDeviceInfoParam().apply {
                sn = viewModel.deviceExpandsLiveData.value.sn
                product = viewModel.deviceExpandsLiveData.value.productId
                originName =
                    viewModel.deviceInfoLiveData.value.cusUIDeviceName
                productType =
                    viewModel.currentDeviceLiveData.value.category
                productModel =
                    viewModel.currentDeviceLiveData.value.device_model
            }
            bundle.putParcelable("update_device_param", deviceParam)
            bundle.putString("from", "fragment_device_setting")
            bundle.putString(
                "Station Name",
                getString(R.string.camera_name)
            )
            jumpWithBundle("fragment_modify_name", bundle)
        }
        binding.tvDel.clickWithTrigger {
            val item = viewModel.deviceInfoLiveData.value
            // Title and message depend on whether this account owns the device: the owner sees the
            // private-device title and a note, a shared user sees the sharer's name and an empty
            // message. The remove button calls delDevice, and its outcome comes back through the
            // deleteResult and messageData observers.
            CommonDialog.Builder(requireContext(), lifecycle).apply {
                setTitle(
                    if (item.cusUIShareType == ShareType.MAIN_ACCOUNT.value) {
                        getString(R.string.delete_private_device)
                    } else {
                        getString(R.string.delete_shared_device, item.cusUIShareByUser)
                    }
                )
                setButtonStyle(CommonDialog.ButtonStyle.RED)
                setMessage(
                    if (item.cusUIShareType == ShareType.MAIN_ACCOUNT.value) {
                        getString(R.string.delete_device_note)
                    } else ""
                )
                setNegativeButton(getString(R.string.remove)) { _, _ ->
                    viewModel.delDevice()
                }
                setPositiveButton(getString(R.string.cancel)) { _, _ -> }
                widthRatio = 0.8f
            }
                .create()
                .show()
        }
        // Each of the following rows opens a sub-settings screen by route name, with no arguments.
        binding.llHeadCamera.containerPower.clickWithTrigger {
            jump("fragment_power_manager")
        }
        binding.footerText.clickWithTrigger {
            jump("fragment_video_setting")
        }
        binding.hintText.clickWithTrigger {
            jump("fragment_spotlight_settings")
        }
        binding.valueText.clickWithTrigger {
            jump("fragment_audio_setting")
        }
        binding.statusText.clickWithTrigger {
            jump("fragment_general_setting")
        }
        binding.nameText.clickWithTrigger {
            jump("fragment_about_device")
        }
        binding.summaryText.clickWithTrigger {
            jump("fragment_notify_setting")
        }
        binding.detailText.clickWithTrigger {
            val bundle = Bundle()
            // A null and an empty device_model both produce the help URL with no parameters; only
            // a non-empty model is added as deviceModel.
            viewModel.currentDeviceLiveData.value.device_model?.let {
                bundle.putString(
                    "websocket_url",
                    UrlManager.insetDocumentParams(
                        H5UrlConstant.DocPathType.HELP_CAMERA_USAGE_GUIDE,
                        if (it.isNotEmpty()) mapOf("deviceModel" to it) else null
                    )
                )
            } ?: bundle.putString(
                "websocket_url",
                UrlManager.insetDocumentParams(
                    H5UrlConstant.DocPathType.HELP_CAMERA_USAGE_GUIDE,
                    null
                )
            )
            jumpWithBundle("fragment_web_document", bundle)
        }

        binding.llHeadCamera.cameraSwitch.clickWithTrigger {
            Log.i(
                tagOf(this),
                "ivCameraSwitch: ${viewModel.currentVersionLiveData.value}"
            )
            // Turning the camera off asks for confirmation first; turning it on toggles at once
            // behind a delayed loading dialog. In both cases the reply arrives in the
            // type10001ResultData observer, which hides the loading dialog and sets the power
            // state.
            if (viewModel.powerStateLiveData.value) {
                CommonDialog.Builder(requireContext(), lifecycle).apply {
                    setTitle(getString(R.string.turn_off_the_camera_alert_title))
                    setMessage(getString(R.string.turn_off_the_camera_alter_message))
                    setNegativeButton(getString(R.string.confirm)) { _, _ ->
                        viewModel.toggleCamera()
                    }
                    setPositiveButton(getString(R.string.cancel)) { _, _ -> }
                    widthRatio = 0.8f
                }
                    .create()
                    .show()
            } else {
                showLoadingDialogDelayed(true)
                viewModel.toggleCamera()
            }
        }
        binding.labelText.clickWithTimer {
            val bundle = Bundle()
            // The sharing screen receives this device's serial under "filter_shared_device_sn".
            bundle.putString(
                "filter_shared_device_sn",
                viewModel.deviceExpandsLiveData.value.sn
            )
            jumpWithBundle("fragment_dev_share_main", bundle)
        }
    }

    override fun initData(bundle: Bundle?) {
        binding.llHeadCamera.cameraName.isSelected = true
        // Both face rows get the same horizontal, non-scrolling, overlapping layout from
        // faceRecycleView.
        faceRecycleView(binding.llHeadCamera.rvFamiliarFace)
        faceRecycleView(binding.llHeadCamera.rvStrangeFace)
    }

    override fun initViewModelObservers(owner: LifecycleOwner) {}

    override fun initViewLiveDataObserver(owner: LifecycleOwner) {
        // Every current-device change is forwarded to applyDeviceState in the view model; no view
        // is touched here.
        owner.observeLiveData(viewModel.currentDeviceLiveData.liveData) {
            viewModel.applyDeviceState(it)
        }
        // Main header refresh: runs on each device-info emission and rewrites name, sharing,
        // battery, work mode, power, offline state, detection, icon and solar row, then restarts
        // keep-alive and reloads the face data.
        owner.observeLiveData(viewModel.deviceInfoLiveData.liveData) {
            binding.llHeadCamera.cameraName.text = it.cusUIDeviceName
            // The share-by label shows for anyone but the owner, while the delete button is hidden
            // only for home-share devices.
            binding.llHeadCamera.tvShareBy.isVisible =
                it.cusUIShareType != ShareType.MAIN_ACCOUNT.value
            binding.tvDel.isVisible =
                it.cusUIShareType != ShareType.HOME_SHARE.value
            binding.llHeadCamera.tvShareBy.text =
                getString(R.string.share_by, it.cusUIShareByUser)
            binding.llHeadCamera.tvRemainingBattery.text =
                "${it.battery?.formatInt()}${getString(R.string.remaining_battery)}"
            binding.llHeadCamera.batteryView.refreshBattery(
                it.battery,
                listener = { v, loadSuccess, isLowBattery ->
                    if (v is BatteryViewGroup) {
                        binding.llHeadCamera.tvRemainingBattery.setTextColor(
                            requireContext().getColor(
                                if (isLowBattery) {
                                    R.color.color_FFFF3C32
                                } else {
                                    R.color.black_212121
                                }
                            )
                        )
                    }
                }
            )
            Log.i(tagOf(this), "wifi_signal: ${it.wifi_signal}")
            it.charge_state?.let { state ->
                binding.llHeadCamera.batteryView.setIsCharging(state)
            }
            // work_mode 1 and 2 pick their own labels; null or any other value shows normal mode.
            binding.llHeadCamera.workModeText.text =
                when (it.workMode?.work_mode) {
                    1 -> getString(R.string.work_mode_interval_record)
                    2 -> getString(R.string.work_mode_time_lapse)
                    else -> getString(R.string.work_mode_normal)
                }
            // Writing powerStateLiveData here also fires its observer further down, which redraws
            // the switch and the header.
            viewModel.powerStateLiveData.value = it.camera_on == 1
            viewModel.setOfflineState(it.cusUIDeviceOnlineStatus == 0)
            // Detection shows Off unless pir_state is 1; then detection_type 0 means pet and any
            // other value person, e.g. pir_state 1 with detection_type 2 shows Person.
            if (it.PIR?.pir_state == 1) {
                if (it.detection_type == 0) {
                    binding.llHeadCamera.detectionText.text = getString(R.string.pet)
                } else {
                    binding.llHeadCamera.detectionText.text = getString(R.string.person)
                }
            } else {
                binding.llHeadCamera.detectionText.text = getString(R.string.off)
            }
            Glide.with(requireContext())
                .load(sharedViewModel.findProductIcon(it.cusUIDeviceModel, 1))
                .into(binding.llHeadCamera.cameraImage)
            // This model-only check is overwritten by updateHeaderViews two statements later,
            // which also requires the device to be online and powered.
            binding.llHeadCamera.containerSolar.isVisible =
                it.cusUIDeviceModel == CurrentDeviceModel.S1.value ||
                    it.cusUIDeviceModel == CurrentDeviceModel.S1_PRO.value ||
                    it.cusUIDeviceModel == CurrentDeviceModel.S2.value
            updateHeaderViews()
            // The old manager is stopped before a new one is created, so repeated emissions never
            // leave more than one running.
            if (it.cusCategory == DeviceCategory.CAMERA_INDEPENDENCE.value) {
                keepAliveManager?.stop()
                keepAliveManager = KeepAliveManager(this)
                keepAliveManager?.start()
            }
            binding.groupDeviceShare.isVisible = it.cusUIShareType == ShareType.MAIN_ACCOUNT.value
            Log.i(tagOf(this), "FaceSwitch: ${it.faceSwitch}")
            // faceSwitch 1 sets isConnected; updateFaceRecognitionVisibility then recomputes
            // isPowerOn from model, power and offline state.
            stateHolder.isConnected.set(it.faceSwitch == 1)
            updateFaceRecognitionVisibility()
            // The face lists and the face id count are fetched again on every device-info
            // emission, not just once.
            fetchStrangeFaces()
            fetchFamiliarFaces()
            getFaceIdCount()
        }

        // Deletion succeeded: drops the device's screenshot, asks the shared view model to refresh
        // devices, returns to home and logs a success event with the serial.
        owner.observeLiveData(viewModel.xmRequest.deleteResult) {
            val expands = viewModel.deviceExpandsLiveData.value
            sharedViewModel.deleteScreenshotFile(expands.sn)
            sharedViewModel.emitRefresh(SharedViewModel.RefreshType.REFRESH_DEV)
            popBackTo("fragment_home")
            val analytics = FirebaseAnalyticsHelper.getInstance(requireContext())
            analytics.logEvent(
                AnalyticsEvent.EVENT_DEL_DEVICE,
                mapOf("sn" to viewModel.deviceExpandsLiveData.value.sn, "status" to "success")
            )
        }
        // Every message from this request object is shown as a toast and also logged as a failed
        // deletion that carries the message code.
        owner.observeLiveData(viewModel.xmRequest.messageData) { code ->
            showToastMessage(code)
            val analytics = FirebaseAnalyticsHelper.getInstance(requireContext())
            analytics.logEvent(
                AnalyticsEvent.EVENT_DEL_DEVICE,
                mapOf(
                    "sn" to viewModel.deviceExpandsLiveData.value.sn,
                    "status" to "fail",
                    "msg" to code
                )
            )
        }
        // Result of the camera toggle. A true result sets power from payload camera_on, where 1
        // means on; a not-supported reply opens a dialog worded for stations or for other devices;
        // anything else toasts the message.
        owner.observeLiveData(sharedViewModel.xmMqttResult.type10001ResultData) {
            hideLoadingDialog()
            if (it?.result == true) {
                sharedViewModel.emitRefresh(SharedViewModel.RefreshType.REFRESH_DEV)
                viewModel.powerStateLiveData.value = it.payload?.camera_on == 1
            } else if (it?.isNotSupport() == true) {
                val builder = StringBuilder()
                if (viewModel.currentDeviceLiveData.value.isStation()) {
                    builder.append(getString(R.string.station_not_support))
                } else {
                    builder.append(getString(R.string.the_device_doesn_t_support_this_feature))
                }
                builder.append("\n\n")
                    .append(getString(R.string.remove_device_tip))
                CommonDialog.Builder(requireContext(), lifecycle).apply {
                    setMessage(builder.toString())
                    messageGravity = Gravity.START
                    setNegativeButton(getString(R.string.got_it)) { _, _ -> }
                }
                    .create()
                    .show()
            } else {
                showToastMessage(it?.msg)
            }
        }
        // The switch label and image follow the power flag, then header visibility is recomputed
        // because power gates most rows.
        owner.observeLiveData(viewModel.powerStateLiveData.liveData) {
            binding.llHeadCamera.cameraStateText.text = if (it) {
                getString(R.string.on)
            } else {
                getString(R.string.off)
            }
            binding.llHeadCamera.cameraSwitch.setImageResource(
                if (it) {
                    R.drawable.img_switch_on
                } else {
                    R.drawable.img_switch_off
                }
            )
            updateHeaderViews()
        }
        owner.observeLiveData(viewModel.offlineStateLiveData.liveData) {
            updateHeaderViews()
        }
        // Device updates from the shared view model are pushed into this view model through
        // refreshDeviceInfo.
        owner.observeLiveData(xmShareViewModel.deviceLive) {
            viewModel.refreshDeviceInfo(it)
        }
        // Lighter than the device-info observer: it neither recomputes header visibility nor
        // reloads faces nor touches keep-alive. Signal strength changes only while online status
        // is 1, and solar mode 0 reads On while any other or null mode reads Off.
        owner.observeLiveData(viewModel.realTimeRefreshLiveData.liveData) {
            binding.llHeadCamera.cameraName.text = it.cusUIDeviceName
            it.charge_state?.let { state ->
                binding.llHeadCamera.batteryView.setIsCharging(state)
            }
            binding.llHeadCamera.batteryView.refreshBattery(
                it.battery,
                listener = { v, loadSuccess, isLowBattery ->
                    if (v is BatteryViewGroup) {
                        binding.llHeadCamera.tvRemainingBattery.setTextColor(
                            requireContext().getColor(
                                if (isLowBattery) {
                                    R.color.color_FFFF3C32
                                } else {
                                    R.color.black_212121
                                }
                            )
                        )
                    }
                }
            )
            if (it.cusUIDeviceOnlineStatus == 1) {
                binding.llHeadCamera.signalView.signalStrength = it.wifi_signal
            }
            binding.llHeadCamera.workModeText.text =
                when (it.workMode?.work_mode) {
                    1 -> getString(R.string.work_mode_interval_record)
                    2 -> getString(R.string.work_mode_time_lapse)
                    else -> getString(R.string.work_mode_normal)
                }
            if (it.PIR?.pir_state == 1) {
                if (it.detection_type == 0) {
                    binding.llHeadCamera.detectionText.text = getString(R.string.pet)
                } else {
                    binding.llHeadCamera.detectionText.text = getString(R.string.person)
                }
            } else {
                binding.llHeadCamera.detectionText.text = getString(R.string.off)
            }
            binding.llHeadCamera.solarModeText.text =
                if (it.SolarPanelControl?.mode == 0) {
                    getString(R.string.on)
                } else {
                    getString(R.string.off)
                }
            Log.i(tagOf(this), "FaceSwitch: ${it.faceSwitch}")
            stateHolder.isConnected.set(it.faceSwitch == 1)
            updateFaceRecognitionVisibility()
        }
        // A null version info maps to no new version and an empty current version; writing
        // newVersionLiveData triggers the header refresh below.
        owner.observeLiveData(viewModel.versionInfoLive) {
            viewModel.newVersionLiveData.value = it?.hasNewVersion ?: false
            viewModel.currentVersionLiveData.value = it?.currentVersion ?: ""
        }
        // updateHeaderViews reads this upgrade state as 0, 1 or 2.
        owner.observeLiveData(viewModel.upgradeStateLiveData) { state ->
            updateHeaderViews()
        }
        owner.observeLiveData(viewModel.newVersionLiveData.liveData) {
            updateHeaderViews()
        }
    }

    private fun updateFaceRecognitionVisibility() {
        // The feature check for this model is combined with power on and online; e.g. a supported
        // model that is powered but offline gives false. The result is stored in
        // stateHolder.isPowerOn.
        val isNotCamera = FunctionLimitManager.checkFeature(
            FunctionLimitManager.Feature.FACE_RECOGNITION,
            FunctionLimitManager.FeatureParams(deviceModel = viewModel.deviceInfoLiveData.value.cusUIDeviceModel)
        ).isAvailable
        val isShowFaceRecognition = isNotCamera &&
            viewModel.powerStateLiveData.value && !viewModel.offlineStateLiveData.value
        stateHolder.isPowerOn.set(isShowFaceRecognition)
    }

    // An ongoing or failed upgrade dims the header just like an offline device
    private fun updateHeaderViews() {
        val offline = viewModel.offlineStateLiveData.value
        val power = viewModel.powerStateLiveData.value
        val hasNew = viewModel.newVersionLiveData.value
        val upgrade = viewModel.upgradeStateLiveData.value ?: 0
        // offline reflects connectivity only, while isOffline also covers any non-zero upgrade
        // state, and a null upgrade counts as 0. E.g. online, powered, upgrade 1: isOffline is
        // true, so the header background, rows and battery are hidden and the image drops to 0.4
        // alpha.
        val isOffline = offline ||
            upgrade != 0

        binding.llHeadBg.isVisible = !isOffline
        binding.group.isVisible = !isOffline && power
        binding.gpSpotlight.isVisible =
            viewModel.deviceInfoLiveData.value.cusUIDeviceModel == CurrentDeviceModel.S1.value &&
                !isOffline &&
                power
        // Signal follows the raw offline flag, not isOffline, so it keeps its value during an
        // upgrade.
        if (offline) {
            binding.llHeadCamera.signalView.signalStrength = null
        } else {
            binding.llHeadCamera.signalView.signalStrength =
                viewModel.deviceInfoLiveData.value.wifi_signal
        }
        binding.llHeadCamera.containerPower.isVisible =
            !isOffline && power
        binding.llHeadCamera.containerDetection.isVisible =
            !isOffline && power
        binding.llHeadCamera.containerSolar.isVisible =
            !isOffline &&
            power &&
            (
                viewModel.deviceInfoLiveData.value.cusUIDeviceModel == CurrentDeviceModel.S1.value ||
                    viewModel.deviceInfoLiveData.value.cusUIDeviceModel == CurrentDeviceModel.S1_PRO.value ||
                    viewModel.deviceInfoLiveData.value.cusUIDeviceModel == CurrentDeviceModel.S2.value
                )
        binding.llHeadCamera.containerTop.isVisible = !isOffline
        binding.llHeadCamera.batteryView.isVisible = !isOffline
        binding.llHeadCamera.tvRemainingBattery.isVisible = !isOffline

        binding.llHeadCamera.cameraImage.alpha = if (isOffline) 0.4f else 1.0f

        // The new-version button needs all three at once: online with no upgrade running or
        // failed, a newer version, and power on.
        val showConfirmButton =
            !isOffline && hasNew && power
        binding.tvNewVersion.isVisible = showConfirmButton

        // Values other than 0, 1 and 2 leave the upgrading label as it was.
        when (upgrade) {
            0 -> {
                binding.llHeadCamera.tvUpgrading.isVisible = false
            }

            1 -> {
                binding.llHeadCamera.tvUpgrading.isVisible = true
                binding.llHeadCamera.tvUpgrading.setText(R.string.upgrading_with_dots)
            }

            2 -> {
                binding.llHeadCamera.tvUpgrading.isVisible = true
                binding.llHeadCamera.tvUpgrading.setText(R.string.upgrade_failed)
            }
        }
    }

    private fun faceRecycleView(view: RecyclerView) {
        // Starting offset of -50 makes faces overlap by 50 px until the first layout pass with
        // more than one child replaces it and lays the faces out again.
        var distance = -50
        // Subtracted once from the row width before the rest of the space is split between faces.
        val itemSpace = resources.getDimensionPixelOffset(R.dimen.margin_20)
        view.linear(RecyclerView.HORIZONTAL, scrollEnabled = false)
        view.setup {
            addType<FaceInfoBean>(R.layout.recycle_item_device_setting_face)
            addType<Footer>(R.layout.recycle_footer_device_face_total_size)
        }
        view.addItemDecoration(object : RecyclerView.ItemDecoration() {
            override fun getItemOffsets(
                outRect: Rect,
                itemView: View,
                parent: RecyclerView,
                state: RecyclerView.State
            ) {
                // Every face after the first one is shifted by the computed distance
                if (parent.getChildAdapterPosition(itemView) > 0) {
                    outRect.left = distance
                }
            }
        })
        view.viewTreeObserver.addOnGlobalLayoutListener {
            // Spread the visible faces over the width left beside the spacing
            val itemCount = view.childCount
            if (itemCount > 1) {
                val before = distance
                // Uses the first child's width for every child. Example: width 1000, itemSpace 40,
                // child width 200 and 4 children give (1000 − 40 − 800) / 3 = 53 px gaps; a
                // narrower row gives a negative value and the faces overlap. Only a changed
                // distance invalidates the decorations, so the layout pass this causes does not
                // repeat without end.
                distance = (view.width - itemSpace - view.getChildAt(0).width * itemCount) / (itemCount - 1)
                if (distance != before) view.invalidateItemDecorations()
            }
        }
    }

    private fun fetchFamiliarFaces() {
        lifecycleScope.launch {
            viewModel
                .fetchFamiliarFaces()
                ?.let {
                    // Duplicates are removed before counting, so the numbers below are of distinct
                    // faces; a null list becomes empty.
                    val familiarFaces = DeviceUtil.distinctFaces(it.list ?: ArrayList())
                    // A non-empty list sets isSdCardInserted, and the count as text goes into
                    // firmwareVersion.
                    stateHolder.isSdCardInserted.set(familiarFaces.isNotEmpty())
                    stateHolder.firmwareVersion.set(familiarFaces.size.toString())

                    // Up to 5 faces are all shown with no footer; with 6 or more only 4 are shown
                    // and a footer carries the full count, e.g. 9 faces give 4 thumbnails and a
                    // footer numbered 9.
                    if (familiarFaces.size <= 5) {
                        binding.llHeadCamera.rvFamiliarFace.models = familiarFaces.take(5)
                        binding.llHeadCamera.rvFamiliarFace.bindingAdapter.removeFooter(Footer())
                    } else {
                        binding.llHeadCamera.rvFamiliarFace.models = familiarFaces.take(4)
                        // The old footer is replaced, so repeated fetches do not stack several
                        // footers and the total stays current.
                        binding.llHeadCamera.rvFamiliarFace.bindingAdapter.clearFooter()
                        binding.llHeadCamera.rvFamiliarFace.bindingAdapter.addFooter(
                            Footer().apply { number = familiarFaces.size }
                        )
                    }
                }
        }
    }

    private fun fetchStrangeFaces() {
        lifecycleScope.launch {
            val faceList = viewModel.fetchUnknownFaces()
            // isNetworkAvailable is true only for a non-null, non-empty list; a null result leaves
            // the row empty.
            stateHolder.isNetworkAvailable.set(faceList?.list?.isNotEmpty() ?: false)
            val strangeFaces = faceList?.list ?: ArrayList()

            // The cut-off uses total_size rather than the returned list length: a total of 8 shows
            // at most 4 items, and a total of 5 or less shows up to 5. This row never gets a
            // footer.
            if ((faceList?.total_size ?: 0) <= 5) {
                binding.llHeadCamera.rvStrangeFace.models = strangeFaces.take(5)
            } else {
                binding.llHeadCamera.rvStrangeFace.models = strangeFaces.take(4)
            }
        }
    }

    private fun getFaceIdCount() {
        // The count arrives in a callback and is written as text into stateHolder.deviceName.
        viewModel.getFaceIdCount { count ->
            stateHolder.deviceName.set(count.toString())
        }
    }

    override fun onKeepAlive() {
        // Called through the KeepAliveCallback interface; forwards to sendWakeUp with 10.
        viewModel.sendWakeUp(10)
    }

    override fun onDestroy() {
        super.onDestroy()
        // Stops keepAliveManager if one was started, so it does not keep running past this
        // fragment.
        keepAliveManager?.stop()
    }

    override fun onSharedEvent(event: SharedViewModel.IEvent?) {
        when (event) {
            is ModifyNameEvent -> {
                // Only type 0 renames. For a station the new name goes to every selected child,
                // otherwise to the device itself; the edited object is then pushed to both view
                // models so each holds the new name.
                if (event.type == 0) {
                    val data = event.data
                    val currentDevice = viewModel.currentDeviceLiveData.value
                    if (currentDevice.category == DeviceCategory.STATION.value) {
                        currentDevice.child_list?.forEach {
                            if (it.isSelect == true) {
                                it.child_name = data.toString()
                            }
                        }
                    } else {
                        currentDevice.device_name = data.toString()
                    }
                    viewModel.setCurrentDevice(currentDevice)
                    xmShareViewModel.setXmCurrentDevice(currentDevice, null)
                }
            }
            is FaceListChangeEvent -> {
                // 0 reloads strangers, 1 familiar faces and 2 both; any other type is ignored.
                when (event.type) {
                    0 -> fetchStrangeFaces()
                    1 -> fetchFamiliarFaces()
                    2 -> {
                        fetchFamiliarFaces()
                        fetchStrangeFaces()
                    }

                    else -> {
                    }
                }
            }

            else -> {}
        }
    }

    override fun onViewReady() {
        // Seeds the view model from the shared current device, which fires the
        // currentDeviceLiveData observer, then requests version info, whose result arrives in
        // versionInfoLive.
        viewModel.setCurrentDevice(xmShareViewModel.currentDevice)
        viewModel.getDeviceVersionInfo()
    }

    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
    }
}
