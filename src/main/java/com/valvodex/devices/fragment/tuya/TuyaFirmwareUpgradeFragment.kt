/*
 * Runs a firmware upgrade screen whose flipper step lives in the view model's step live data,
 * moving between the firmware info, upgrading, success and failed views. Setup stores the device
 * id, registers the upgrade listener, fills static texts and the icon, and shows loading until
 * firmwareData arrives. The screen then either shows its content, or, if the device is already
 * upgrading, asks for upgrade info and resumes at the upgrading step. The upgrade button checks
 * battery and pending firmware before it launches the upgrade coroutine. upgradeStatus updates
 * then switch to success or failure or move the progress bar.
 */
package com.valvodex.devices.fragment.tuya

import android.annotation.SuppressLint
import com.valvodex.modular.widget.LoadingContainerView
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.fragment.app.viewModels
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.lifecycleScope
import androidx.viewbinding.ViewBinding
import com.valvodex.baseuslibrary.extension.classTag
import com.valvodex.baseuslibrary.extension.clickWithTrigger
import com.valvodex.baseuslibrary.extension.logTag
import com.valvodex.baseuslibrary.extension.observe
import com.valvodex.devices.R
import com.valvodex.devices.databinding.FragmentFirmwareUpgradeBinding
import com.valvodex.devices.viewmodel.tuya.TuyaDeviceSettingViewModel
import com.valvodex.modular.base.BaseFragment
import com.valvodex.modular.repository.TuyaDevRepository
import com.valvodex.modular.router.canNavigate
import com.valvodex.modular.utils.AppLog
import com.valvodex.modular.widget.CommonDialog
import com.valvodex.router.annotation.Route
import com.bumptech.glide.Glide
import com.calverex.sdk.device.enums.DevUpgradeStatusEnum
import com.calverex.smart.device.bean.ThingDevUpgradeStatusBean
import java.util.Locale
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.ensureActive
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

// Steps of the view flipper: 0 firmware info, 1 upgrading, 2 upgrade successful, 3 upgrade failed
@Route
class TuyaFirmwareUpgradeFragment: BaseFragment<FragmentFirmwareUpgradeBinding>() {
    /**
     * Scoped to this fragment with viewModels(), so the step, firmware data and upgrade listener
     * last as long as the fragment; onDestroy calls release on it.
     */
    val viewModel: TuyaDeviceSettingViewModel by viewModels()
    /**
     * Read in initData; updateProgress uses it, so calling updateProgress before initData would
     * throw because the lateinit is still unset.
     */
    private lateinit var percentSymbol: String

    /**
     * Back is always consumed and true is returned. Only step 1 (upgrading) asks for confirmation
     * first; every other step leaves at once.
     */
    override fun onBackPressed(): Boolean {
        // A null step, before any step has been set, falls to the else branch and leaves without a
        // dialog.
        if (viewModel.mStepLiveData.value == 1) {
            CommonDialog.Builder(requireContext(), lifecycle)
                .setTitle(getString(R.string.upgrading_back_alert))
                .setNegativeButton(getString(com.calverex.smart.bizbundle.initializer.R.string.confirm)) { dialog, which ->
                    dialog.dismiss()
                    popBackOrFinish()
                }
                .setPositiveButton(getString(com.calverex.sdk.log.R.string.cancel)) { _, _ -> }
                .apply { widthRatio = 0.85f }
                .create()
                .show()
        } else {
            popBackOrFinish()
        }
        return true
    }

    override fun onViewReady() {
        viewModel.requestFirmwareInfo()
    }

    override fun createBinding(inflater: LayoutInflater, container: ViewGroup?): FragmentFirmwareUpgradeBinding {
        return FragmentFirmwareUpgradeBinding.inflate(inflater, container)
    }

    override fun initFragmentLiveDataObserver(owner: LifecycleOwner) {
        // Polling starts only when a device id was passed, the repository knows the device and its
        // dps map has key "243"; otherwise the method returns and no refresh runs.
        val deviceId = arguments?.getString("intent_devId") ?: return
        val dps = TuyaDevRepository.getDeviceById(deviceId)?.dps ?: return
        if (!dps.containsKey("243")) {
            return
        }
        // The first refresh runs on Main right away; later refreshes run from the IO loop below.
        owner.lifecycleScope.launch(Dispatchers.Main) {
            tuyaShareViewModel.refreshDevice(deviceId)
            // Keep refreshing the device every 10 seconds while the scope is alive
            withContext(Dispatchers.IO) {
                // The loop has no exit of its own and ends only when the owner's lifecycleScope is
                // cancelled; delay then throws, and ensureActive stops a refresh that would start
                // after cancellation.
                while (isActive) {
                    delay(10000L)
                    ensureActive()
                    tuyaShareViewModel.refreshDevice(deviceId)
                }
            }
        }
    }

    override fun initListener() {
        mBinding.apply {
            toolBar.setLeftClickListener {
                onBackPressed()
            }
            firmwareInfoBinding.upgradeButton.clickWithTrigger {
                // A missing dp145 value counts as 100 so the check passes; for example, 15 shows
                // the low-battery dialog and the upgrade is not started.
                val battery = viewModel.dp145.value ?: 100
                if (battery < 20) {
                    CommonDialog.Builder(requireContext(), lifecycle)
                        .setTitle(getString(R.string.check_ota_low_battery))
                        .setNegativeButton(getString(R.string.ok)) { _, _ ->
                        }
                        .apply { widthRatio = 0.8f }
                        .create()
                        .show()
                    return@clickWithTrigger
                }

                // Only entries with upgradeStatus 1 are sent; if none match or the data is null,
                // the flow jumps straight to the success step.
                val firmwareList =
                    viewModel.firmwareData.value?.firmwareData?.filter { it.upgradeStatus == 1 }
                if (!firmwareList.isNullOrEmpty()) {
                    // Progress is zeroed and step 1 shown before the coroutine starts, so the
                    // upgrading view never shows a stale percentage.
                    updateProgress(0)
                    viewModel.updateStep(1)
                    lifecycleScope.launch {
                        val success = viewModel.upgradeFirmware(firmwareList)
                        // Only a false result sets the failed step; a true result stays on step 1
                        // and waits for an upgradeStatus update to reach step 2.
                        if (!success) {
                            viewModel.updateStep(3)
                        }
                    }
                } else {
                    viewModel.updateStep(2)
                }
            }
            updateSuccessBinding.nextButton.clickWithTrigger {
                canNavigate("fragment_home")
            }
            updateFailedBinding.retryButton.clickWithTrigger {
                // Returns to the info step with the already loaded firmware data; no new request
                // is made.
                viewModel.updateStep(0)
            }
            loadingContainer.setRetryClickListener {
                viewModel.requestFirmwareInfo()
            }
        }
    }

    @SuppressLint("SetTextI18n")
    override fun initData(savedInstanceState: Bundle?) {
        // Set first so that any later updateProgress call finds the suffix ready.
        percentSymbol = getString(R.string.percent_symbol)
        val deviceId = arguments?.getString("intent_devId")
        viewModel.setDeviceId(deviceId)
        // Paired with viewModel.release() in onDestroy.
        viewModel.registerUpgradeListener()
        mBinding.apply {
            // Devices that report dp "145", the same dp read as battery level, get a different
            // title.
            if (viewModel.hasDp("145")) {
                firmwareInfoBinding.titleText.setText(R.string.great_firmware_upgrade)
            } else {
                firmwareInfoBinding.titleText.setText(R.string.firmware_upgrade)
            }
            updatingBinding.statusText.setText(R.string.firmware_upgrade)
            updateFailedBinding.messageText.setText(R.string.upgrade_failed)
            val productInfo = sharedViewModel.findCategoryProduct(viewModel.getDeviceBean2()?.productId)
            val bigIcon = productInfo?.bigIcon
            if (bigIcon != null) {
                Glide.with(requireContext()).load(bigIcon).into(firmwareInfoBinding.iconImage)
            } else {
                firmwareInfoBinding.iconImage.setImageResource(R.mipmap.ic_bluetooth_default_icon)
            }
            // Shows the version from the setting data until the firmwareData observer replaces it
            // with currentVersion.
            firmwareInfoBinding.modelText.text =
                getString(com.calverex.sdk.log.R.string.current_version) + viewModel.deviceSettingData.firmwareVersion
        }
        // Loading stays visible until the firmwareData observer shows content or errorMessage
        // shows the error view.
        LoadingContainerView.showLoading(mBinding.loadingContainer)
    }

    override fun initViewLiveDataObserver(owner: LifecycleOwner) {
        with(viewModel) {
            owner.observe(firmwareData) {
                // Null emissions are ignored, so the loading view stays visible.
                it ?: return@observe
                mBinding.apply {
                    firmwareInfoBinding.modelText.text =
                        getString(com.calverex.sdk.log.R.string.current_version) + it.currentVersion
                    firmwareInfoBinding.versionText.text =
                        getString(R.string.upgrade_version_label) + it.latestVersion

                    firmwareInfoBinding.descriptionText.text = it.updateInfo.toString()


                    updatingBinding.subtitleText.text =
                        getString(com.calverex.sdk.log.R.string.current_version) + it.currentVersion
                    updatingBinding.hintText.text =
                        getString(R.string.upgrade_version_label) + it.latestVersion
                    updateFailedBinding.titleText.text =
                        getString(R.string.upgrade_version_label) + it.latestVersion

                    // An upgrade already in progress makes the screen resume at step 1 instead of
                    // the info step.
                    if (it.isUpgrading) {
                        viewModel.requestUpgradeInfo { result ->
                            if (result.success) {
                                viewModel.updateStep(1)
                                mBinding.loadingContainer.showContent()
                                updateUpgradeStatus(result.data)
                            } else if (result.code == "PERMISSION_DENIED" && viewModel.getDeviceBean2()?.isShare == true) {
                                AppLog.log(Log.WARN, this@TuyaFirmwareUpgradeFragment.logTag(), "requestShareDevUpgradingInfo error: code= ${result.code} msg=${result.message}")
                                viewModel.updateStep(1)
                                mBinding.loadingContainer.showContent()
                                updateProgress(0)
                            } else {
                                AppLog.log(Log.ERROR, this@TuyaFirmwareUpgradeFragment.logTag(), "requestShareDevUpgradingInfo error: code= ${result.code} msg=${result.message}")
                                // Any other failure shows the error view; its retry requests the
                                // firmware info again.
                                LoadingContainerView.showErrorDefault(mBinding.loadingContainer)
                            }
                        }
                    } else {
                        mBinding.loadingContainer.showContent()
                    }
                }
            }

            owner.observe(mStepLiveData.liveData) { step ->
                mBinding.apply {
                    // The step is used directly as the child index, so step values must stay 0 to
                    // 3 in the flipper's child order.
                    viewFlipper.displayedChild = step
                    // Only the success step gets the special background; every other step resets
                    // it to white.
                    contentLayout.setBackgroundResource(if (step == 2) R.mipmap.icon_upgrade_success_background else R.color.white)
                }
            }

            owner.observe(upgradeStatus) { upgradeStatus ->
                Log.i(this@TuyaFirmwareUpgradeFragment.logTag(), "upgradeStatusLive: ${upgradeStatus?.status} - ${upgradeStatus?.statusText}")
                updateUpgradeStatus(upgradeStatus)
            }

            // Any error replaces the content with the error view, whatever step is showing.
            owner.observe(errorMessage) {
                LoadingContainerView.showErrorDefault(mBinding.loadingContainer)
            }
        }
    }

    private fun updateUpgradeStatus(upgradeStatus: ThingDevUpgradeStatusBean?) {
        Log.d(classTag(), "updateUpgradeStatus ${upgradeStatus?.status} progress: ${upgradeStatus?.progress}")
        // A null status or any enum value not listed leaves the screen unchanged.
        when (upgradeStatus?.status) {
            DevUpgradeStatusEnum.TIMEOUT, DevUpgradeStatusEnum.FAILURE -> viewModel.updateStep(3)
            DevUpgradeStatusEnum.SUCCESS -> viewModel.updateStep(2)
            // Negative progress is clamped to DEFAULT_ZERO; for example, -1 shows 0 and 45 shows
            // 45.
            DevUpgradeStatusEnum.UPGRADING -> updateProgress(if (upgradeStatus!!.progress < 0) DEFAULT_ZERO else upgradeStatus.progress)
            else -> {}
        }
    }

    fun updateProgress(progress: Int) {
        mBinding.apply {
            updatingBinding.progressBar.setProgress(progress.toFloat())
            // With progress 45 and a percent suffix of "%", the text reads "45 %"; the space comes
            // from the format string.
            updatingBinding.percentText.text = String.format(Locale.getDefault(), "%d %s", progress, percentSymbol)
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Runs after super.onDestroy, ending the listener registered in initData.
        viewModel.release()
    }

    @Suppress("JoinDeclarationAndAssignment")
    companion object {
        /**
         * Lower bound used when the reported upgrade progress is negative.
         */
        const val DEFAULT_ZERO = 0
    }

}
