/*
 * Shows a Tuya device's info page: it reads the device id from the arguments, hands it to the view
 * model, requests firmware info, and binds the view model's setting data to the layout. Tapping
 * the content row opens the firmware upgrade screen only when the device is online and new
 * firmware is flagged, and otherwise shows an up-to-date toast; taps while offline do nothing.
 * Tapping the id, uuid or serial rows copies that text. The model, uuid and serial rows are shown
 * or hidden based on the product lookup, a feature flag and the serial value.
 */
package com.valvodex.devices.fragment.tuya

import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.viewModels
import androidx.lifecycle.LifecycleOwner
import androidx.viewbinding.ViewBinding
import com.valvodex.baseuslibrary.extension.clickWithTrigger
import com.valvodex.baseuslibrary.extension.tag
import com.valvodex.devices.R
import com.valvodex.devices.databinding.FragmentAboutTuyaDeviceBinding
import com.valvodex.devices.viewmodel.tuya.TuyaDeviceSettingViewModel
import com.valvodex.modular.base.BaseFragment
import com.valvodex.modular.router.jumpWithBundle
import com.valvodex.modular.utils.CopyTextClickListener
import com.valvodex.modular.utils.FeatureManager
import com.valvodex.modular.viewmodel.SharedViewModel
import com.valvodex.router.annotation.Route

/**
 * 涂鸦设备 - 设备信息页
 */
@Route
class AboutTuyaDeviceFragment : BaseFragment<ViewBinding>() {
    private val viewModel by viewModels<TuyaDeviceSettingViewModel>()

    /**
     * Null when the argument is missing; the upgrade bundle then carries null and the name row
     * gets no copy listener.
     */
    private var devId: String? = null

    override fun createBinding(inflater: LayoutInflater, container: ViewGroup?): ViewBinding {
        return FragmentAboutTuyaDeviceBinding.inflate(inflater, container, false)
    }

    override fun onViewReady() {
        // 数据请求
        viewModel.requestFirmwareInfo()
    }

    override fun initView() {
        // 1. 获取参数 (here, ahead of the copy rows' listeners below, which take the values as they are)
        devId = arguments?.getString("intent_devId")

        // 2. 将设备 ID 交给 ViewModel
        viewModel.setDeviceId(devId)

        // The cast holds because createBinding always inflates this binding type.
        val view = mBinding as FragmentAboutTuyaDeviceBinding

        // --- 点击监听 ---
        view.toolBar.setLeftClickListener(TuyaFragmentClickListener(this, 0))

        view.contentLayout.clickWithTrigger {
            if (viewModel.online.value == true) {
                Log.i(
                    tag(),
                    "initListener: new Version info:" + viewModel.deviceSettingData.hasNewFirmware.get()
                )
                // A null flag is treated as no new firmware.
                if (viewModel.deviceSettingData.hasNewFirmware.get() == true) {
                    val bundle = Bundle()
                    bundle.putString("intent_devId", devId)
                    jumpWithBundle(
                        "fragment_tuya_firmware_upgrade",
                        bundle
                    )
                } else {
                    showToastMessage(getString(R.string.prompt_device_up_to_date))
                }
            }
        }

        // Each copy listener is built once from the value present now; a null value passes null,
        // which leaves the row with no listener, and a value that arrives later is not picked up.
        view.nameText.setOnClickListener(
            devId?.let {
                CopyTextClickListener(
                    requireContext(),
                    it
                )
            }
        )
        view.statusText.setOnClickListener(
            viewModel.getDeviceBean()?.uuid?.let {
                CopyTextClickListener(
                    requireContext(),
                    it
                )
            }
        )
        view.versionText.setOnClickListener(
            viewModel.deviceSettingData.sn.get()?.let {
                CopyTextClickListener(
                    requireContext(),
                    it
                )
            }
        )
    }

    override fun initData(bundle: Bundle?) {
        // 3. 更新 UI (产品信息)
        val sharedModel = sharedViewModel
        val bean = viewModel.getDeviceBean()
        // Looks up the product by the bean's productId; a missing bean, id or match leaves
        // category null and hides the model row.
        val category = SharedViewModel.findCategoryProduct(
            sharedModel,
            bean?.productId
        )
        val productModel = category?.model

        val view = mBinding as FragmentAboutTuyaDeviceBinding
        if (productModel != null) {
            viewModel.deviceSettingData.model.set(productModel)
            view.groupModel.visibility = View.VISIBLE
        } else {
            view.groupModel.visibility = View.GONE
        }

        view.setDeviceSettingViewData(viewModel.deviceSettingData)

        // The uuid row and its text appear only when the devTest feature is on.
        if (FeatureManager.isFeatureEnabled("devTest")) {
            view.clUuid.visibility = View.VISIBLE
            view.statusText.text = viewModel.getDeviceBean()?.uuid
        } else {
            view.clUuid.visibility = View.GONE
        }

        // Hidden for both null and empty serial numbers.
        view.groupSn.visibility =
            if (viewModel.deviceSettingData.sn.get().isNullOrEmpty()) View.GONE else View.VISIBLE
    }

    override fun initViewModelObservers(owner: LifecycleOwner) {
    }

    override fun initViewObservers(owner: LifecycleOwner) {
    }

    companion object {
        const val DEFAULT_INDEX = 0
    }
}
