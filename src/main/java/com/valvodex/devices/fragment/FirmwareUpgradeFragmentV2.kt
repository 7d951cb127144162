/*
 * Runs a firmware over-the-air upgrade screen for one device, where the view model's step value
 * picks the visible ViewFlipper child: 0 for info, 1 for updating, 2 for success and 3 for
 * failure. Version info from the view model builds a sorted list of the modules that are not yet
 * on the latest version. The upgrade button checks network and battery, sends the OTA command and
 * starts a timeout timer that checks the device's version when it runs out. MQTT upgrade-status
 * messages for the current device serial move each module's state forward or switch the screen to
 * success or failure. The same step value also decides what the back button does.
 */
package com.valvodex.devices.fragment

import android.util.Log
import androidx.viewbinding.ViewBinding
import android.os.Bundle
import android.view.LayoutInflater
import android.view.ViewGroup
import android.view.WindowManager
import androidx.fragment.app.viewModels
import androidx.lifecycle.LifecycleOwner
import com.valvodex.baseuslibrary.extension.clickWithTrigger
import com.valvodex.baseuslibrary.extension.observe
import com.valvodex.component.net.utils.NetworkUtil
import com.valvodex.devices.R
import com.valvodex.devices.databinding.FragmentFirmwareUpgradeV2Binding
import com.valvodex.devices.viewmodel.DeviceSettingViewModel
import com.valvodex.modular.base.BaseFragment
import com.valvodex.modular.http.bean.CurrentDeviceModel
import com.valvodex.modular.http.bean.DeviceCategory
import com.valvodex.modular.http.bean.DeviceVersionBean
import com.valvodex.modular.http.bean.MQEventNotifyId
import com.valvodex.modular.router.canNavigate
import com.valvodex.modular.utils.AppLog
import com.valvodex.modular.utils.CustomTimer
import com.valvodex.modular.widget.CommonDialog
import com.valvodex.modular.widget.UpdateUiBean
import com.valvodex.router.annotation.Route
import com.bumptech.glide.Glide

@Route
class FirmwareUpgradeFragmentV2 : BaseFragment<FragmentFirmwareUpgradeV2Binding>() {

    /**
     * While updating (step 1), asks for confirmation and only goes home if the user picks leave.
     * On the success step it goes home directly. Any other step pops back and returns true, while
     * the first two cases return false.
     */
    override fun onBackPressed(): Boolean {
        if (viewModel.stepLiveData.value == 1) {
            val dialog = CommonDialog.Builder(requireContext(), lifecycle)
                .setTitle(getString(R.string.upgrading_tip))
                .setNegativeButton(getString(R.string.cancel), object : CommonDialog.OnClickListener {
                    override fun onClick(dialog: CommonDialog, which: Int) {
                        dialog.dismiss()
                    }
                })
                .setPositiveButton(getString(R.string.leave), object : CommonDialog.OnClickListener {
                    override fun onClick(dialog: CommonDialog, which: Int) {
                        dialog.dismiss()
                        canNavigate("fragment_home")
                    }
                })
                .setWidthRatio(0.85f)
                .create()
            dialog.show()
        } else {
            if (viewModel.stepLiveData.value == 2) {
                canNavigate("fragment_home")
            } else {
                popBackOrFinish()
                return true
            }
        }
        return false
    }


    /**
     * Scoped to this fragment; its stepLiveData is the single source for which page is shown.
     */
    val viewModel by viewModels<DeviceSettingViewModel>()

    /**
     * Kept as a field so a second upgrade tap can cancel the earlier timer, and so onDestroy can
     * stop it.
     */
    var countdownTimer: CustomTimer? = null

    val logTag = "OTA"

    /**
     * Holds one entry per module that still needs an upgrade, in upgradeOrder. It is rebuilt by
     * the versionInfoLive observer, changed in place by updateItemState and passed to upgradeView.
     */
    val updateItems = ArrayList<UpdateUiBean>()

    /**
     * Fixed order for showing modules; a type not listed here sorts after all listed ones.
     */
    val upgradeOrder = listOf(
        "GATEWAY", "DSP", "WIFI", "MCU", "SOLAR"
    )

    override fun createBinding(inflater: LayoutInflater, container: ViewGroup?) =
        FragmentFirmwareUpgradeV2Binding.inflate(inflater, container, false)

    override fun onViewReady() {
        // Passes the shared current device into the view model; the currentDeviceLiveData observer
        // below then asks for version info.
        viewModel.setCurrentDevice(sharedViewModel.currentDevice)
    }

    companion object {
        const val defaultIndex = 0
        /**
         * Marks the first item whose text equals itemName as newState and every earlier item as 1
         * (done). For example, items GATEWAY, WIFI, MCU with "MCU" and 2 become 1, 1, 2. A null or
         * unknown name changes nothing, but the list is still redrawn.
         */
        fun updateItemState(fragment: FirmwareUpgradeFragmentV2, itemName: String?, newState: Int) {
            // 找到目标元素的索引
            val index = fragment.updateItems.indexOfFirst { it.text == itemName }
            // 若找到目标元素
            if (index != -1) {
                // 更新索引前的元素状态为1
                for (i in 0 until index) {
                    fragment.updateItems[i].status = 1
                }
                // 更新目标元素状态为newState
                fragment.updateItems[index].status = newState
            }
            fragment.binding.updatingV2Binding.upgradeView.setItems(fragment.updateItems)
        }
    }
    override fun initView() {

        binding.run {

            toolBar.setLeftClickListener {
                popBackOrFinish()
            }

            // Upgrade flow: network check, then battery check, then start the OTA and the timeout.
            firmwareInfoBinding.upgradeButton.clickWithTrigger {
                //判断网络
                if (!NetworkUtil.isNetworkConnected(requireContext())) {
                    showToastMessage(getString(R.string.network_error))
                    return@clickWithTrigger
                }

                // A missing battery value counts as 0, so unless the device category is STATION,
                // an unknown level shows the low-battery dialog and stops the upgrade.
                if ((viewModel.deviceInfoLiveData.value?.battery ?: 0)
                    < 20 && viewModel.deviceInfoLiveData.value?.cusCategory != DeviceCategory.STATION.value
                ) {
                    //如果电量低于20%弹出提醒
                    val dialog = CommonDialog.Builder(requireContext(), lifecycle)
                        .setTitle(getString(R.string.check_ota_low_battery))
                        .setNegativeButton(
                            getString(R.string.ok),
                            object : CommonDialog.OnClickListener {
                                override fun onClick(dialog: CommonDialog, which: Int) {
                                    dialog.dismiss()
                                }
                            })
                        .setWidthRatio(0.8f)
                        .create()
                    dialog.show()
                } else {
                    // Keeps the screen awake during the upgrade; onDestroy clears this flag.
                    activity?.window?.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
                    showLoadingDialog2(true)
                    viewModel.updateStep(1)
                    viewModel.sendOtaUpdate()

                    // Minutes allowed per module: 12 for the S2 model, 5 otherwise. Total time is
                    // minutes × module count × 60000 ms, so three modules on a non-S2 device give
                    // 900000 ms (15 minutes). An empty list gives a zero duration.
                    val oneMinOfTime =
                        if (viewModel.deviceInfoLiveData.value?.cusUIDeviceModel == CurrentDeviceModel.S2.value) 12 else 5
                    // Stops any earlier timer so two finish callbacks cannot both fetch device
                    // info.
                    countdownTimer?.cancel()
                    // Ticks every 5000 ms with an empty tick callback; only the finish callback
                    // does work.
                    countdownTimer = CustomTimer((oneMinOfTime * 1 * updateItems.size * 60000).toLong(), 5000L, {
                    }, {
                        // 处理计时器结束的逻辑
                        launchWithLoadingAndCollect({
                            // When the timer runs out, reads the device info again. If
                            // hasNewVersion is still true, the upgrade did not apply and the
                            // screen goes to failure; otherwise it shows success. A failed request
                            // only shows a toast and leaves the step as it is.
                            viewModel.repository.fetchDeviceInfo(viewModel.getCurrentDeviceSn())
                        }) {
                            onSuccess = {
                                if (it?.hasNewVersion == true) {
                                    //仍然是旧版本，升级失败
                                    viewModel.updateStep(3)
                                } else {
                                    //新版本，升级成功
                                    showSuccessState()
                                }
                            }
                            onFailed = { code, message ->
                                showToastMessage("errorCode: $code   errorMsg: $message")
                            }
                        }
                    })
                    countdownTimer?.start()
                }
            }

            updateSuccessBinding.nextButton.clickWithTrigger {
                canNavigate("fragment_home")
            }

            updateFailedBinding.retryButton.clickWithTrigger {
                // Goes back to the info page (step 0), so the upgrade button can be pressed again.
                viewModel.updateStep(defaultIndex)
            }
        }
    }

    override fun initData(savedInstanceState: Bundle?) {
        viewModel.setCurrentDevice(sharedViewModel.currentDevice)
    }

    override fun initViewObservers(owner: LifecycleOwner) {
        appViewModel.mqttStatusLiveData.observe(owner) {
            // An MQTT disconnect (1001 or 1002) closes the loading dialog.
            if (it == 1001 || it == 1002)
                hideLoadingDialog()
        }
        viewModel.stepLiveData.liveData.observe(owner) {
            // The step number is used directly as the ViewFlipper child index.
            binding.viewFlipper.displayedChild = it
        }

        appViewModel.mqttResponse.upgradeStatus.observe(owner) {
            val sn = it?.expands?.sn
            // Messages for other device serials are ignored.
            if (sn == viewModel.getCurrentDeviceSn()) {
                hideLoadingDialog()

                // Any non-null message with isResult false goes straight to failure. The branches
                // below therefore only act on results that are true.
                if (it != null && !it.isResult) {
                    viewModel.updateStep(3)
                } else {
                    // An OTA check result that is true moves the screen to the updating page.
                    if (it?.notifyId == MQEventNotifyId.NOTIFY_CHECK_OTA.id) {
                        if (it.isResult) {
                            viewModel.updateStep(1)
                        } else {
                            //升级失败
                            viewModel.updateStep(3)
                        }
                    }
                    if (it?.notifyId == MQEventNotifyId.NOTIFY_ID_UPGRADE.id) {
                        // update_state maps to item states: 0 means failed (step 3), 1 means a
                        // module finished, 2 means downloading and 3 means downloaded. States 2
                        // and 3 are written onto the item named by cur_ota_type.
                        when (it.payload?.update_state) {
                            0 -> {
                                //升级失败
                                AppLog.log(
                                    Log.DEBUG,
                                    logTag,
                                    "OTA: 升级失败" + it.payload?.msg + "---" + it.payload?.msg
                                )
                                viewModel.updateStep(3)
                            }

                            1 -> {
                                AppLog.log(Log.DEBUG, logTag, "OTA: 升级成功")
                                //判断当前升级的是否是最后一个
                                if (it.payload?.cur_position == it.payload?.update_total) {
                                    //最后一个也升级完了，直接显示升级完成
                                    showSuccessState()
                                } else {
                                    updateItemState(
                                        this@FirmwareUpgradeFragmentV2,
                                        it.payload?.cur_ota_type,
                                        1
                                    )
                                }
                            }

                            2 -> {
                                AppLog.log(Log.DEBUG, logTag, "OTA: 下载固件中")
                                updateItemState(
                                    this@FirmwareUpgradeFragmentV2,
                                    it.payload?.cur_ota_type,
                                    2
                                )
                            }
                            3 -> {
                                AppLog.log(Log.DEBUG, logTag, "OTA: 下载成功")
                                updateItemState(
                                    this@FirmwareUpgradeFragmentV2,
                                    it.payload?.cur_ota_type,
                                    3
                                )
                            }
                        }



                    } else {
                        // Any status message that is not an upgrade notification marks the first
                        // module as downloading (2).
                        updateItemState(this@FirmwareUpgradeFragmentV2, updateItems.firstOrNull()?.text, 2)
                    }
                }

            }
        }

        // Sets the starting step from isUpgrading, rebuilds and sorts the module list, and then
        // updates every version label.
        viewModel.versionInfoLive.observe(owner) {
            hideLoadingDialog()
            if (it?.isUpgrading == true) {
                viewModel.updateStep(1)
            } else {
                viewModel.updateStep(defaultIndex)
            }

            // Only library entries whose latest flag is false become items, each starting at
            // status 0.
            val resList = ((it?.firmwareData as DeviceVersionBean?)?.library_list)
            updateItems.clear()
            resList?.forEach { data ->
                if (!data.latest) {
                    updateItems.add(UpdateUiBean().apply {
                        text = data.type
                        status = 0
                    })
                }
            }

            updateItems.forEach {
                AppLog.log(
                    Log.DEBUG, logTag, "sortedWith: " + it.text
                )
            }
            // Sorts by index in upgradeOrder, with unlisted types given Int.MAX_VALUE. For
            // example, SOLAR, X, DSP becomes DSP (1), SOLAR (4), X. sortWith is stable, so
            // unlisted types keep their original relative order.
            updateItems.sortWith(Comparator { a, b ->
                (upgradeOrder.indexOf(a.text).takeIf { it != -1 } ?: Int.MAX_VALUE)
                    .compareTo(upgradeOrder.indexOf(b.text).takeIf { it != -1 } ?: Int.MAX_VALUE)
            })
            updateItems.forEach {
                AppLog.log(
                    Log.DEBUG, logTag, "sortedWith: " + it.text
                )
            }

            // A firmware status of 1 overrides the step chosen from isUpgrading: the screen
            // resumes on the updating page with the first module shown in state 3.
            if ((it?.firmwareData as DeviceVersionBean?)?.status == 1) {

                viewModel.updateStep(1)
                updateItems.firstOrNull()?.status = 3
            } else {
                viewModel.updateStep(defaultIndex)
            }

            // Redraws the list only after sorting and any status override are done.
            binding.updatingV2Binding.upgradeView.setItems(updateItems)

            binding.firmwareInfoBinding.versionText.text = getString(R.string.current_version) +
                it?.currentVersion
            binding.firmwareInfoBinding.descriptionText.text = getString(R.string.app_version) +
                it?.latestVersion
            binding.firmwareInfoBinding.titleText.text = getString(R.string.latest_version) +
                it?.latestVersion
            binding.firmwareInfoBinding.nameText.text = it?.updateInfo
            binding.updatingV2Binding.subtitleText.text = getString(R.string.app_version) +
                it?.latestVersion
            binding.updateFailedBinding.titleText.text = getString(R.string.app_version) +
                it?.latestVersion
        }

        // On each device change, applies its state and requests version info, which is later
        // delivered to versionInfoLive. It then picks the failure message by category.
        viewModel.currentDeviceLiveData.liveData.observe(owner) {
            viewModel.applyDeviceState(it)
            viewModel.getDeviceVersionInfo()

            when (viewModel.currentDeviceLiveData.value.category) {
                DeviceCategory.STATION.value -> {
                    // A STATION with any selected child counts as CAMERA_WITH_STATION; any other
                    // category counts as CAMERA_INDEPENDENCE. Both camera cases share the camera
                    // failure text.
                    if (viewModel.currentDeviceLiveData.value.child_list?.any { webChildModel ->
                            webChildModel.isSelect == true
                        } == true)
                        DeviceCategory.CAMERA_WITH_STATION
                    else
                        DeviceCategory.STATION
                }

                else -> DeviceCategory.CAMERA_INDEPENDENCE
            }.let { deviceCategory ->
                when (deviceCategory) {
                    DeviceCategory.CAMERA_WITH_STATION,
                    DeviceCategory.CAMERA_INDEPENDENCE -> {
                        binding.updateFailedBinding.messageText.text =
                            getString(R.string.upgrade_failed_msg_camera)
                    }

                    DeviceCategory.STATION -> {
                        binding.updateFailedBinding.messageText.text = getString(R.string.upgrade_failed_msg)
                    }

                    else -> {}
                }
            }
        }

        viewModel.deviceInfoLiveData.liveData.observe(owner) {
            // Loads the same model image into both the info page and the updating page.
            Glide.with(requireContext()).load(
                appViewModel.getDeviceImageUrl(
                    viewModel.deviceInfoLiveData.value?.cusUIDeviceModel, 1
                )
            ).into(binding.firmwareInfoBinding.iconImage)
            Glide.with(requireContext()).load(
                appViewModel.getDeviceImageUrl(
                    viewModel.deviceInfoLiveData.value?.cusUIDeviceModel, 1
                )
            ).into(binding.updatingV2Binding.iconImage)
            // Non-station devices get the model label and stations get the station-name label.
            if (it.cusCategory != DeviceCategory.STATION.value) {
                binding.firmwareInfoBinding.modelText.text = getText(R.string.device_info_model)
            } else {
                binding.firmwareInfoBinding.modelText.text = getText(R.string.device_station_name)
            }
            binding.updatingV2Binding.titleText.text = getString(R.string.updating_1_of)
        }
    }

    override fun initViewModelObservers(owner: LifecycleOwner) {

    }

    /**
     * Jumps to child 2 no matter which child showNext reached. Setting step 2 as well keeps the
     * stepLiveData observer on the same child and makes the back button go home. It also gives the
     * toolbar, status bar and content a transparent and gradient style.
     */
    private fun showSuccessState() {
        binding.viewFlipper.showNext()
        binding.viewFlipper.displayedChild = 2
        viewModel.updateStep(2)
        binding.toolBar.setBackgroundResource(R.color.transparent)
        applyStatusBarStyle(R.color.transparent)
        binding.contentLayout.setBackgroundResource(com.valvodex.modular.R.drawable.bg_purple_gradient)
    }

    override fun onDestroy() {
        super.onDestroy()
        activity?.window?.clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
        // Cancelling here stops the finish callback from fetching device info after the fragment
        // is destroyed.
        countdownTimer?.cancel()
    }
}
