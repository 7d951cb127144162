/*
 * Adds or edits one weekly security schedule rule, picking a start and end time of day, week days
 * and one arming mode, then saves the whole rule list through the view model. Fragment arguments
 * supply the mode of the screen, the current rule list and, when editing, the rule's index.
 * processLogic fills the times and days and sets up the two-column mode grid. The mode-list
 * observer builds the ModeBean list the grid shows and the save button reads. Saving hands times,
 * days and mode to the view model, which returns the list to upload plus a flag for dropped rules;
 * edit mode also offers deleting the rule.
 */
package com.valvodex.security

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.view.isVisible
import androidx.fragment.app.viewModels
import androidx.lifecycle.LifecycleOwner
import com.valvodex.baseuslibrary.extension.click
import com.valvodex.baseuslibrary.extension.clickWithTimer
import com.valvodex.baseuslibrary.extension.observe
import com.valvodex.modular.base.BaseFragment
import com.valvodex.modular.http.bean.TuyaSecurityModeConfig
import com.valvodex.modular.widget.TimePickerPopup
import com.valvodex.router.annotation.Route
import com.valvodex.security.databinding.FragmentSecurityScheduleEditBinding
import com.valvodex.security.databinding.ItemSecurityScheduleSelectModeBinding
import com.valvodex.security.schedule.ScheduleViewData
import com.valvodex.security.viewmodel.TuyaSecurityViewModel
import com.drake.brv.BindingAdapter
import com.drake.brv.annotaion.DividerOrientation
import com.drake.brv.utils.divider
import com.drake.brv.utils.grid
import com.drake.brv.utils.setup
import java.util.Calendar
import java.util.Locale
import java.util.TimeZone
import java.util.concurrent.TimeUnit

@Route
class TuyaSecurityEditScheduleFragment : BaseFragment<FragmentSecurityScheduleEditBinding>() {

    /**
     * Read once from the arguments in processLogic; a value other than 0 or 1 sets no title, no
     * times and no day preselection.
     */
    private var type = 0    //0:添加 1:编辑
    /**
     * Position of the edited rule in viewDataList and the row the delete button removes; it stays
     * at defaultIndex in add mode.
     */
    private var viewDataIndex = defaultIndex
    /**
     * Set only in edit mode when the index is inside the argument list; it decides which week days
     * start selected.
     */
    private var editData: ScheduleViewData? = null
    private var adapter: BindingAdapter? = null
    /**
     * Modes 1 and 2 always lead the grid; the same two objects are reused on every mode-list
     * update, so their isCheck carries over unless reset.
     */
    private val defaultModes = listOf(
        ModeBean(1),
        ModeBean(2)
    )
    /**
     * Backing list for the grid, filled by the mode-list observer and read by the save button for
     * the checked mode.
     */
    private val modeBeans = mutableListOf<ModeBean>()

    private val viewModel: TuyaSecurityViewModel by viewModels()
    /**
     * Seven day buttons, index 0 Sunday through 6 Saturday, assigned in initData.
     */
    private var weekViews: List<TextView> = emptyList()
    /**
     * Working copy of the rule list passed in; saving and deleting send a changed version of the
     * whole list, not only one rule.
     */
    private var viewDataList = ArrayList<ScheduleViewData>()

    override fun createBinding(
        inflater: LayoutInflater,
        container: ViewGroup?
    ): FragmentSecurityScheduleEditBinding {
        return FragmentSecurityScheduleEditBinding.inflate(inflater, container, false)
    }

    override fun processLogic() {
        type = this.arguments?.getInt("type", 0) ?: 0
        val parcelableList =
            this.arguments?.getParcelableArrayList<ScheduleViewData>("viewData")
        if (parcelableList != null) {
            viewDataList.addAll(parcelableList)
        }
        if (type == 0) {
            mBinding.btnStartDate.visibility = View.GONE
            mBinding.toolbar.mTvTit?.text = getString(R.string.addrule)

            // A new rule defaults to 09:00–18:00: 9 hours is 32,400,000 ms, which in UTC falls at
            // 09:00 whatever the device zone.
            val startTime = TimeUnit.HOURS.toMillis(9)
            mBinding.tvStartTime.text =
                formatTime(
                    startTime,
                    Locale.getDefault(),
                    TimeZone.getTimeZone("UTC")
                )
            val endTime = TimeUnit.HOURS.toMillis(18)
            mBinding.tvTitle.text =
                formatTime(endTime, Locale.getDefault(), TimeZone.getTimeZone("UTC"))
        } else if (type == 1) {
            mBinding.btnStartDate.visibility = View.VISIBLE
            mBinding.toolbar.mTvTit?.text = getString(R.string.security_rule_edit)
            viewDataIndex = arguments?.getInt("viewDataIndex") ?: defaultIndex
            // An out-of-range index leaves both time texts unset and editData null.
            if (parcelableList != null && parcelableList.size > viewDataIndex) {
                parcelableList[viewDataIndex]?.let { viewData ->
                    val startTime = TimeUnit.MINUTES.toMillis(viewData.startTime.toLong())
                    mBinding.tvStartTime.text = formatTime(
                        startTime,
                        Locale.getDefault(),
                        TimeZone.getTimeZone("UTC")
                    )
                    val endTime = TimeUnit.MINUTES.toMillis(viewData.endTime.toLong())
                    mBinding.tvTitle.text = formatTime(
                        endTime,
                        Locale.getDefault(),
                        TimeZone.getTimeZone("UTC")
                    )
                    editData = viewData
                }
            }
        }

        // weekViews is filled in initData; if that has not run before this point, the list is
        // empty and no day gets a selection or a click handler.
        weekViews.forEachIndexed { index, button ->
            if (type == 0) {
                // Indexes 1 to 5 are Monday to Friday, so a new rule starts on weekdays.
                if (index in 1..5) {
                    button.isSelected = true
                }
            } else if(type == 1){
                editData?.let {
                    if (index in it.getWeekRange()) {
                        button.isSelected = true
                    }
                }
            }
            button.click {
                button.isSelected = !button.isSelected
                // Save stays enabled only while at least one day is selected, counted over all
                // seven buttons after the toggle.
                mBinding.btnEndDate.isEnabled =
                    weekViews.sumOf { (if (it.isSelected) 1 else 0).toInt() } != 0
            }
        }

        // The adapter is kept so the mode-list observer can replace its models later.
        adapter = mBinding.rvMode.grid(2).divider {
            setDivider(resources.getDimension(R.dimen.size_0_X5).toInt(), false)
            orientation = DividerOrientation.HORIZONTAL
        }.setup {
            addType<ModeBean> { R.layout.item_security_schedule_select_mode }
            // Single choice: the tapped mode becomes the only checked bean and the grid rebinds.
            // Save reads isCheck from modeBeans, which holds the same objects given to the
            // adapter, since toMutableList copies the list but not its elements.
            onClick(com.calverex.smart.base.R.id.root_view) {
                val data = getModel<ModeBean>()
                models?.forEach {
                    if (it is ModeBean) {
                        it.isCheck = it.mode == data.mode
                    }
                }
                notifyDataSetChanged()
            }
            onBind {
                if (itemViewType != R.layout.item_security_schedule_select_mode) {
                    return@onBind
                }
                val bean = getModel<ModeBean>()
                val vb = getBinding<ItemSecurityScheduleSelectModeBinding>()

                // Modes 1 and 2 use fixed strings and custom modes 9 to 11 show their own name;
                // any other mode leaves the previous text in a reused row.
                when (bean.mode) {
                    1 -> vb.nameView.text =
                        getString(R.string.security_alarm_home_arming)

                    2 -> vb.nameView.text =
                        getString(R.string.security_alarm_deployment)

                    9, 10, 11 -> vb.nameView.text =
                        bean.name
                }

                if (bean.isCheck) {
                    vb.contentLayout.setBackgroundColor(resources.getColor(R.color.app_main_color))
                    vb.nameView.setTextColor(resources.getColor(com.calverex.sdk.log.R.color.white))
                } else {
                    vb.contentLayout.setBackgroundColor(resources.getColor(com.calverex.sdk.log.R.color.white))
                    vb.nameView.setTextColor(resources.getColor(R.color.app_main_text_color_dark))
                }
            }
        }
    }

    override fun initListener() {
        mBinding.toolbar.setLeftClickListener { popBackOrFinish() }

        mBinding.tvStartTime.clickWithTimer {
            // Opens the picker at the shown start time; if the text cannot be parsed the calendar
            // keeps the current time.
            val date = parseTime(mBinding.tvStartTime.text.toString())
            val calendar = Calendar.getInstance()
            if (date != null) {
                calendar.time = date
            }

            val timeSelect = TimePickerPopup(requireContext()).apply {
                setTitle(getString(R.string.time_from))
                setTime(
                    calendar.get(Calendar.HOUR_OF_DAY),
                    calendar.get(Calendar.MINUTE)
                )
                setHourFormat(is24HourFormat)
                setOnTimeSelectListener(object : TimePickerPopup.OnTimeSelectListener {
                    override fun onTimeSelected(hour: Int, minute: Int) {
                        val calendar = Calendar.getInstance().apply {
                            // Clearing all fields before setting hour and minute pins the date
                            // part, so the result compares with the parsed end time by time of day
                            // only.
                            clear()
                        }
                        calendar.set(Calendar.HOUR_OF_DAY, hour)
                        calendar.set(Calendar.MINUTE, minute)
                        mBinding.tvStartTime.text =
                            formatTime(calendar.timeInMillis)

                        val endTime = parseTime(mBinding.tvTitle.text.toString())?.time?:0L
                        // The next-day label shows when the end is at or before the new start, for
                        // example 22:00 to 06:00; an unparsable end counts as 0L.
                        mBinding.tvNextDay.isVisible = endTime <= calendar.timeInMillis
                    }
                })
            }
            timeSelect.show()
        }
        mBinding.tvTitle.clickWithTimer {
            val date = parseTime(mBinding.tvTitle.text.toString())
            val calendar = Calendar.getInstance()
            if (date != null) {
                calendar.time = date
            }
            val timeSelect = TimePickerPopup(requireContext()).apply {
                // Mirror of the start picker, applied to the end time.
                setTitle(getString(R.string.time_from))
                setTime(
                    calendar.get(Calendar.HOUR_OF_DAY),
                    calendar.get(Calendar.MINUTE)
                )
                setHourFormat(is24HourFormat)
                setOnTimeSelectListener(object : TimePickerPopup.OnTimeSelectListener {
                    override fun onTimeSelected(hour: Int, minute: Int) {
                        val calendar = Calendar.getInstance().apply {
                            clear()
                        }
                        calendar.set(Calendar.HOUR_OF_DAY, hour)
                        calendar.set(Calendar.MINUTE, minute)
                        mBinding.tvTitle.text = formatTime(calendar.timeInMillis)

                        val startTime = parseTime(mBinding.tvStartTime.text.toString())?.time?:0L
                        // The label shows when the start is at or after the new end, so equal
                        // times also count as crossing midnight.
                        mBinding.tvNextDay.isVisible = startTime >= calendar.timeInMillis
                    }
                })
            }
            timeSelect.show()
        }
        mBinding.btnEndDate.clickWithTimer {
            val isEdit = type == 1
            // Both texts are parsed with the same locale and UTC zone used when processLogic wrote
            // them; an unparsable text becomes 0.
            val startDateTime =
                parseTime(
                    mBinding.tvStartTime.text.toString(),
                    Locale.getDefault(),
                    TimeZone.getTimeZone("UTC")
                )?.time ?: 0L
            val endDateTime = parseTime(
                mBinding.tvTitle.text.toString(),
                Locale.getDefault(),
                TimeZone.getTimeZone("UTC")
            )?.time ?: 0L
            // This needs at least one checked mode. Saving does nothing if modeBeans is empty or
            // nothing is checked, for example in edit mode when the saved mode matches none of the
            // listed modes.
            val mode = modeBeans.firstOrNull { it.isCheck }?.mode ?: return@clickWithTimer

            // For example, Monday and Wednesday selected give [1, 3].
            val selectedIndexes = weekViews.mapIndexedNotNull { index, button ->
                if (button.isSelected) index else null
            }
            // Splits schedules crossing midnight and caps each day's rules; second is true when rules were dropped
            val pair = viewModel.saveEditScheduleListWithFilter(
                viewDataList,
                mode,
                startDateTime,
                endDateTime,
                selectedIndexes,
                isEdit,
                viewDataIndex
            )
            // Only pair.first is uploaded, and the too-many toast appears only after a successful
            // save.
            launchWithLoading {
                val result = viewModel.saveScheduleList(pair.first)
                if (result?.success == true) {
                    if (pair.second) {
                        showToastResId(R.string.security_rule_too_many)
                    }
                    popBackOrFinish()
                } else {
                    // Any failure, including a null result, keeps the screen open.
                    showToast(result?.message)
                }
            }
        }

        // Delete, shown only in edit mode: removes the rule at viewDataIndex from a copy and saves
        // the rest with saveViewDataList; viewDataIndex must lie inside viewDataList or removeAt
        // throws.
        mBinding.btnStartDate.clickWithTimer {
            launchWithLoading {
                val list = viewDataList.toMutableList()
                list.removeAt(viewDataIndex)
                val result = viewModel.saveViewDataList(list)
                if (result?.success == true) {
                    popBackOrFinish()
                } else {
                    showToast(result?.message)
                }
            }
        }
    }


    override fun initData(bundle: Bundle?) {
        // Sunday first; this order gives the index each day sends on save and the index checked
        // against getWeekRange in processLogic.
        weekViews = listOf(
            mBinding.tvSun,
            mBinding.tvMon,
            mBinding.tvTue,
            mBinding.tvWed,
            mBinding.tvThu,
            mBinding.tvFri,
            mBinding.tvSat
        )

        // The device id may be null and goes to initDevice as is.
        val deviceId: String? = this.arguments?.getString("intent_devId")
        viewModel.initDevice(deviceId)

        mBinding.tvTip.text =
            getString(R.string.loading) + " " + getString(R.string.security_rule_too_many)
    }

    override fun initViewLiveDataObserver(owner: LifecycleOwner) {
        owner.observe(viewModel.modeList.liveData) { modes ->
            val modeSet = HashSet<Int>()
            // HashSet.add returns false for a repeat, so only the first entry of each mode
            // survives; modes [9, 9, 10] keep one 9 and one 10.
            val distinctList = modes.filter { modeSet.add(it.mode) }
            // Only modes listed in CUSTOM_MODE_LIST are appended after the two fixed modes.
            val customModes = distinctList.filter {
                TuyaSecurityModeConfig.CUSTOM_MODE_LIST.contains(it.mode)
            }
            modeBeans.clear()
            modeBeans.addAll(defaultModes)
            modeBeans.addAll(customModes.map {
                ModeBean(it.mode, false, it.name, it.remarks)
            })
            // Add mode resets the choice to mode 1 on every update, undoing an earlier tap because
            // the fixed beans are reused.
            if (type == 0) {
                modeBeans[0].isCheck = true
                modeBeans[1].isCheck = false
            } else if (type == 1) {
                // Edit mode checks the bean whose mode equals the saved rule's mode.
                if (viewDataList.size > viewDataIndex) {
                    viewDataList[viewDataIndex]?.let { data ->
                        modeBeans.forEach {
                            it.isCheck = it.mode == data.mode
                        }
                    }
                }
            }
            // If the adapter is not set up yet, this update reaches no grid.
            adapter?.models = modeBeans.toMutableList()
        }
    }

    override fun initViewModelObservers(owner: LifecycleOwner) {
    }

    /**
     * One grid entry: the mode code sent on save, the single-choice flag, and the name shown for
     * custom modes.
     */
    data class ModeBean(
        var mode: Int = 0,
        var isCheck: Boolean = false,
        var name: String? = null,
        var remarks: String? = null
    )

    companion object {
        /**
         * Fallback index when the arguments carry none.
         */
        private const val defaultIndex = 0
    }
}
