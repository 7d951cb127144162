/*
 * Shows a camera device's storage usage and lets the user start a storage format. The current
 * device is passed from the shared view model into a DeviceSettingViewModel, and its model value
 * sets `storageMode`, the toolbar icons and the title. Storage data comes in three ways: device
 * info, a 90002 MQTT storage reply and updates to the shared device list. All three are drawn by
 * `updateStorageUi`. Formatting runs only outside S2 mode; its 10019 MQTT reply hides the loading
 * dialog and asks for the storage state again.
 */
package com.valvodex.devices.fragment

import android.util.Log
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.viewModels
import androidx.lifecycle.LifecycleOwner
import com.valvodex.baseuslibrary.extension.clickWithTrigger
import com.valvodex.baseuslibrary.extension.logTag
import com.valvodex.baseuslibrary.extension.observeLiveData
import com.valvodex.baseuslibrary.utils.FileUtils
import com.valvodex.devices.R
import com.valvodex.devices.databinding.FragmentCameraStorageBinding
import com.valvodex.devices.viewmodel.DeviceSettingViewModel
import com.valvodex.modular.base.BaseFragment
import com.valvodex.modular.router.jump
import com.valvodex.modular.http.bean.CurrentDeviceModel
import com.valvodex.modular.http.bean.Storage
import com.valvodex.modular.utils.AppLog
import com.valvodex.modular.utils.FeatureManager
import com.valvodex.modular.widget.CommonDialog
import com.valvodex.router.annotation.Route
import java.text.DecimalFormat

@Route
class CameraStorageFragment : BaseFragment<FragmentCameraStorageBinding>() {
    val viewModel: DeviceSettingViewModel by viewModels()

    // 1 for S2 devices, 0 for all others
    private var storageMode = 0

    override fun createBinding(
        inflater: LayoutInflater,
        container: ViewGroup?
    ): FragmentCameraStorageBinding {
        return FragmentCameraStorageBinding.inflate(inflater, container, false)
    }

    override fun onViewReady() {
        // Hands the shared current device to the view model, which then emits it through
        // `currentDeviceLiveData`, so the observers below see it.
        viewModel.setCurrentDevice(sharedViewModel.getCurrentDevice())
    }

    override fun initView() {

        mBinding.toolbar.setLeftClickListener {
            parentFragmentManager.popBackStack()
        }
        mBinding.btnFormatStorage.clickWithTrigger {
            // In S2 mode the button labelled confirm only shows a "service busy" toast and never
            // calls `formatSdCard`; the real format path is the else branch.
            if (storageMode == 1) {
                val builder = CommonDialog.Builder(requireContext(), lifecycle)
                    .setTitle(getString(R.string.device_set_formate_tip))
                    .setButtonStyle(CommonDialog.ButtonStyle.YELLOW)
                    .setNegativeButton(
                        getString(com.calverex.smart.bizbundle.initializer.R.string.confirm)
                    ) { dialog, _ ->
                        showToastMessage(getString(R.string.device_setting_service_busy))
                        dialog?.dismiss()
                    }
                    .setPositiveButton(
                        getString(com.calverex.sdk.log.R.string.cancel)
                    ) { dialog, _ ->
                        dialog?.dismiss()
                    }
                    .setWidthRatio(0.8f)
                builder.create().show()
            } else {
                val builder = CommonDialog.Builder(requireContext(), lifecycle)
                    .setTitle(getString(R.string.warning))
                    .setButtonStyle(CommonDialog.ButtonStyle.YELLOW)
                    .setMessage(getString(R.string.ssd_format_tip))
                    .setNegativeButton(
                        getString(com.calverex.smart.bizbundle.initializer.R.string.confirm)
                    ) { dialog, _ ->
                        showLoadingDialog()
                        // The loading dialog shown here is hidden only by the 10019 observer, so
                        // it stays open until that reply arrives.
                        viewModel.formatSdCard()
                        dialog?.dismiss()
                    }
                    .setPositiveButton(
                        getString(com.calverex.sdk.log.R.string.cancel)
                    ) { dialog, _ ->
                        dialog?.dismiss()
                    }
                    .setWidthRatio(0.8f)
                builder.create().show()
            }
        }

        // Picks the route by view id: a tap on `ivRightIcon` opens the QR code screen, and any
        // other view id opens the order list.
        mBinding.toolbar.setRightIconClickListener { v ->
            if (v?.id == com.valvodex.devices.R.id.ivRightIcon) {
                jump(SettingRouter.DEVICE_SETTING_CLOUD_STORAGE_QRCODE_FRAGMENT_ROUTER)
            } else {
                jump(SettingRouter.DEVICE_SETTING_CLOUD_STORAGE_ORDER_LIST_FRAGMENT_ROUTER)
            }
        }

    }

    override fun initData(savedInstanceState: Bundle?) {
        mBinding.tvSymbol.text = getString(R.string.cloud_stoarge_cloud_description)
    }

    override fun initViewObservers(owner: LifecycleOwner) {
        // `storageMode` is set here and read by `updateStorageUi`. Storage drawn before this
        // observer runs uses mode 0, so the card-state layouts stay unchanged.
        owner.observeLiveData(viewModel.currentDeviceLiveData.liveData) {
            viewModel.applyDeviceState(it)
            // Only S2 devices show the storage icon and both toolbar right icons. Other models
            // make those icons INVISIBLE, which keeps their layout space, but hide the storage
            // icon with GONE.
            if (it.device_model == CurrentDeviceModel.S2.value) {
                mBinding.ivStorageIcon.visibility = View.VISIBLE
                mBinding.tvStorageTitle.setText(com.valvodex.devices.R.string.device_storage_info)
                storageMode = 1
                mBinding.toolbar.setLeftTvDrawable(com.valvodex.devices.R.drawable.left_arrow_ic)
                mBinding.toolbar.mIvRightIcon?.visibility = View.VISIBLE
                mBinding.toolbar.mIvRightSecondIcon?.visibility = View.VISIBLE
            } else {
                mBinding.ivStorageIcon.visibility = View.GONE
                mBinding.tvStorageTitle.setText(com.valvodex.devices.R.string.device_storage_upgrade)
                storageMode = 0
                mBinding.toolbar.mIvRightIcon?.visibility = View.INVISIBLE
                mBinding.toolbar.mIvRightSecondIcon?.visibility = View.INVISIBLE
            }
        }

        owner.observeLiveData(viewModel.deviceInfoLiveData.liveData) {
            // Storage is drawn only when device info carries a `storage` object. `checkStorage` is
            // still called when it is null.
            it.storage?.let { storageInfo ->
                updateStorageUi(storageInfo)
            }
            viewModel.checkStorage()
        }
        owner.observeLiveData(appViewModel.xmMqttResult.type10019Response) {
            hideLoadingDialog()
            // Only an explicit failure shows the error message and stops here. A null response
            // goes on to the success toast and the two storage re-checks.
            if (it?.isSuccess == false) {
                showToastMessage(it.msg)
                return@observeLiveData
            }
            showToastMessage(getString(R.string.xm_format_storage_success))
            viewModel.checkExpandStorage()
            viewModel.checkStorage()
        }

        owner.observeLiveData(appViewModel.xmMqttResult.type90002Response) { res ->
            AppLog.log(Log.DEBUG, logTag(), "mStorageInfoBackLive: $res")
            if (res?.isSuccess == false) {
                showToastMessage(res.msg)
                return@observeLiveData
            }
            // Writes the new storage into the view model's device info, attaches that to the
            // shared current device and republishes it. That republish also fires the
            // `devicesLive` observer below, so the UI can be drawn twice for one reply.
            res?.storage?.let { storageInfo ->
                val device = sharedViewModel.getCurrentDevice()
                val xmDeviceInfo = viewModel.deviceInfoLiveData.value
                xmDeviceInfo.storage = storageInfo
                device.device_info = xmDeviceInfo
                xmShareViewModel.setXmCurrentDevice(device, null)
                updateStorageUi(storageInfo)
            }
        }

        owner.observeLiveData(xmShareViewModel.devicesLive) {
            // Redraws from the view model's device info whenever the shared device list changes,
            // not from the list itself.
            viewModel.deviceInfoLiveData.value.storage?.let { storageInfo ->
                updateStorageUi(storageInfo)
            }
        }

    }

    override fun initViewModelObservers(owner: LifecycleOwner) {

    }

    private fun updateStorageUi(storageInfo: Storage) {
        // With the "evt" feature on, the shown total is `fakeTotal`, or 0.0 when it is null.
        // Otherwise it is `total`.
        val storageTotal = if (FeatureManager.isFeatureEnabled("evt")){
            storageInfo.fakeTotal ?: 0.0
        }else{
            storageInfo.total
        }

        val storageUsed = storageInfo.used?.toDouble() ?: 0.0
        val dStoregeUsed = FileUtils.formatMegabytes(storageUsed)
        val storageTotalStr = FileUtils.formatMegabytes(storageTotal)
        // Progress is the used share of the chosen total, as a whole percent. With total 1000 and
        // used 250, 250 / 1000 * 100 gives 25.
        mBinding.pbProgress.progress = if (FeatureManager.isFeatureEnabled("evt"))  {
            (((storageInfo.used?.toDouble() ?: 0.0) / (storageInfo.fakeTotal?.toDouble() ?: 0.0)) * 100).toInt()
        }else{
            (((storageInfo.used?.toDouble() ?: 0.0) / storageInfo.total) * 100).toInt()
        }
        // Stays "0" when the total is zero, so no division by zero happens for this text.
        var freePercentStr = "0"
        if (storageTotal != 0.0) {
            // The "#" pattern prints no decimals. With total 1000 and used 250, (1000 - 250) /
            // 1000 * 100 = 75 prints "75".
            val format = DecimalFormat("#")
            freePercentStr =
                format.format(((storageTotal - (storageInfo.used?.toDouble()
                    ?: 0.0)) / storageTotal) * 100)
        }
        mBinding.tvFreeRatio.text = freePercentStr
        mBinding.tvStorageSize.text = String.format(
            getString(R.string.storage_used_info),
            "${dStoregeUsed} GB",
            "${storageTotalStr} GB"
        )
        mBinding.tvSdSize.text = "$dStoregeUsed GB"
        // This view shows total minus used, formatted by `FileUtils`, and not the used amount
        // itself.
        mBinding.tvUsedSize.text =
            FileUtils.formatMegabytesDifference(storageTotal, (storageInfo.used?.toDouble() ?: 0.0)) + " GB"
        mBinding.tvSdTotalSize.text = "$storageTotalStr GB"
        // Card-state layouts change only in S2 mode. In mode 0 they keep whatever visibility they
        // already had.
        if (storageMode == 1) {
            // State 0 shows the no-card layout. States 1, 4 and 5 show content plus a capacity
            // check. Any other state shows content with the low-battery error.
            if (storageInfo.card_state == 0) {
                mBinding.noSdcardLayout.visibility = View.VISIBLE
                mBinding.contentLayout.visibility = View.GONE
            } else if (storageInfo.card_state == 4 || storageInfo.card_state == 5 || storageInfo.card_state == 1
            ) {
                mBinding.noSdcardLayout.visibility = View.GONE
                mBinding.contentLayout.visibility = View.VISIBLE
                // A missing `free` value counts as 0.0, so it shows the "not enough capacity"
                // error with "100" as the format argument.
                if ((storageInfo.free?.toDouble() ?: 0.0) < 100.0) {
                    mBinding.tvError.visibility = View.VISIBLE
                    mBinding.tvError.text =
                        getString(R.string.device_storage_capacity_not_enough, "100")
                } else {
                    mBinding.tvError.visibility = View.GONE
                }
            } else {
                mBinding.noSdcardLayout.visibility = View.GONE
                mBinding.contentLayout.visibility = View.VISIBLE
                mBinding.tvError.visibility = View.VISIBLE
                mBinding.tvError.setText(com.valvodex.devices.R.string.device_storage_battery_low)
            }
        }
    }

    companion object {
        const val UNSET_VALUE = 0
    }
}
