/*
 * Shows one device's battery level as a daily line chart for a recent week or month. Each toggle
 * click stores the chosen day count in a state holder and requests data for a range that ends just
 * before today's midnight. The request carries that day count, so the response observer can ignore
 * results that no longer match the current selection. The observer fills missing days with -1,
 * adds today's label if it is absent and passes the entries to the chart, while a separate
 * observer styles the two toggles from the same day count.
 */
package com.valvodex.devices.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.fragment.app.viewModels
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.ViewModel
import com.valvodex.baseuslibrary.extension.click
import com.valvodex.baseuslibrary.extension.observe
import com.valvodex.baseuslibrary.utils.DateUtil
import com.valvodex.baseuslibrary.utils.TimeUtils
import com.valvodex.devices.R
import com.valvodex.devices.databinding.FragmentDevBatteryLineBinding
import com.valvodex.devices.viewmodel.BatteryLineViewModel
import com.valvodex.modular.base.BaseFragment
import com.valvodex.modular.http.bean.BatteryInfo
import com.valvodex.modular.utils.RegionUtils
import com.valvodex.modular.viewmodel.State
import com.sytanex.linechat.ValvodexLineEntry

class DevBatteryLineFragment  : BaseFragment<FragmentDevBatteryLineBinding>() {

    private val batteryLineViewModel: BatteryLineViewModel by viewModels()
    private val stateHolderViewModel: DevBattertStateHolder by viewModels()

    /**
     * Each value is subtracted from now as whole days: with weekDays the range runs from the start
     * of six days ago to the end of yesterday, and the observer then appends today, giving seven
     * labels.
     */
    private val weekDays = 6         // 近一周
    private val monthDays = 29       // 近一月

    override fun onViewReady() {
        getStateHolder().selectedDays.set(weekDays)
        loadBatteryData(weekDays)
    }

    private fun loadBatteryData(days: Int) {         // 获取电池数据
        // If either argument is missing, no loading dialog is shown and no request is sent.
        val devSn = arguments?.getString("dev_sn") ?: return

        val productId = arguments?.getString("product_id") ?: return

        showLoadingDialog2(false)
        // Example: if today starts at midnight D, the start is the start of day D-6 and the end is
        // D minus one millisecond.
        val timeStamp = System.currentTimeMillis()
        // 开始时间
        val startTimeStamp = TimeUtils.startOfDayInDefaultZone(timeStamp - days * 24 * 60 * 60 * 1000L)
        // 结束时间：今天零点前一毫秒
        val endTimestamp = TimeUtils.startOfDayInDefaultZone(timeStamp) - 1L
        batteryLineViewModel.xmDeviceRequest.getDeviceBatteryForLine(
            startTimeStamp,        // 开始时间
            endTimestamp,          // 结束时间
            RegionUtils.getCurrentTimeZoneId(),
            devSn, productId,
            days
        )

    }

    private fun getStateHolder(): DevBattertStateHolder {
        return stateHolderViewModel
    }

    /**
     * Held through viewModels(), so the selected day count survives configuration changes, and the
     * first observed value matches weekDays.
     */
    class DevBattertStateHolder() : ViewModel() {
        val selectedDays = State<Int>(6, true)
    }

    override fun initData(savedInstanceState: Bundle?) {
    }

    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
    }


    override fun createBinding(
        inflater: LayoutInflater,
        container: ViewGroup?
    ): FragmentDevBatteryLineBinding {
        val binding = FragmentDevBatteryLineBinding.inflate(layoutInflater)
        return binding
    }

    override fun initView() {
        binding.topText click {
            getStateHolder().selectedDays.set(weekDays)
            loadBatteryData(weekDays)
        }

        binding.bottomText click {
            getStateHolder().selectedDays.set(monthDays)
            loadBatteryData(monthDays)
        }
    }

    override fun initViewModelObservers(viewLifecycleOwner: LifecycleOwner) {

    }

    override fun initViewObservers(viewLifecycleOwner: LifecycleOwner) {
        // Only the toggle that is not selected stays enabled, so clicking the current choice does
        // nothing.
        viewLifecycleOwner observe getStateHolder().selectedDays.publicLiveData doOnObserver { selectedDays ->
            binding.topText.setEnabled(selectedDays != weekDays)
            binding.bottomText.setEnabled(selectedDays != monthDays)
            binding.topText.background = resources.getDrawable(if (selectedDays == weekDays) R.drawable.bg_selected_day_3 else R.drawable.bg_selected_day_1)
            binding.bottomText.background = resources.getDrawable(if (selectedDays != monthDays) R.drawable.bg_selected_day_1 else R.drawable.bg_selected_day_3)
        }

        // An error only hides the dialog and shows a toast, so the chart keeps its previous data.
        viewLifecycleOwner observe batteryLineViewModel.xmDeviceRequest.batteryError doOnObserver { error ->
            hideLoadingDialog()
            showToastMessage(error)
        }

        viewLifecycleOwner observe batteryLineViewModel.xmDeviceRequest.batteryLine doOnObserver { batteryLine ->
            hideLoadingDialog()
            if (batteryLine == null || batteryLine.list == null)
                return@doOnObserver
            // The response echoes the day count it was requested with, so a slow week response
            // that arrives after a switch to month is dropped here.
            val requestDays = batteryLine.requestDays
            val selectedDays = getStateHolder().selectedDays.value
            // 只处理当前选中天数对应的结果
            if (selectedDays == null || requestDays != selectedDays)
                return@doOnObserver
            val list = ArrayList<ValvodexLineEntry>()
            val map = HashMap<Long, BatteryInfo>()
            // Items are keyed by the start of their day, so if two items fall on the same day, the
            // later one in the list wins.
            batteryLine.list.forEach { item ->
                val itemDate = DateUtil.startOfDayInDefaultZone(item.time)
                map[itemDate] = item
            }
            var itemDate = DateUtil.startOfDayInDefaultZone(batteryLine.startTime)

            // 按天补齐，缺失的日期用 -1 占位
            do {
                val item = map[itemDate]
                if (item == null) {
                    list.add(ValvodexLineEntry(
                        -1f,
                        DateUtil.formatDateWithPattern(itemDate, "M/d")
                    ))
                } else {
                    // A found item is labelled from its own time, which gives the same day label
                    // as itemDate.
                    list.add(ValvodexLineEntry(
                        item.value.toFloat(),
                        DateUtil.formatDateWithPattern(item.time, "M/d")
                    ))
                }
                // The new value is normalized to the start of the day again, so the map keys still
                // line up when a day is not exactly 24 hours long. The do-while always adds at
                // least one entry.
                itemDate = DateUtil.startOfDayInDefaultZone(itemDate + 24L * 60 * 60 * 1000)
            } while (itemDate < DateUtil.endOfDayInDefaultZone(batteryLine.endTime))

            val currentDate = DateUtil.formatDateWithPattern(System.currentTimeMillis(), "M/d")
            val lastItem = list.getOrNull(list.lastIndex)
            // The request ends before today, so the last entry is usually yesterday, and a -1
            // entry labelled with today's date is appended.
            if (lastItem?.xLabel != currentDate) {
                list.add(
                    ValvodexLineEntry(
                        -1f,
                        currentDate
                    )
                )
            }
            binding.lineChart.setData(list)
        }
    }

    companion object

}
