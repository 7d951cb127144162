/*
 * Shows events for every online device in the current home. getSelectedDevices builds the device
 * list and, as a side effect, writes the home's name into the header title. A change of current
 * home clears the label filters, hides and empties the top filter row, then calls
 * initDevicesAndRefresh. Tapping the empty layout asks the shared view model to refresh.
 */
package com.valvodex.home.homeui.edge

import android.view.View
import android.widget.FrameLayout
import androidx.core.view.isVisible
import androidx.lifecycle.LifecycleOwner
import com.valvodex.baseuslibrary.extension.clickWithTimer
import com.valvodex.baseuslibrary.extension.observeLiveData
import com.valvodex.home.databinding.HeadFragSubEventBinding
import com.valvodex.modular.user.FilterTypeDataBean
import com.valvodex.modular.utils.FeatureManager
import com.valvodex.router.annotation.Route
import com.drake.brv.utils.models
import com.scwang.smart.refresh.layout.constant.RefreshState

@Route
class SubEventsFragment : BaseEventFragment() {
    private lateinit var headBinding: HeadFragSubEventBinding

    override fun onViewReady() {

        if (FeatureManager.isFeatureEnabled("evt")) {
            headBinding.arrowDown.isVisible = false
        }
    }

    override fun initDataSource() {
        headBinding = HeadFragSubEventBinding.inflate(layoutInflater)

        mBinding.emptyLayout.addView(
            headBinding.root,
            FrameLayout.LayoutParams.MATCH_PARENT,
            FrameLayout.LayoutParams.MATCH_PARENT
        )

        mBinding.emptyLayout.clickWithTimer {
            // Posts only when the refresh layout is idle, so a tap during a refresh or load does
            // not start another.
            if (mBinding.eventPage.getState() == RefreshState.None) {
                sharedViewModel.refreshLiveData.postValue(true)
            }

        }
    }

    override fun getFilterTypeData(): HashSet<FilterTypeDataBean> {
        // No filter types apply here; each call returns a new empty set.
        return HashSet()
    }


    override fun getSelectedDevices(): ArrayList<String> {
        val currentHomeId = sharedViewModel.getCurrentHomeId()
        val homeById = sharedViewModel.getHomeById(currentHomeId)
        homeById?.run {
            headBinding.title.text = homeName
        }

        val deviceIds = arrayListOf<String>()
        for (device in xmShareViewModel.getHomeDevices()) {
            val deviceSn = device.device_sn
            if (deviceSn == null || device.online_status != 1) continue

            // A station contributes its children's serials instead of its own, each added once; a
            // non-station serial is added without a duplicate check.
            if (device.isStation()) {
                device.child_list?.run {
                    for (child in this) {
                        val stationSn = child.child_sn
                        if (stationSn == null || deviceIds.contains(child.child_sn)) continue

                        deviceIds.add(stationSn)
                    }
                }
            } else {
                deviceIds.add(deviceSn)
            }
        }
        return deviceIds
    }

    override fun onResume() {
        super.onResume()

    }


    override fun initViewObservers(lifecycleOwner: LifecycleOwner) {
        super.initViewObservers(lifecycleOwner)

        lifecycleOwner.observeLiveData(sharedViewModel.currentHome) {

        }

        // Runs only for a non-null home; the label filters and top filter row are cleared first,
        // so the reload starts without the previous home's filters.
        lifecycleOwner.observeLiveData(sharedViewModel.currentHome) {
            it?.run {
                stateHolder.labelFilterMap.clear()
                mBinding.topFilterRv.setVisibility(View.GONE)
                mBinding.topFilterRv.models = arrayListOf()
                initDevicesAndRefresh()
            }
        }
    }

    companion object {
        const val TAB_TYPE = 0
    }
}
