/*
 * Drives a device firmware upgrade screen whose view flipper child follows the view model's step:
 * 0 shows version info, 1 shows progress, 2 shows success, and 3 is the step the failure branches
 * use. Pressing upgrade sends the OTA command, and MQTT upgrade-status notifications then move the
 * step and the progress. Two timers share the progress field: during download one creeps it from
 * 10 toward 50, and after download another creeps it from 50 toward 100. updateProgress is the
 * only place that cancels timers on thresholds and switches to the success view.
 */
package com.valvodex.devices.fragment

import android.util.Log
import android.os.Bundle
import android.view.LayoutInflater
import android.view.ViewGroup
import android.view.WindowManager
import androidx.fragment.app.viewModels
import androidx.lifecycle.LifecycleOwner
import com.valvodex.baseuslibrary.extension.clickWithTrigger
import com.valvodex.baseuslibrary.extension.observeLiveData
import com.valvodex.devices.R
import com.valvodex.devices.databinding.FragmentFirmwareUpgradeBinding
import com.valvodex.devices.viewmodel.DeviceSettingViewModel
import com.valvodex.modular.base.BaseFragment
import com.valvodex.modular.http.bean.DeviceCategory
import com.valvodex.modular.http.bean.MQEventNotifyId
import com.valvodex.modular.router.canNavigate
import com.valvodex.modular.utils.AppLog
import com.valvodex.modular.utils.CustomTimer
import com.valvodex.modular.widget.CommonDialog
import com.valvodex.router.annotation.Route
import com.bumptech.glide.Glide
import java.util.Locale

/**
 * 固件更新
 */
@Route
class FirmwareUpgradeFragment :
    BaseFragment<FragmentFirmwareUpgradeBinding>() {

    companion object {
        const val ZERO_INDEX = 0
    }

    val viewModel: DeviceSettingViewModel by viewModels()

    /**
     * Set in initData; updateProgress reads it, so progress must not be shown before initData
     * runs.
     */
    private lateinit var percentSymbol: String

    /**
     * Runs only after a download-success notification (state 3) and raises progress toward 100.
     */
    private var upgradeTimer: CustomTimer? = null

    /**
     * Runs only after a downloading notification (state 2) and raises progress toward 50.
     */
    private var downloadTimer: CustomTimer? = null

    /**
     * 进度
     */
    private var progress: Float = 0f

    private val logTag = "OTA"

    override fun onViewReady() {
        // The same shared device is also pushed in initData, so the view model has it whichever
        // callback runs first.
        viewModel.setCurrentDevice(xmShareViewModel.currentDevice)
    }

    /**
     * Stops both timers so their ticks no longer write to the binding, and removes the
     * keep-screen-on flag added when the upgrade started.
     */
    override fun onDestroy() {
        super.onDestroy()
        upgradeTimer?.cancel()
        downloadTimer?.cancel()
        activity?.window?.clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
    }

    override fun initView() = with(binding) {
        toolBar.setLeftClickListener(
            FragmentBackClickListener(this@FirmwareUpgradeFragment, 4)
        )

        // 更新固件
        firmwareInfoBinding.upgradeButton.clickWithTrigger {
            // 电量小于20%
            val currentDevice = viewModel.deviceInfoLiveData.value
            // A missing battery value counts as 0, so an unknown level is treated as low; station
            // devices skip this check and may upgrade at any level.
            if ((currentDevice.battery ?: 0) < 20) {
                val cusCategory = viewModel.deviceInfoLiveData.value.cusCategory
                if (cusCategory == null || cusCategory != DeviceCategory.STATION.value) {
                    CommonDialog.Builder(requireContext(), lifecycle).apply {
                        setTitle(getString(R.string.check_ota_low_battery))
                        setNegativeButton(
                            getString(R.string.ok),
                            FirmwareUpgradeDialogClickListener(this@FirmwareUpgradeFragment, 0)
                        )
                        widthRatio = 0.8f
                    }.create().show()
                    // Leaves the click handler, so no command is sent and the step stays at 0.
                    return@clickWithTrigger
                }
            }

            // Keeps the screen on for the whole upgrade; only onDestroy clears the flag.
            activity?.window?.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
            showLoadingDialog(false)
            // The step goes to 1 before the command is sent, so the progress page is already shown
            // when the first notification arrives.
            viewModel.updateStep(1)
            viewModel.sendOtaUpdate()
        }

        // 完成
        updateSuccessBinding.nextButton.clickWithTrigger {
            // Finishing the upgrade goes to the home route rather than back.
            this@FirmwareUpgradeFragment.canNavigate("fragment_home")
        }

        // 重新更新
        updateFailedBinding.retryButton.clickWithTrigger { viewModel.updateStep(0) }
    }

    override fun initData(savedInstanceState: Bundle?) {
        percentSymbol = getString(R.string.percent_symbol)
        viewModel.setCurrentDevice(xmShareViewModel.currentDevice)
    }

    override fun initViewObservers(lifecycleOwner: LifecycleOwner) {
        lifecycleOwner.observeLiveData(viewModel.stepLiveData.liveData) {
            // The step value is used directly as the flipper child index.
            binding.viewFlipper.displayedChild = it.toInt()
        }

        // Every notification hides the loading dialog. A false result means failure for any
        // notifyId, while a null value reaches the else branch, matches neither id and only hides
        // the dialog.
        lifecycleOwner.observeLiveData(sharedViewModel.mqttResponse.upgradeStatus) {
            hideLoadingDialog()
            if (it?.isResult == false) {
                viewModel.updateStep(3)
            } else {
                // 收到升级指令
                if (it?.notifyId == MQEventNotifyId.NOTIFY_CHECK_OTA.id) {
                    if (it.isResult) viewModel.updateStep(1)
                    else viewModel.updateStep(3)
                }

                // 升级状态通知
                if (it?.notifyId == MQEventNotifyId.NOTIFY_ID_UPGRADE.id) {
                    // State 0 is failure, 1 is success, 2 is downloading and 3 is download
                    // finished; other values do nothing.
                    when (it.payload?.update_state) {
                        0 -> {
                            AppLog.log(
                                Log.DEBUG,
                                logTag,
                                "OTA: 升级失败${it.payload?.msg}---${it.payload?.msg}"
                            )
                            viewModel.updateStep(3)
                            upgradeTimer?.cancel()
                        }

                        1 -> {
                            AppLog.log(Log.DEBUG, logTag, "OTA: 升级成功")
                            progress = 100f
                            upgradeTimer?.cancel()
                            // Progress is forced to 100, but the success page is shown only if
                            // cur_position equals update_total; for example, position 2 of 3
                            // leaves the screen at 100 percent until the last module reports.
                            updateProgress(
                                progress,
                                it.payload?.cur_position == it.payload?.update_total
                            )
                        }

                        2 -> {
                            AppLog.log(Log.DEBUG, logTag, "OTA: 下载固件中")
                            binding.updatingBinding.statusText.text =
                                "${it.payload?.cur_ota_type} ${getString(R.string.upgrading)}"
                            // Restarts the bar at 10 for each downloading notification, even if an
                            // earlier module had gone further.
                            progress = 10f

                            // The old timer is cancelled before a new one replaces it, so only one
                            // download timer ever ticks.
                            downloadTimer?.cancel()
                            downloadTimer = CustomTimer(
                                millisInFuture = 196000L,
                                countDownInterval = 2000L,
                                onTick = { _ ->
                                    if (progress < 50f) {
                                        // The timer is set with 196000 ms and a 2000 ms interval.
                                        // It adds 1 per tick up to 50, so going from 10 to 50
                                        // takes 40 ticks. The lambda keeps this notification's
                                        // payload, so the last-module check uses these values, not
                                        // later ones.
                                        progress++
                                        updateProgress(
                                            progress,
                                            it.payload?.cur_position == it.payload?.update_total
                                        )
                                    }
                                },
                                onFinish = {},
                            )
                            downloadTimer?.start()
                            updateProgress(
                                progress,
                                it.payload?.cur_position == it.payload?.update_total
                            )
                        }

                        3 -> {
                            AppLog.log(Log.DEBUG, logTag, "OTA: 下载成功")
                            // Jumping to 50 stops the download timer's own guard from adding more,
                            // and the next updateProgress call above 50 cancels it.
                            progress = 50f

                            upgradeTimer?.cancel()
                            upgradeTimer = CustomTimer(
                                millisInFuture = 196000L,
                                countDownInterval = 4000L,
                                onTick = { _ ->
                                    if (progress < 100f) {
                                        // The timer is set with 196000 ms and a 4000 ms interval,
                                        // and each tick adds 1 until 100. Going from 50 to 100
                                        // takes 50 ticks, and the tick that reaches 100 may show
                                        // success.
                                        progress++
                                        updateProgress(
                                            progress,
                                            it.payload?.cur_position == it.payload?.update_total
                                        )
                                    }
                                },
                                onFinish = {},
                            )
                            upgradeTimer?.start()
                        }
                    }
                }
            }
        }

        lifecycleOwner.observeLiveData(viewModel.versionInfoLive) {
            hideLoadingDialog()
            // An upgrade already running on the device opens the progress page directly.
            if (it?.isUpgrading != null && it.isUpgrading) viewModel.updateStep(1)
            else viewModel.updateStep(0)

            binding.firmwareInfoBinding.versionText.text =
                getString(R.string.current_version) + it?.currentVersion

            binding.firmwareInfoBinding.titleText.text =
                getString(R.string.new_version) + it?.latestVersion

            binding.firmwareInfoBinding.descriptionText.text =
                getString(R.string.firmware_version_ready) + it?.latestVersion


            // May show null text when no version info is present.
            binding.firmwareInfoBinding.nameText.text = it?.updateInfo

            binding.updatingBinding.titleText.text =
                getString(R.string.current_version) + it?.currentVersion

            binding.updatingBinding.subtitleText.text =
                getString(R.string.new_version) + it?.latestVersion
        }

        lifecycleOwner.observeLiveData(viewModel.versionInfoLive) { versionInfo ->
            val bean = versionInfo?.firmwareData
            hideLoadingDialog()
            // Firmware status 1 is treated as an upgrade in progress, the same as isUpgrading in
            // the other observer.
            if (bean?.status == 1) viewModel.updateStep(1)
            else viewModel.updateStep(0)

            val mcuMap = mutableMapOf<String?, String?>()
            val nextMcuMap = mutableMapOf<String?, String?>()
            val descBuffer = StringBuffer()

            // A repeated type overwrites the earlier entry. A missing next_ver falls back to the
            // current version, and descriptions that are null or the text "null" are skipped.
            bean?.library_list?.forEach { lib ->
                val type = lib.type
                mcuMap[type] = lib.ver
                nextMcuMap[type] = lib.next_ver ?: lib.ver
                if (lib.desc != null && lib.desc != "null") {
                    descBuffer.append(lib.desc)
                }
            }

            // 控制顺序
            val orderedKeys = listOf("GATEWAY", "DSP", "WIFI", "MCU", "SOLAR")

            // Joins versions in the fixed module order with underscores and ignores types outside
            // the list. For example, GATEWAY 1.0, WIFI 2.3 and MCU 0.9 give "1.0_2.3_0.9". The
            // isNotEmpty check stops a leading underscore when GATEWAY is absent.
            val mergedVersion = buildString {
                orderedKeys.forEachIndexed { index, key ->
                    val version = mcuMap[key]
                    if (version != null) {
                        if (index > 0 && isNotEmpty()) append("_")
                        append(version)
                    }
                }
            }
            AppLog.log(Log.DEBUG, logTag, "initLiveDataObserver: false")

            // Built the same way from the next versions, so each slot lines up with the
            // current-version string.
            val nextVersion = buildString {
                orderedKeys.forEachIndexed { index, key ->
                    val version = nextMcuMap[key]
                    if (version != null) {
                        if (index > 0 && isNotEmpty()) append("_")
                        append(version)
                    }
                }
            }

            // This writes the same views as the other version observer, so whichever arrives last
            // wins.
            binding.firmwareInfoBinding.versionText.text =
                getString(R.string.current_version) + mergedVersion
            binding.firmwareInfoBinding.titleText.text =
                getString(R.string.new_version) + nextVersion
            binding.firmwareInfoBinding.descriptionText.text =
                getString(R.string.firmware_version_ready) + nextVersion
            binding.firmwareInfoBinding.nameText.text = descBuffer.toString()

            binding.updatingBinding.titleText.text =
                getString(R.string.current_version) + mergedVersion
            binding.updatingBinding.subtitleText.text =
                getString(R.string.new_version) + nextVersion

        }

        // Each emitted device shows the loading dialog and requests version info again; the
        // version observers hide the dialog.
        lifecycleOwner.observeLiveData(viewModel.currentDeviceLiveData.liveData) { device ->
            showLoadingDialogDeprecated()
            viewModel.applyDeviceState(device)
            viewModel.getDeviceVersionInfo()
        }

        lifecycleOwner.observeLiveData(viewModel.deviceInfoLiveData.liveData) { deviceInfo ->
            Glide.with(requireContext())
                .load(
                    sharedViewModel.getDeviceImageUrl(
                        viewModel.deviceInfoLiveData.value.cusUIDeviceModel,
                        1
                    )
                )
                .into(binding.firmwareInfoBinding.iconImage)

            // The hint text depends only on whether the device category is station.
            binding.updatingBinding.hintText.text = if (deviceInfo.cusCategory == DeviceCategory.STATION.value) getString(
                R.string.base_station
            ) else getString(R.string.power_bank)
        }
    }

    override fun initViewModelObservers(lifecycleOwner: LifecycleOwner) {
    }

    override fun createBinding(
        inflater: LayoutInflater,
        container: ViewGroup?
    ): FragmentFirmwareUpgradeBinding {
        // Inflates the binding with the fragment's container passed to inflate.
        return FragmentFirmwareUpgradeBinding.inflate(inflater, container)
    }

    /**
     * 更新进度条
     * @param progress 进度
     * @param isLastStep 是否最后一个步骤
     */
    private fun updateProgress(progress: Float, isLastStep: Boolean) {
        // The percent is shown as a whole number with the symbol after a space, so 37.6 shows as
        // "37 %" when the symbol is "%".
        binding.updatingBinding.percentText.text =
            String.format(Locale.getDefault(), "%d %s", progress.toInt(), percentSymbol)
        binding.updatingBinding.progressBar.setProgress(progress)
        AppLog.log(Log.DEBUG, logTag, "updateProgressBar: 是否最后一个模块$isLastStep")
        // Crossing 50 means the download phase is over, so its timer is stopped whether the jump
        // came from a notification or a tick.
        if (progress > 50) {
            downloadTimer?.cancel()
        }
        // Exact equality works because progress only moves in whole steps or is set to 100.
        if (progress == 100f) {
            upgradeTimer?.cancel()
            if (isLastStep) {
                // displayedChild is set to 2 so the page does not depend on where showNext lands.
                // updateStep(2) makes the step observer agree with it, so the page stays at 2.
                binding.viewFlipper.showNext()
                binding.viewFlipper.displayedChild = 2
                viewModel.updateStep(2)
                // The success page uses a transparent toolbar and status bar over a rounded white
                // content background.
                binding.toolBar.setBackgroundResource(R.color.transparent)
                applyStatusBarStyle(R.color.transparent)
                binding.contentLayout.setBackgroundResource(R.drawable.bg_4f_ffffff_rb_12)
            }
        }
    }
}
