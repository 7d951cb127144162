/*
 * Shows a station's time setting screen. onViewReady hands the shared view model's current device
 * to a fragment-scoped DeviceSettingViewModel, the toolbar's left button goes back, and tapping
 * the content area opens the time zone screen by route name.
 */
package com.valvodex.devices.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.fragment.app.viewModels
import androidx.lifecycle.LifecycleOwner
import androidx.viewbinding.ViewBinding

import com.valvodex.baseuslibrary.extension.clickWithTrigger
import com.valvodex.devices.databinding.FragmentStationTimeSettingBinding
import com.valvodex.devices.viewmodel.DeviceSettingViewModel
import com.valvodex.modular.base.BaseFragment
import com.valvodex.modular.http.bean.Device
import com.valvodex.modular.router.jump
import com.valvodex.router.annotation.Route

@Route
class StationTimeSettingFragment : BaseFragment<ViewBinding>() {
    private val viewModel: DeviceSettingViewModel by viewModels()

    companion object {
        const val DEFAULT_VALUE = 0
    }

    override fun onViewReady() {
        // deviceLive may have no value yet, so the device can be null and is passed on unchanged.
        val device: Device? = getXmShareViewModel().deviceLive.value
        viewModel.setCurrentDevice(device)
    }

    override fun createBinding(inflater: LayoutInflater, parent: ViewGroup?): ViewBinding {
        return FragmentStationTimeSettingBinding.inflate(inflater, parent, false)
    }

    override fun initData(arguments: Bundle?) { }

    override fun initView() {
        (binding as FragmentStationTimeSettingBinding).toolBar.setLeftClickListener(
            FragmentBackClickListener(
                this, 17
            )
        )
        (binding as FragmentStationTimeSettingBinding).contentLayout.clickWithTrigger {
            // Navigation uses the route string, so it must match the target's registered route.
            jump("fragment_time_zone")
        }
    }

    /**
     * No observers are registered, so the screen does not update from view model changes.
     */
    override fun initViewModelObservers(viewLifecycleOwner: LifecycleOwner) { }

    override fun initViewObservers(viewLifecycleOwner: LifecycleOwner) { }
}
