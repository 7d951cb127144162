/*
 * Runs the settings screen for a station device. It shows the device name, the online or charging
 * state, combined local and expanded storage use, child devices laid out in a circle, the
 * connection mode and firmware update prompts, and it routes taps to other pages. onViewReady
 * loads the device into DeviceSettingViewModel, and the observers registered in initViewObservers
 * turn that view model's live values into view state. Storage replies arriving over MQTT are
 * written into the shared current device, and changes to that device are passed back into the view
 * model through refreshDeviceInfo. Whenever the offline state, upgrade status or new-version flag
 * changes, one helper recomputes the head status, the feature groups and the update badge from all
 * three current values.
 */
package com.valvodex.devices.fragment

import android.os.Bundle
import android.util.Log
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.viewModels
import androidx.lifecycle.LifecycleOwner
import androidx.viewbinding.ViewBinding
import com.valvodex.baseuslibrary.extension.clickWithTimer
import com.valvodex.baseuslibrary.extension.clickWithTrigger
import com.valvodex.baseuslibrary.extension.logTag
import com.valvodex.baseuslibrary.extension.observeLiveData
import com.valvodex.baseuslibrary.utils.FileUtils
import com.valvodex.component.xm.utils.ScreenUtil
import com.valvodex.devices.R
import com.valvodex.devices.databinding.FragmentStationSettingBinding
import com.valvodex.devices.databinding.ItemChildOfStationBinding
import com.valvodex.devices.viewmodel.DeviceSettingViewModel
import com.valvodex.modular.base.BaseFragment
import com.valvodex.modular.datamodel.FirmwareData
import com.valvodex.modular.http.bean.DeviceVersionBean
import com.valvodex.modular.event.ModifyNameEvent
import com.valvodex.modular.http.bean.Child
import com.valvodex.modular.http.bean.CurrentDeviceModel
import com.valvodex.modular.http.bean.Device
import com.valvodex.modular.http.bean.ShareType
import com.valvodex.modular.http.bean.UpdateDeviceInfoParam
import com.valvodex.modular.http.bean.XmDeviceInfo
import com.valvodex.modular.http.url.H5UrlConstant
import com.valvodex.modular.http.url.UrlManager
import com.valvodex.modular.router.jump
import com.valvodex.modular.router.jumpWithBundle
import com.valvodex.modular.router.popWithPage
import com.valvodex.modular.utils.AnalyticsEvent
import com.valvodex.modular.utils.AppLog
import com.valvodex.modular.utils.FeatureManager
import com.valvodex.modular.utils.FirebaseAnalyticsHelper
import com.valvodex.modular.utils.MMKVUtils
import com.valvodex.modular.utils.xm.XmFeatureUtil
import com.valvodex.modular.viewmodel.SharedViewModel
import com.valvodex.modular.widget.CircleLayoutManager
import com.valvodex.modular.widget.CommonDialog
import com.valvodex.router.annotation.Route
import com.bumptech.glide.Glide
import com.drake.brv.utils.setup

/**
 * The fragment is declared with the base ViewBinding type, but createBinding always inflates
 * FragmentStationSettingBinding. Every other method reaches the concrete views through the
 * companion's getBinding cast.
 */
@Route
class StationSettingFragment : BaseFragment<ViewBinding>() {
    /**
     * Scoped to this fragment through viewModels(), so each fragment instance gets its own view
     * model. It is empty until onViewReady sets the current device.
     */
    val viewModel: DeviceSettingViewModel by viewModels()

    companion object {
        // This unchecked cast only holds because createBinding inflates
        // FragmentStationSettingBinding. If that inflate call returned another binding type, every
        // caller would throw ClassCastException.
        private fun getBinding(fragment: StationSettingFragment): FragmentStationSettingBinding {
            return fragment.binding as FragmentStationSettingBinding
        }

        // Recomputes the head and body visibility from three inputs. Any non-zero status counts as
        // abnormal even when the device is online. For example, isOffline=false with status=1
        // gives the works-state icon, hides the head, function and main groups, shows the charging
        // text and hides the new-version badge, whatever hasNewVersion is.
        private fun updateOnlineState(
            fragment: StationSettingFragment,
            isOffline: Boolean,
            hasNewVersion: Boolean,
            status: Int
        ) {
            // Offline and a non-zero upgrade/charge status are treated the same for visibility.
            // Only the text below tells them apart.
            val isAbnormal = isOffline || status != 0
            val isNormal = !isAbnormal

            // 1. 头部状态图标
            val statusIconRes =
                if (isNormal) R.mipmap.station_setting_battery else R.mipmap.station_setting_works_state_sel
            getBinding(fragment).llHeadStation.statusIcon.setImageResource(statusIconRes)

            // 2. group显示控制
            getBinding(fragment).llHeadStation.gpOnline.visibility =
                if (isNormal) View.VISIBLE else View.GONE
            getBinding(fragment).gpOnlineFunc.visibility = if (isNormal) View.VISIBLE else View.GONE
            getBinding(fragment).group.visibility = if (isNormal) View.VISIBLE else View.GONE

            // 3. 状态文本
            getBinding(fragment).llHeadStation.statusText.text = when {
                // The status is checked before isOffline, so a device that is offline and has
                // status 2 still reads as charging, not offline.
                status != 0 -> fragment.getString(R.string.station_status_charging)
                isOffline -> fragment.getString(R.string.device_state_offline)
                else -> fragment.getString(R.string.device_state_online)
            }

            // 4. 新版本提示显示控制
            getBinding(fragment).tvNewVersion.visibility =
                if (isNormal && hasNewVersion) {
                    // The badge needs both a normal state and a pending version, so a new version
                    // found while offline stays hidden until the device is normal again.
                    View.VISIBLE
                } else {
                    View.GONE
                }
        }
    }

    /**
     * Only a ModifyNameEvent with type 0 is handled. Any other event or type is ignored.
     */
    override fun onSharedEvent(event: SharedViewModel.IEvent?) {
        if (event is ModifyNameEvent) {
            if (event.type == 0) {
                val data = event.data
                AppLog.log(Log.DEBUG, logTag(), "onEventNotify: $data")
                // The object held by the live value is renamed in place and then passed back
                // through setCurrentDevice, so the view model receives the updated name.
                val device = viewModel.currentDeviceLiveData.value
                device.device_name = data.toString()
                viewModel.setCurrentDevice(device)
            }
        }
    }

    override fun onViewReady() {
        // With no arguments, nothing is loaded and no version request is sent. The "device"
        // parcelable takes priority, and the shared view model's current device is the fallback.
        arguments?.let { arguments ->
            val deviceInfo = arguments.getParcelable<Device>("device") ?: getXmShareViewModel().getCurrentDevice()
            viewModel.setCurrentDevice(deviceInfo)
            viewModel.getDeviceVersionInfo()
        }
        if (FeatureManager.isFeatureEnabled("evt")) {
            getBinding(this).textTwo
        }
    }

    /**
     * 根据sn保存忽略的固件版本
     */
    fun cacheDeviceName(version: String) {
        // Stores the firmware version the user chose to ignore, keyed by serial number. If the
        // view model has no serial, nothing is saved.
        val sn = viewModel.getCurrentDeviceSn() ?: return
        // Starting from a copy of the stored map keeps the ignored versions of other devices. A
        // repeated serial simply overwrites its earlier version.
        val currentMap = MMKVUtils.getIgnoreFirmwareMap()?.toMutableMap() ?: mutableMapOf()
        currentMap[sn] = version
        MMKVUtils.putIgnoreFirmwareMap(currentMap)
    }

    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
    }

    /**
     * Inflated without attaching to the container. Assigning live = viewModel lets the layout's
     * binding expressions read the view model.
     */
    override fun createBinding(inflater: LayoutInflater, container: ViewGroup?): ViewBinding {
        return FragmentStationSettingBinding.inflate(inflater, container, false)
            .apply {
                live = viewModel
            }
    }

    override fun initView() {
        getBinding(this).toolBar.setLeftClickListener {
            requireActivity().onBackPressedDispatcher.onBackPressed()
        }
        // Opens the rename page with the serial, product id, category and model from the current
        // device, and the displayed name from the device info, bundled as one
        // UpdateDeviceInfoParam.
        getBinding(this).llHeadStation.nameText.clickWithTrigger {
            val bundle = Bundle()
            val param = UpdateDeviceInfoParam()
            param.sn = viewModel.currentDeviceLiveData.value.device_sn
            param.product = viewModel.currentDeviceLiveData.value.product_id
            param.originName = viewModel.deviceInfoLiveData.value.cusUIDeviceName
            param.productType = viewModel.currentDeviceLiveData.value.category
            param.productModel = viewModel.currentDeviceLiveData.value.device_model
            bundle.putParcelable("update_device_param", param)
            bundle.putString("from", "fragment_device_setting")
            bundle.putString("Station Name", getString(R.string.modify_name_station_name))
            this@StationSettingFragment.jumpWithBundle("fragment_modify_name", bundle)
        }

        getBinding(this).textFour.clickWithTrigger {
            this@StationSettingFragment.jump("fragment_about_device")
        }

        getBinding(this).contentLayout.clickWithTrigger {
            this@StationSettingFragment.jump("fragment_station_storage")
        }
        getBinding(this).valueText.clickWithTrigger {
            this@StationSettingFragment.jump("fragment_station_audio_setting")
        }
        getBinding(this).tvTimeSetting.clickWithTrigger {
            this@StationSettingFragment.jump("fragment_station_time_setting")
        }
        /**
         * 子设备管理
         */
        getBinding(this).textTwo.clickWithTrigger {
            this@StationSettingFragment.jump("fragment_child_of_station")
        }

        // Opens the station usage guide in the web document page. The device model is added as a
        // URL parameter only when it is non-empty; otherwise a null map is passed.
        getBinding(this).textOne.clickWithTrigger {
            val bundle = Bundle()
            val deviceModel = viewModel.currentDeviceLiveData.value.device_model
            bundle.putString(
                "websocket_url",
                UrlManager.getDocUrl(
                    H5UrlConstant.DocPathType.HELP_STATION_USAGE_GUIDE,
                    if (deviceModel.isNullOrEmpty()) null else mapOf("deviceModel" to deviceModel)
                )
            )
            this@StationSettingFragment.jumpWithBundle("fragment_web_document", bundle)
        }

        // The restart only starts after confirmation. Its outcome is shown and logged by the
        // type9998Response observer in initViewObservers.
        getBinding(this).restartButton.clickWithTrigger {
            CommonDialog.Builder(this@StationSettingFragment.requireContext(), lifecycle).apply {
                setTitle(getString(R.string.restart_tip))
                setNegativeButton(getString(com.valvodex.modular.R.string.cancel)) { dialog, _ ->
                    dialog?.dismiss()
                }
                setPositiveButton(getString(com.valvodex.modular.R.string.restart)) { _, _ ->
                    viewModel.restartDevice()
                }
                widthRatio = 0.8f
            }.create().show()
        }

        // 移除设备按钮
        getBinding(this).tvDel.clickWithTrigger {
            // The device info is read once, when the tap happens. The main account sees the
            // remove-station title plus share tips as content. Any other share type sees the
            // shared-by title with an empty content line.
            val deviceInfo = viewModel.deviceInfoLiveData.value
            CommonDialog.Builder(requireContext(), lifecycle).apply {
                setTitle(
                    if (deviceInfo.cusUIShareType == ShareType.MAIN_ACCOUNT.value) {
                        getString(R.string.remove_station_tip)
                    } else {
                        getString(R.string.share_title, deviceInfo.cusUIShareByUser)
                    }
                )
                setButtonStyle(CommonDialog.ButtonStyle.RED)
                setContent(
                    when (deviceInfo.cusUIShareType) {
                        ShareType.MAIN_ACCOUNT.value -> getString(R.string.share_tips)
                        else -> ""
                    }
                )
                // The deletion result comes back through deleteResult on success or messageData on
                // failure; both observers log the event.
                setPositiveButton(getString(R.string.remove)) { _, _ ->
                    viewModel.delDevice()
                }
                setNegativeButton(getString(com.valvodex.modular.R.string.cancel)) { dialog, _ ->
                    dialog?.dismiss()
                }
                widthRatio = 0.8f
            }.create().show()
        }
        // Passes the serial from deviceExpandsLiveData so the share page can filter its list to
        // this device. This handler uses clickWithTimer, while the others use clickWithTrigger.
        getBinding(this).labelOne.clickWithTimer {
            val bundle = Bundle()
            bundle.putString("filter_shared_device_sn", viewModel.deviceExpandsLiveData.value.sn)
            this.jumpWithBundle("fragment_dev_share_main", bundle)
        }

        getBinding(this).labelTwo.clickWithTrigger {
            this.jump("fragment_device_connection")
        }
    }

    override fun initData(savedInstanceState: Bundle?) {
        // A TextView only scrolls a marquee while it is selected, so a long name needs isSelected
        // set to true.
        getBinding(this).llHeadStation.nameText.apply {
            // 选中以使设备名称滚动显示
            isSelected = true
        }

    }

    override fun initViewObservers(lifecycleOwner: LifecycleOwner) {
        // Runs on every device-info emission. While the device is online it asks for local and
        // expanded storage. Those replies arrive on type90002Response and type90003Response and
        // come back here through the shared device.
        observeLiveData(lifecycleOwner, viewModel.deviceInfoLiveData.liveData) { info: XmDeviceInfo ->
            if (info.cusUIDeviceOnlineStatus == 1) {
                viewModel.checkStorage()
                viewModel.checkExpandStorage()
            }
            getBinding(this@StationSettingFragment).llHeadStation.nameText.text = info.cusUIDeviceName
            getBinding(this@StationSettingFragment).labelFour.text =
                getXmShareViewModel().getCurrentDevice().child_list?.size?.toString() ?: "null"

            getBinding(this@StationSettingFragment).llHeadStation.tvShareBy.visibility =
                if (info.cusUIShareType == ShareType.MAIN_ACCOUNT.value) View.GONE else View.VISIBLE
            getBinding(this@StationSettingFragment).llHeadStation.tvShareBy.text =
                getString(R.string.share_sub_title, info.cusUIShareByUser)

            // 家庭分享的设备不显示删除
            getBinding(this@StationSettingFragment).tvDel.visibility =
                if (info.cusUIShareType == ShareType.HOME_SHARE.value) {
                    View.GONE
                } else {
                    View.VISIBLE
                }

            // Used and total space add the local storage to the sum over every expanded disk, and
            // any missing part counts as 0.0.
            val localUsed = info.storage?.used ?: 0.0
            val expandUsed = info.expandStorage?.disk?.sumOf { disk -> disk.used } ?: 0.0
            val totalUsed = localUsed + expandUsed
            val usedUnits = FileUtils.formatMegabytes(totalUsed)

            val localTotal = info.storage?.total ?: 0.0
            val expandTotal = info.expandStorage?.disk?.sumOf { disk -> disk.total } ?: 0.0
            val totalCapacity = localTotal + expandTotal
            val units = FileUtils.formatMegabytes(totalCapacity)

            // The percentage is truncated toward zero. For example, used 2048 of 8192 gives 25.
            // When both used and total are 0.0, 0.0/0.0 is NaN, which toInt turns into 0.
            getBinding(this@StationSettingFragment).progressBar.setProgress(((totalUsed / totalCapacity) * 100).toInt())
            getBinding(this@StationSettingFragment).textThree.text =
                "$usedUnits / ${units}GB"

            // A new circular layout manager with a 70dp radius offset and a new adapter setup are
            // created on every emission, before the models are assigned.
            val layoutManager = CircleLayoutManager(requireContext()).apply {
                radiusOffset = ScreenUtil.dp2px(70f)
                requestLayout()
            }

            getBinding(this@StationSettingFragment).llHeadStation.rvChild.layoutManager = layoutManager

            getBinding(this@StationSettingFragment).llHeadStation.rvChild.setup {
                addType<Child>(R.layout.item_child_of_station)

                onBind {
                    val binding = getBinding<ItemChildOfStationBinding>()
                    val model = getModel<Child>()

                    // The battery ring is filled only for an online child. An offline child, or
                    // one with no battery value, shows 0.
                    binding.pbBattery.setProgress(if (model.child_online_status == 1) (model.child_info?.battery?.toFloat() ?: 0F) else 0F)
                    binding.tvName.text = model.child_name
                    val icon = getAppViewModel().findProductIcon(model.child_model, 1)
                    if (icon != null) {
                        Glide.with(requireContext()).load(icon).into(binding.ivIcon)
                    }
                    // 在线状态遮罩
                    binding.ivOffline.visibility = if (model.child_online_status != 1) View.VISIBLE else View.GONE
                    binding.tvStatus.text = if (model.child_online_status != 1) getString(R.string.device_state_offline) else {
                        // For an online child, battery above 10 shows online. A battery of exactly
                        // 10, or a missing one, shows the enter-charge-location text.
                        getString(if ((model.child_info?.battery ?: 0) > 10F) R.string.device_state_online else R.string.enter_charge_location)
                    }

                }
            }.models = viewModel.currentDeviceLiveData.value.child_list

            getBinding(this@StationSettingFragment).groupDeviceShare.visibility =
                if (info.cusUIShareType == ShareType.MAIN_ACCOUNT.value) View.VISIBLE else View.GONE

            // 连接方式
            getBinding(this@StationSettingFragment).tvConnectionMode.text = if (info.cusUIDeviceOnlineStatus == 1) {
                // Mode 0 shows nothing, 1 or 2 shows Wi-Fi, and any other value shows Ethernet. An
                // offline device always shows an empty string.
                when (info.connectionMode) {
                    0 -> {
                        ""
                    }

                    1, 2 -> {
                        getString(R.string.wifi)
                    }

                    else -> {
                        getString(R.string.ethernet)
                    }
                }
            } else {
                ""
            }

            // The device connection entry needs all three conditions: the home station model, a
            // GATEWAY version of at least 1.01.97, and the main account.
            val device = viewModel.currentDeviceLiveData.value
            // 仅主账号且网关版本满足时显示设备连接
            val showItem = device.device_model == CurrentDeviceModel.HOME_STATION.value &&
                    XmFeatureUtil.isVersionAtLeast(device.versionBean, "GATEWAY", "1.01.97") &&
                    info.cusUIShareType == ShareType.MAIN_ACCOUNT.value
            getBinding(this@StationSettingFragment).groupDeviceConnection.visibility = if (showItem) View.VISIBLE else View.GONE
        }

        // Each emitted current device is handed to applyDeviceState.
        observeLiveData(lifecycleOwner, viewModel.currentDeviceLiveData.liveData) { device: Device ->
            viewModel.applyDeviceState(device)
        }

        // On deletion the device list refresh is requested before popping back to the home page.
        // The emitted Boolean is not read, and a success event is logged with the serial.
        observeLiveData(lifecycleOwner, viewModel.xmRequest.deleteResult) { _: Boolean? ->
            getAppViewModel().emitRefresh(SharedViewModel.RefreshType.REFRESH_DEV)
            popWithPage(this@StationSettingFragment, "fragment_home")
            FirebaseAnalyticsHelper.getInstance(requireContext()).logEvent(
                AnalyticsEvent.EVENT_DEL_STATION,
                mapOf(
                    "sn" to viewModel.deviceExpandsLiveData.value.sn,
                    "status" to "success"
                )
            )
        }

        // Every message is shown as a toast and logged as a failed station deletion, together with
        // the message text.
        observeLiveData(lifecycleOwner, viewModel.xmRequest.messageData) { msg: String ->
            showToast(msg)
            FirebaseAnalyticsHelper.getInstance(requireContext()).logEvent(
                AnalyticsEvent.EVENT_DEL_STATION,
                mapOf(
                    "sn" to viewModel.deviceExpandsLiveData.value.sn,
                    "status" to "fail",
                    "msg" to msg
                )
            )
        }

        // Success means isSuccess is exactly true. Otherwise the reply's message is shown, which
        // is null when the reply itself is null. The logged msg goes through toString, so a
        // missing message is recorded as "null".
        observeLiveData(lifecycleOwner, getAppViewModel().getXmMqttResult().type9998Response) { info: XmDeviceInfo? ->
            val success = info?.isSuccess == true
            if (success) {
                showToast(getString(R.string.restart_success))
            } else {
                showToast(info?.msg)
            }
            FirebaseAnalyticsHelper.getInstance(requireContext()).logEvent(
                AnalyticsEvent.EVENT_STATION_SETTING_RESTART,
                mapOf(
                    "sn" to viewModel.deviceExpandsLiveData.value.sn,
                    "status" to if (info?.isSuccess == true) "success" else "fail",
                    "msg" to info?.msg.toString()
                )
            )
        }

        // The update goes ahead only for a non-null reply whose isSuccess is not false and that
        // carries storage. The storage is written into the current device info, attached to the
        // shared current device, and pushed with updateCurrentDevice.
        observeLiveData(lifecycleOwner, getAppViewModel().getXmMqttResult().type90002Response) { info: XmDeviceInfo? ->
            AppLog.log(Log.DEBUG, this@StationSettingFragment.logTag(), "mStorageInfoBackLive: ${info?.storage?.total}")
            if (info?.isSuccess != false && info != null) {
                val storage = info.storage
                if (storage != null) {
                    val device = getXmShareViewModel().getCurrentDevice()
                    val deviceInfo = viewModel.deviceInfoLiveData.value
                    deviceInfo.storage = storage
                    device.device_info = deviceInfo
                    getXmShareViewModel().updateCurrentDevice(device, null)
                }
            }
        }

        // Same flow as the local storage reply, but it replaces only the expanded storage, so the
        // two replies can arrive in either order without overwriting each other's field.
        observeLiveData(lifecycleOwner, getAppViewModel().getXmMqttResult().type90003Response) { info: XmDeviceInfo? ->
            AppLog.log(Log.DEBUG, this@StationSettingFragment.logTag(), "mExpandStorageInfoBackLive: ${info?.expandStorage?.disk}")
            if (info?.isSuccess != false && info != null) {
                val expandStorage = info.expandStorage
                if (expandStorage != null) {
                    val device = getXmShareViewModel().getCurrentDevice()
                    val deviceInfo = viewModel.deviceInfoLiveData.value
                    deviceInfo.expandStorage = expandStorage
                    device.device_info = deviceInfo
                    getXmShareViewModel().updateCurrentDevice(device, null)
                }
            }
        }

        // Any shared device change is handed to refreshDeviceInfo, which is how storage written by
        // the two replies above reaches this screen's view model.
        observeLiveData(lifecycleOwner, getXmShareViewModel().deviceLive) { device: Device ->
            viewModel.refreshDeviceInfo(device)
        }

        // A lighter update than the device-info observer. It repeats the storage sum and the
        // connection mode text but leaves the name, the child list and the visibility groups
        // untouched.
        observeLiveData(lifecycleOwner, viewModel.realTimeRefreshLiveData.liveData) { info: XmDeviceInfo ->
            val localUsed = info.storage?.used ?: 0.0
            val expandUsed = info.expandStorage?.disk?.sumOf { disk -> disk.used } ?: 0.0
            val totalUsed = localUsed + expandUsed
            val usedUnits = FileUtils.formatMegabytes(totalUsed)

            val localTotal = info.storage?.total ?: 0.0
            val expandTotal = info.expandStorage?.disk?.sumOf { disk -> disk.total } ?: 0.0
            val totalCapacity = localTotal + expandTotal
            val units = FileUtils.formatMegabytes(totalCapacity)

            AppLog.log(
                Log.DEBUG,
                this@StationSettingFragment.logTag(),
                "mRealTimeRefreshLive: use: $totalUsed ---- total: $totalCapacity"
            )
            getBinding(this@StationSettingFragment).progressBar.setProgress(((totalUsed / totalCapacity) * 100).toInt())
            getBinding(this@StationSettingFragment).textThree.text =
                "$usedUnits / ${units}GB"

            getBinding(this@StationSettingFragment).tvConnectionMode.text = if (info.cusUIDeviceOnlineStatus == 1) {
                when (info.connectionMode) {
                    0 -> {
                        ""
                    }

                    1, 2 -> {
                        getString(R.string.wifi)
                    }

                    else -> {
                        getString(R.string.ethernet)
                    }
                }
            } else {
                ""
            }
        }

        // The new-version flag is posted first, with false for a null reply, so the badge updates
        // even when no dialog is shown. The dialog also requires an online device and an upgrade
        // state of 0.
        observeLiveData(lifecycleOwner, viewModel.versionInfoLive) { data: FirmwareData<DeviceVersionBean>? ->
            viewModel.newVersionLiveData.postValue(data?.hasNewVersion ?: false)
            val canShowUpdate = !viewModel.offlineStateLiveData.value && viewModel.upgradeStateLiveData.value == 0
            if (canShowUpdate && data != null && data.hasNewVersion) {
                // The saved value is compared as a string with latestVersion. When the serial is
                // null, the lookup finds nothing, so the dialog still shows.
                val ignoredVersion = MMKVUtils.getIgnoreFirmwareMap()?.get(viewModel.getCurrentDeviceSn())?.toString()
                // A forced upgrade ignores any saved choice. Otherwise the dialog is skipped only
                // when the ignored version equals the latest one. For example, with 1.2 ignored, a
                // new 1.3 prompts again.
                if (ignoredVersion != data.latestVersion || data.forceUpgrade) {
                    val builder = CommonDialog.Builder(requireContext(), lifecycle)
                    builder.setTitle(getString(R.string.new_version_found))
                    builder.setContent(getString(R.string.latest_version) + "\n" + data.latestVersion)
                    builder.subMessage = data.updateInfo
                    builder.messageGravity = Gravity.START
                    builder.subMessageGravity = Gravity.START
                    builder.setPositiveButton(getString(R.string.update_now)) { _, _ ->
                        this@StationSettingFragment.jump("fragment_firmware_upgrade")
                    }
                    // A forced dialog cannot be cancelled, and its cancel button also leaves this
                    // page. The optional dialog instead offers ignore, which saves the latest
                    // version, or an empty string when it is null.
                    if (data.forceUpgrade) {
                        builder.cancelable = false
                        builder.setNegativeButton(getString(com.valvodex.modular.R.string.cancel)) { dialog, _ ->
                            dialog?.dismiss()
                            requireActivity().onBackPressedDispatcher.onBackPressed()
                        }
                    } else {
                        builder.setNegativeButton(getString(R.string.ignore_version)) { _, _ ->
                            cacheDeviceName(data.latestVersion ?: "")
                        }
                    }
                    builder.create().show()
                }
            }
        }

        // Each of these three observers reacts to one input and reads the other two current
        // values, so the head state stays consistent whichever changes last. A null upgrade state
        // counts as 0.
        observeLiveData(lifecycleOwner, viewModel.offlineStateLiveData.liveData) { isOffline: Boolean ->
            Log.i(
                this@StationSettingFragment.logTag(),
                "mOfflineLiveData: $isOffline----" + viewModel.deviceInfoLiveData.value.cusUIDeviceName
            )
            updateOnlineState(
                this@StationSettingFragment,
                isOffline,
                viewModel.newVersionLiveData.value,
                viewModel.upgradeStateLiveData.value ?: 0
            )
        }

        // This observer runs when the upgrade state changes and reads the offline state and
        // new-version flag as they currently stand.
        observeLiveData(lifecycleOwner, viewModel.upgradeStateLiveData) { status: Int ->
            updateOnlineState(
                this@StationSettingFragment,
                viewModel.offlineStateLiveData.value,
                viewModel.newVersionLiveData.value,
                status
            )
        }

        // This observer runs when the new-version flag changes, reading the offline state and
        // treating a null upgrade state as 0.
        observeLiveData(lifecycleOwner, viewModel.newVersionLiveData.liveData) { hasNewVersion: Boolean ->
            updateOnlineState(
                this@StationSettingFragment,
                viewModel.offlineStateLiveData.value,
                hasNewVersion,
                viewModel.upgradeStateLiveData.value ?: 0
            )
        }
    }

    override fun initViewModelObservers(lifecycleOwner: LifecycleOwner) {
    }

}
