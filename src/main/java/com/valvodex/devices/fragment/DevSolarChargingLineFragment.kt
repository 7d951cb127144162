/*
 * Shows a device's daily solar-charging data as a line chart, with two text buttons that switch
 * between a short and a long day range. initData takes the shared current device, or a station's
 * selected child, and builds the device info and expansion data the view model needs. onViewReady
 * and the click listeners store the chosen range in the state holder before requesting data for
 * it. The battery-line observer drops any response whose requested day count no longer matches
 * that selection, then builds one chart entry per calendar day, scaled as a percentage of a
 * model-specific divisor.
 */
package com.valvodex.devices.fragment

import androidx.viewbinding.ViewBinding
import android.os.Bundle
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.fragment.app.viewModels
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.ViewModel
import androidx.media3.transformer.a_2
import com.valvodex.baseuslibrary.extension.click
import com.valvodex.baseuslibrary.extension.observe
import com.valvodex.baseuslibrary.utils.DateUtil
import com.valvodex.devices.R
import com.valvodex.devices.databinding.FragmentDevSolarChargingLineBinding
import com.valvodex.devices.viewmodel.SolarChargingLineViewModel
import com.valvodex.modular.base.BaseFragment
import com.valvodex.modular.http.bean.BatteryInfo
import com.valvodex.modular.http.bean.DeviceCategory
import com.valvodex.modular.http.bean.DeviceExpands
import com.valvodex.modular.http.bean.XmDeviceInfo
import com.valvodex.modular.utils.DeviceUtil
import com.valvodex.modular.viewmodel.State
import com.sytanex.linechat.ValvodexLineEntry

class DevSolarChargingLineFragment : BaseFragment<FragmentDevSolarChargingLineBinding>() {

    class DevBattertStateHolder : ViewModel() {
        /**
         * Starts at 6, the same value as defaultDays, and is re-set on every request so the
         * observers can restyle the buttons and reject stale responses.
         */
        val selectedDays = State(6, true)
    }

    companion object

    private val viewModel by viewModels<SolarChargingLineViewModel>()
    private val stateHolder by viewModels<DevBattertStateHolder>()
    /**
     * Both counts are sent as the days argument of getSolarCharge, and the response's requestDays
     * is later compared against whichever one is selected.
     */
    private val defaultDays = 6
    private val maxDays = 29

    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
    }

    override fun createBinding(
        inflater: LayoutInflater,
        container: ViewGroup?
    ) = FragmentDevSolarChargingLineBinding.inflate(layoutInflater)

    override fun onViewReady() {
        stateHolder.selectedDays.set(defaultDays)
        requestSolarCharge(defaultDays)

    }

    /**
     * If either argument is missing, this returns before the loading dialog appears; otherwise the
     * dialog stays up until the batteryError or batteryLine observer hides it.
     */
    private fun requestSolarCharge(days: Int) {
        val devSn = arguments?.getString("dev_sn") ?: return
        val productId = arguments?.getString("product_id") ?: return
        showLoadingDialog2(false)
        viewModel.getSolarCharge(devSn, productId, days, System.currentTimeMillis())
    }

    /**
     * Each button sets the selection before it requests, so a response still in flight for the
     * other range fails the requestDays check and is ignored.
     */
    override fun initListener() {
        binding.topText.click {
            stateHolder.selectedDays.set(defaultDays)
            requestSolarCharge(defaultDays)
        }
        binding.bottomText.click {
            stateHolder.selectedDays.set(maxDays)
            requestSolarCharge(maxDays)
        }
    }

    override fun initData(bundle: Bundle?) {
        val device = xmShareViewModel.currentDevice
        val expand = DeviceExpands()
        var xmDeviceInfo: XmDeviceInfo? = null
        // Non-station devices, and stations with no selected child, use the device's own info,
        // with the wake key looked up through a_2.e; a selected child supplies its own info,
        // serial and product id, but keeps the parent's user id and the wake key from the parent's
        // device_extend.
        if (device.category != DeviceCategory.STATION.value) {
            xmDeviceInfo = device.device_info?.apply {
                cusUIDeviceModel = device.device_model
                cusUIDeviceName = device.device_name
                cusUIDeviceOnlineStatus = device.online_status
                cusUIShareByUser = device.device_user?.user_id
                cusUIShareType = device.device_user?.share_type
                cusCategory = device.category
            }

            expand.run {
                wakeKey = a_2.e(device, expand)?.platform?.wake_key
            }
        } else {
            // Only the first child flagged isSelect is used.
            val childUser = device.child_list?.find { it.isSelect == true }
            if (childUser == null) {
                xmDeviceInfo = device.device_info?.apply {
                    cusUIDeviceModel = device.device_model
                    cusUIDeviceName = device.device_name
                    cusUIDeviceOnlineStatus = device.online_status
                    cusUIShareByUser = device.device_user?.user_id
                    cusUIShareType = device.device_user?.share_type
                    cusCategory = device.category
                }

                expand.run {
                    wakeKey = a_2.e(device, expand)?.platform?.wake_key
                }
            } else {
                xmDeviceInfo = childUser.child_info?.apply {
                    cusUIDeviceModel = childUser.child_model
                    cusUIDeviceName = childUser.child_name
                    cusUIDeviceOnlineStatus = childUser.child_online_status
                    cusUIShareByUser = device.device_user?.user_id
                    cusUIShareType = childUser.child_user?.share_type
                    cusCategory = childUser.child_category
                }

                expand.run {
                    sn = childUser.child_sn
                    productId = childUser.child_product_id
                    wakeKey = device.device_extend?.platform?.wake_key
                }
            }
        }
        // Device info is published only when it exists, while the expansion object is always
        // published, even if empty.
        xmDeviceInfo?.let { info ->
            viewModel.deviceInfoLive.value = info
        }
        viewModel.deviceExpandsLive.value = expand

        binding.lineChart.negativeColor = resources.getColor(R.color.dev_data_line_color)
        binding.lineChart.negativeFillColor = resources.getColor(R.color.dev_data_background_color)
    }

    override fun initViewLiveDataObserver(owner: LifecycleOwner) {

        // The button for the active range is disabled and gets the "ok" background, and the other
        // one stays clickable with the "no" background.
        owner.observe(stateHolder.selectedDays.publicLiveData) {
            binding.topText.isEnabled = it != defaultDays
            binding.bottomText.isEnabled = it != maxDays
            binding.topText.background =
                resources.getDrawable(
                    if (it == defaultDays) {
                        R.drawable.bg_rect_dev_chart_switch_ok
                    } else {
                        R.drawable.bg_rect_dev_chart_switch_no
                    }
                )
            binding.bottomText.background =
                resources.getDrawable(
                    if (it == maxDays) {
                        R.drawable.bg_rect_dev_chart_switch_ok
                    } else {
                        R.drawable.bg_rect_dev_chart_switch_no
                    }
                )
        }

        owner.observe(viewModel.xmRequest.batteryError) {
            hideLoadingDialog()
            showToastMessage(it)
        }

        owner.observe(viewModel.xmRequest.batteryLine) {
            hideLoadingDialog()
            // A missing response or list still hides the loader, but the chart keeps its previous
            // data.
            if (it == null || it.list == null) {
                return@observe
            }

            val responseSelectedDays = it.requestDays
            val selectedDays = stateHolder.selectedDays.value
            // For example, if the user taps the 29-day button while a 6-day request is pending,
            // the 6-day reply carries requestDays 6, which differs from 29, so it is dropped.
            if (selectedDays == null || responseSelectedDays != selectedDays) {
                return@observe
            }

            val lineEntryList = mutableListOf<ValvodexLineEntry>()
            // Items are keyed by the start of their day, so when two items fall on the same day,
            // the later one in the list wins.
            val excludeMap = hashMapOf<Long, BatteryInfo>()
            it.list.forEach { item ->
                val startTimeEx = DateUtil.startOfDayInDefaultZone(item.time)
                excludeMap[startTimeEx] = item
            }

            // One entry per day of the range; days without data get -1
            var startTimes = DateUtil.startOfDayInDefaultZone(it.startTime)
            // The loop runs while the day start is before the end of endTime's day, so the end day
            // is included; a start on day 1 and an end on day 3 yield entries for days 1, 2 and 3.
            val endTimes = DateUtil.endOfDayInDefaultZone(it.endTime)
            val timer = DateUtil
            do {
                val item = excludeMap[startTimes]
                // A day with no data gets -1, labelled from the loop's own day start.
                if (item == null) {
                    val dayTab = timer.formatDateWithPattern(startTimes, "M/d")
                    val lineEntry = ValvodexLineEntry(
                        -1f, dayTab
                    )
                    lineEntryList.add(lineEntry)
                } else {
                    val value = item.value
                    val data = xmShareViewModel.currentDevice.device_model
                    // Unknown models divide by 10400; a value of 5200 gives 50.0, and 5201 gives
                    // about 50.01, which ceil rounds up to 51.
                    val model = DeviceUtil.defaultModelCodes[data] ?: 10400
                    val valueRatio = value.toFloat() / model * 100
                    val dayTab = DateUtil.formatDateWithPattern(item.time, "M/d")
                    val lineEntry = ValvodexLineEntry(
                        kotlin.math.ceil(valueRatio.toDouble()).toFloat(), dayTab
                    )
                    lineEntryList.add(lineEntry)
                }
                // The next day start is snapped back to midnight, so it can match the keys built
                // in excludeMap.
                startTimes = DateUtil.startOfDayInDefaultZone(startTimes + 86400000L)
            } while (startTimes < endTimes)

            // The chart always ends with today's label
            val currentDayTab = "M/d".let { f ->
                DateUtil.formatDateWithPattern(System.currentTimeMillis(), f)
            }
            // On an empty list getOrNull returns null, so today's -1 entry is still appended; if
            // the last label already reads today, nothing is added.
            val lastLineEntry = lineEntryList.getOrNull(lineEntryList.lastIndex)
            if (lastLineEntry?.xLabel != currentDayTab) {
                val lineEntry = ValvodexLineEntry(
                    -1f, currentDayTab
                )
                lineEntryList.add(lineEntry)
            }

            // The chart receives a new ArrayList built from the entries.
            binding.lineChart.setData(ArrayList(lineEntryList))
        }
    }

    override fun initViewModelObservers(owner: LifecycleOwner) {

    }
}
