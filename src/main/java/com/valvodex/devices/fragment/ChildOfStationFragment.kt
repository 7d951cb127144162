/*
 * Lists a station device's child components, each row showing name, icon, online state and
 * battery, with an empty view when the list is empty. onViewReady picks the device from the
 * "device" argument, or from xmShareViewModel.currentDevice when that argument is missing, and
 * hands it to deviceSettingViewModel. The title, subtitle and list are driven by
 * xmShareViewModel.deviceLive: each emission re-runs the adapter setup and replaces its models.
 * The back image closes the screen and the add button routes to the device-type selection screen.
 */
package com.valvodex.devices.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.viewModels
import androidx.lifecycle.LifecycleOwner
import com.valvodex.baseuslibrary.extension.clickWithTrigger
import com.valvodex.baseuslibrary.extension.observeLiveData
import com.valvodex.devices.R
import com.valvodex.devices.databinding.FragmentChildOfStationBinding
import com.valvodex.devices.databinding.ItemChildOfStationLinearBinding
import com.valvodex.devices.viewmodel.DeviceSettingViewModel
import com.valvodex.modular.base.BaseFragment
import com.valvodex.modular.ext.formatInt
import com.valvodex.modular.http.bean.Child
import com.valvodex.modular.http.bean.Device
import com.valvodex.modular.router.jump
import com.valvodex.router.annotation.Route
import com.bumptech.glide.Glide
import com.drake.brv.utils.linear
import com.drake.brv.utils.setup

@Route
class ChildOfStationFragment : BaseFragment<FragmentChildOfStationBinding>() {

    companion object {
        const val DEFAULT_POSITION = 0
    }

    private val deviceSettingViewModel by viewModels<DeviceSettingViewModel>()
    override fun onViewReady() {
        // When arguments is null neither branch runs, so deviceSettingViewModel gets no device;
        // the fallback only covers a bundle that lacks a "device" parcelable.
        arguments?.let { bundle ->
            (bundle.getParcelable<Device>("device"))?.let { device ->
                deviceSettingViewModel.setCurrentDevice(device)
            } ?: also {
                deviceSettingViewModel.setCurrentDevice(xmShareViewModel.currentDevice)
            }
        }
    }

    override fun createBinding(inflater: LayoutInflater, container: ViewGroup?): FragmentChildOfStationBinding =
        FragmentChildOfStationBinding.inflate(inflater, container, false)

    override fun initListener() {
        mBinding.image.clickWithTrigger {
            popBackOrFinish()
        }
        mBinding.tvAddDev.clickWithTrigger {
            jump("fragment_select_add_device_type")
        }
    }

    override fun initData(bundle: Bundle?) {
        // Selecting the title is what a TextView needs before a marquee ellipsize will scroll.
        mBinding.titleText.isSelected = true
    }

    override fun initViewLiveDataObserver(owner: LifecycleOwner) {
        owner.observeLiveData(xmShareViewModel.deviceLive) { device ->
            mBinding.titleText.text = "${device?.device_name}"
            // With three children this reads "3 " followed by the components string.
            mBinding.subtitleText.text = "${device?.child_list?.size} ${getString(R.string.string_components)}"
            // Setup runs again on every emission, rebuilding the row type and bind logic before
            // the new models are assigned at the end.
            mBinding.rvChild.linear().setup {
                addType<Child>(R.layout.item_child_of_station_linear)
                onBind {
                    val binding = getBinding<ItemChildOfStationLinearBinding>()
                    getModel<Child>().run {
                        binding.nameText.text = child_name
                        sharedViewModel.findDevice(child_model, 1)
                        var url = sharedViewModel.findDevice(child_model, 1)
                        url?.let { Glide.with(requireContext()).load(it).into(binding.leftIcon)}
                        // Only status 1 counts as online; any other value takes the offline
                        // branch, which hides the battery and percentage and shows the offline
                        // icon.
                        if (child_online_status == 1) {
                            // The callback reports whether the battery is low, and the percentage
                            // text turns red when it is and grey otherwise.
                            binding.batteryView.setBatteryPercentage(
                                child_info?.battery
                            ) { isLow ->
                                binding.tvPower.setTextColor(
                                    if (isLow) resources.getColor(
                                        R.color.color_FF2828
                                    ) else resources.getColor(R.color.color_979797)
                                )
                            }
                            binding.tvPower.text =
                                "${child_info?.battery?.formatInt()}${getString(R.string.percent_symbol)}"
                            // Resets the row to full opacity for online children.
                            binding.container.alpha = 1f
                            binding.batteryView.visibility = View.VISIBLE
                            binding.ivOffline.visibility = View.GONE
                            binding.tvPower.visibility = View.VISIBLE
                        } else {
                            binding.ivOffline.visibility = View.VISIBLE
                            binding.batteryView.visibility = View.GONE
                            binding.tvPower.visibility = View.GONE
                        }
                        // Charging state is applied in both branches; a missing child_info or
                        // charge_state is passed as 0.
                        binding.batteryView.setIsCharging(child_info?.charge_state ?: 0)
                    }
                }
            }.models = device?.child_list
            // When the device or its child list is null, isEmpty is false, so the content group is
            // shown rather than the empty view.
            val isEmpty = device?.child_list?.isEmpty() ?: false
            mBinding.groupEmptyView.visibility = if (isEmpty) View.VISIBLE else View.GONE
            mBinding.groupContentView.visibility = if (isEmpty) View.GONE else View.VISIBLE
        }
    }

    override fun initViewModelObservers(owner: LifecycleOwner) {

    }

}
