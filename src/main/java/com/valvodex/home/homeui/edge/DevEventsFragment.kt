/*
 * Shows events for the single device held by the shared view model. applyDevice turns that device
 * into one type-1 filter in selectedFilters and sets the refresh and load-more flags from its S2
 * support; getFilterTypeData and getSelectedDevices both read that same set. initData and
 * onViewReady each re-apply the current device, and onViewReady then calls initDevicesAndRefresh.
 * initDataSource places a header with a toolbar inside the empty layout.
 */
package com.valvodex.home.homeui.edge

import android.os.Bundle
import android.widget.FrameLayout
import androidx.lifecycle.LifecycleOwner
import com.valvodex.home.databinding.FragmentSubEventsBinding
import com.valvodex.home.databinding.HeadFragDevEventBinding
import com.valvodex.modular.http.bean.Device
import com.valvodex.modular.user.FilterTypeDataBean
import com.valvodex.modular.utils.xm.XmFeatureUtil
import com.valvodex.modular.widget.ToolBar
import com.valvodex.router.annotation.Route

@Route
class DevEventsFragment : BaseEventFragment() {
    private lateinit var headBinding: HeadFragDevEventBinding
    /**
     * Cleared at the start of every applyDevice, so it holds at most one filter.
     */
    private val selectedFilters = HashSet<FilterTypeDataBean>()

    override fun onViewReady() {
        val s2Device = xmShareViewModel.currentDevice
        applyDevice(s2Device)
        initDevicesAndRefresh()
    }

    override fun initDataSource() {
        headBinding = HeadFragDevEventBinding.inflate(layoutInflater).apply {
            // The left toolbar button goes to ActionClickListener with code 1, and tapping the
            // title collapses the list through packUp.
            toolBar.setLeftClickListener(ActionClickListener(this@DevEventsFragment, 1))
            toolBar.setOnActionClickListener(object : ToolBar.OnActionClickListener() {
                override fun clickTitle(value: String) {
                    (mBinding as FragmentSubEventsBinding).packUp()
                }
            })

        }
        (mBinding as FragmentSubEventsBinding).emptyLayout.addView(
            headBinding.root,
            FrameLayout.LayoutParams.MATCH_PARENT,
            FrameLayout.LayoutParams.MATCH_PARENT
        )
    }

    override fun getFilterTypeData(): HashSet<FilterTypeDataBean> {
        return selectedFilters
    }


    override fun getSelectedDevices(): ArrayList<String> {
        val deviceIds = arrayListOf<String>()
        // Returns the keys of type-1 filters only; for a station whose children are all
        // unselected, the set is empty and so is this list.
        for (filter in selectedFilters) {
            if (filter.type == 1) {
                deviceIds.add(filter.key)
            }
        }
        return deviceIds
    }

    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
    }

    private fun applyDevice(device: Device) {
        selectedFilters.clear()
        refreshEnabled = XmFeatureUtil.isS2Compatible(device)
        loadMoreEnabled = XmFeatureUtil.isS2Device(device)

        // A station is represented by its first selected child, not by itself; a missing name or
        // serial becomes an empty string.
        if (device.isStation()) {
            val child = device.child_list?.find {
                it.isSelect == true
            }
            if (child != null) {
                selectedFilters.add(
                    FilterTypeDataBean(
                        1,
                        child.child_name ?: "",
                        child.child_sn ?: "",
                        true
                    )
                )
            }
        } else {
            selectedFilters.add(
                FilterTypeDataBean(
                    1,
                    device.device_name ?: "",
                    device.device_sn ?: "",
                    true
                )
            )
        }
    }

    override fun initData(savedInstanceState: Bundle?) {
        val s2Device = xmShareViewModel.currentDevice
        // Applied before super.initData so that the filters and flags already describe this device
        // when the base initialization runs.
        applyDevice(s2Device)
        super.initData(savedInstanceState)
    }

    override fun initViewObservers(lifecycleOwner: LifecycleOwner) {
        super.initViewObservers(lifecycleOwner)
    }

    companion object {
        const val DEFAULT_TYPE = 0
    }
}
