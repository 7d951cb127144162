/*
 * Creates or edits one entry of a weekly security schedule and saves it into the scene-mode
 * configs. processLogic reads the type, entry list and index from the arguments, builds the
 * selectable modes, fills the time fields and day toggles, and binds the mode grid. initListener
 * wires the two time pickers, save, delete and back. Save and delete each work on copies of the
 * shared scene modes, put the rebuilt plan on the entries whose mode is 3, and hand them to
 * saveConfigs. saveConfigs writes them through the view model and, only on success, puts them back
 * into the shared state and leaves the page.
 */
package com.valvodex.security

import com.valvodex.modular.viewmodel.XmShareViewModel
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.viewModels
import androidx.lifecycle.LifecycleOwner
import com.valvodex.baseuslibrary.extension.click
import com.valvodex.baseuslibrary.extension.clickWithTimer
import com.valvodex.modular.base.BaseFragment
import com.valvodex.modular.http.bean.SceneModeBean
import com.valvodex.modular.widget.TimePickerPopup
import com.valvodex.router.annotation.Route
import com.valvodex.security.databinding.FragmentSecurityScheduleEditBinding
import com.valvodex.security.databinding.ItemSecurityScheduleSelectModeBinding
import com.valvodex.security.schedule.ScheduleViewData
import com.valvodex.security.viewmodel.SecurityViewModel
import com.drake.brv.annotaion.DividerOrientation
import com.drake.brv.utils.divider
import com.drake.brv.utils.grid
import com.drake.brv.utils.setup
import java.util.Calendar
import java.util.Date
import java.util.Locale
import java.util.TimeZone
import java.util.concurrent.TimeUnit

@Route
class SecurityEditScheduleFragment : BaseFragment<FragmentSecurityScheduleEditBinding>() {

    /**
     * Day toggles in Sunday-first order, filled in initData; a view's index is the day number
     * saved in the week list, 0 for Sunday through 6 for Saturday.
     */
    private var weekViews: List<TextView> = emptyList()
    private var viewDataList = arrayListOf<ScheduleViewData>()
    /**
     * 0 creates a new entry, 1 edits the entry at viewDataIndex; any other value skips both setup
     * branches in processLogic and saves as a new entry.
     */
    private var scheduleType = 0
    /**
     * Index into viewDataList of the entry being edited or deleted; it is only read from the
     * arguments when scheduleType is 1.
     */
    private var viewDataIndex = defaultMode

    /**
     * Entry found at viewDataIndex in edit mode; its week range preselects the day toggles.
     */
    private var editingData: ScheduleViewData? = null

    private val viewModel by viewModels<SecurityViewModel>()

    /**
     * One cell of the mode grid; isCheck marks the single chosen mode.
     */
    data class ModeBean(
        var mode: Int = defaultMode,
        var isCheck: Boolean = false,
        var name: String? = null,
        var remarks: String? = null,
    )

    /**
     * Modes 0 and 1 are offered first, ahead of any scene modes taken from the shared list.
     */
    private val defaultModes = listOf(
        ModeBean(mode = 0),
        ModeBean(mode = 1),
    )

    /**
     * Models of the mode grid and the list save reads the checked mode from; cleared and refilled
     * on each processLogic call.
     */
    private val modes = arrayListOf<ModeBean>()

    override fun processLogic() {
        val device = XmShareViewModel.getCurrentDevice()
        viewModel.setDevice(device)
        viewModel.loadDeviceConfig(device)

        scheduleType = arguments?.getInt("type", 0) ?: 0

        val vd = arguments?.getParcelableArrayList<ScheduleViewData>("viewData")
        vd?.let { viewDataList.addAll(it) }

        // Keeps one scene mode per mode number, and only those SecurityViewModel lists as
        // selectable.
        val selectModeList = xmShareViewModel.getSceneModes().value
            .distinctBy { it.mode }.filter { SecurityViewModel.selectableModes.contains(it.mode) }
        modes.clear()
        modes.addAll(defaultModes)
        selectModeList.forEach {
            // A scene mode without a mode number is listed as mode 4.
            val mode = it.mode ?: 4
            modes.add(ModeBean(mode = mode, isCheck = false, name = it.name, remarks = it.remarks))
        }

        when (scheduleType) {
            0 -> {
                // New entries start disarmed (mode 0) from 9:00 to 18:00; the times are hour
                // offsets formatted in UTC, so the shown clock time matches those hours.
                mBinding.btnStartDate.visibility = View.GONE
                modes[0].isCheck = true
                modes[1].isCheck = false
                mBinding.toolbar.mTvTit?.text = getString(R.string.security_set_schedule)

                mBinding.tvStartTime.text = TimeUnit.HOURS.toMillis(9L)
                    .formatTime(Locale.getDefault(), TimeZone.getTimeZone("UTC"))
                mBinding.tvTitle.text = TimeUnit.HOURS.toMillis(18L)
                    .formatTime(Locale.getDefault(), TimeZone.getTimeZone("UTC"))
            }
            1 -> {
                // The delete button is only shown when editing.
                mBinding.btnStartDate.visibility = View.VISIBLE
                mBinding.toolbar.mTvTit?.text = getString(R.string.security_edit_schedule)

                viewDataIndex = arguments?.getInt("viewDataIndex") ?: defaultMode
                // A missing list or an index outside it leaves no mode checked, the time fields
                // untouched here and no days preselected.
                if (vd != null && vd.size > viewDataIndex) {
                    val data = vd[viewDataIndex]
                    if (data != null) {
                        // Checks the mode equal to the entry's; if none matches, nothing is
                        // checked and save does nothing.
                        modes.forEach { m ->
                            m.isCheck = m.mode == data.mode
                        }

                        // Stored times are minutes; for example 570 becomes 34,200,000 ms, which
                        // formatted in UTC is 9:30.
                        mBinding.tvStartTime.text = TimeUnit.MINUTES.toMillis(data.startTime.toLong())
                            .formatTime(Locale.getDefault(), TimeZone.getTimeZone("UTC"))
                        mBinding.tvTitle.text = TimeUnit.MINUTES.toMillis(data.endTime.toLong())
                            .formatTime(Locale.getDefault(), TimeZone.getTimeZone("UTC"))

                        editingData = data
                    }
                }
            }
        }

        // Does anything only if initData has already filled weekViews; new entries preselect
        // Monday to Friday, indices 1 to 5.
        weekViews.forEachIndexed { index, textView ->
            when (scheduleType) {
                0 -> {
                    if (index in 1..5) {
                        textView.isSelected = true
                    }
                }
                1 -> {
                    if (editingData?.getWeekRange()?.contains(index) == true) {
                        textView.isSelected = true
                    }
                }
            }
            textView.click {
                textView.isSelected = !textView.isSelected
                // Save is enabled only while at least one day is selected, recomputed on each
                // toggle.
                mBinding.btnEndDate.isEnabled = weekViews.any { it.isSelected }
            }
        }

        // Two-column grid with 12dp horizontal dividers between cells.
        mBinding.rvMode.grid(2).divider {
            setDivider(resources.getDimension(R.dimen.dp_12).toInt(), false)
            orientation = DividerOrientation.HORIZONTAL
        }.setup {
            addType<ModeBean>(R.layout.item_security_schedule_select_mode)
            onBind {
                if (itemViewType == R.layout.item_security_schedule_select_mode) {
                    val model = getModel<ModeBean>()
                    val itemBinding = getBinding<ItemSecurityScheduleSelectModeBinding>()
                    // Modes 0 and 1 use fixed labels; modes 4 to 6 show the scene mode's own name.
                    when (model.mode) {
                        0 -> itemBinding.nameView.text = getString(R.string.disarmed)
                        1 -> itemBinding.nameView.text = getString(R.string.mode_settings_home)
                        4, 5, 6 -> itemBinding.nameView.text = model.name
                    }
                    // The checked cell gets the highlight background with white text, all others a
                    // white background.
                    if (model.isCheck) {
                        itemBinding.contentLayout.setBackgroundColor(resources.getColor(R.color.cheked_bg))
                        itemBinding.nameView.setTextColor(resources.getColor(R.color.white))
                    } else {
                        itemBinding.contentLayout.setBackgroundColor(resources.getColor(R.color.white))
                        itemBinding.nameView.setTextColor(resources.getColor(R.color.cheked_text))
                    }
                }
            }
            // Single choice: the tapped cell's mode becomes the only checked one, and the whole
            // grid is redrawn to update its colors.
            onClick(R.id.root_view) {
                val data = getModel<ModeBean>()
                models?.forEach { any ->
                    if (any is ModeBean) {
                        any.isCheck = any.mode == data.mode
                    }
                }
                adapter.notifyDataSetChanged()
            }
        }.models = modes
    }

    /**
     * onPageCreate here and onPageDestroy below tie the view model's page calls to the fragment's
     * create and destroy.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        viewModel.onPageCreate()
    }

    override fun onDestroy() {
        super.onDestroy()
        viewModel.onPageDestroy()
    }

    override fun createBinding(inflater: LayoutInflater, container: ViewGroup?): FragmentSecurityScheduleEditBinding =
        FragmentSecurityScheduleEditBinding.inflate(inflater, container, false)

    override fun initListener() {
        mBinding.toolbar.setLeftClickListener(ScheduleEditClickListener(this, 0))
        //开始时间
        mBinding.tvStartTime.clickWithTimer {
            // Opens the picker at the currently shown start time; if the text does not parse, the
            // calendar keeps the current time.
            var date: Date? = mBinding.tvStartTime.text.toString().parseTime()
            val calendar = Calendar.getInstance()
            date?.let { d -> calendar.time = d }
            val picker = TimePickerPopup(requireContext())
            picker.title = getString(R.string.time_from)
            picker.setTime(calendar.get(Calendar.HOUR_OF_DAY), calendar.get(Calendar.MINUTE))
            picker.hourFormat = is24HourFormat
            picker.timeSelectListener = object : TimePickerPopup.OnTimeSelectListener {
                override fun onTimeSelected(hour: Int, minute: Int) {
                    // Clearing all fields leaves only hour and minute, so this value compares
                    // directly with the other field's parsed time.
                    val cal = Calendar.getInstance().apply {
                        clear()
                        set(Calendar.HOUR_OF_DAY, hour)
                        set(Calendar.MINUTE, minute)
                    }
                    mBinding.tvStartTime.text = cal.timeInMillis.formatTime()

                    date = mBinding.tvTitle.text.toString().parseTime()
                    // An end at or before the new start marks the entry as ending the next day,
                    // e.g. 22:00 to 06:00; equal times also show the marker, and an unparsable end
                    // counts as 0.
                    if ((date?.time ?: 0L) <= cal.timeInMillis) {
                        mBinding.tvNextDay.visibility = View.VISIBLE
                    } else {
                        mBinding.tvNextDay.visibility = View.GONE
                    }
                }
            }
            picker.show()
        }
        //结束时间
        mBinding.tvTitle.clickWithTimer {
            // Opens the picker at the currently shown end time, falling back to the current time
            // when the text does not parse.
            var date: Date? = mBinding.tvTitle.text.toString().parseTime()
            val calendar = Calendar.getInstance()
            date?.let { d -> calendar.time = d }
            val picker = TimePickerPopup(requireContext())
            picker.title = getString(R.string.time_from)
            picker.setTime(calendar.get(Calendar.HOUR_OF_DAY), calendar.get(Calendar.MINUTE))
            picker.hourFormat = is24HourFormat
            picker.timeSelectListener = object : TimePickerPopup.OnTimeSelectListener {
                override fun onTimeSelected(hour: Int, minute: Int) {
                    val cal = Calendar.getInstance().apply {
                        clear()
                        set(Calendar.HOUR_OF_DAY, hour)
                        set(Calendar.MINUTE, minute)
                    }
                    mBinding.tvTitle.text = cal.timeInMillis.formatTime()

                    date = mBinding.tvStartTime.text.toString().parseTime()
                    // Same next-day rule seen from the end field: a start at or after the new end
                    // shows the marker.
                    if ((date?.time ?: 0L) >= cal.timeInMillis) {
                        mBinding.tvNextDay.visibility = View.VISIBLE
                    } else {
                        mBinding.tvNextDay.visibility = View.GONE
                    }
                }
            }
            picker.show()
        }

        mBinding.btnEndDate.clickWithTimer {
            val type = scheduleType
            // Both times are parsed in UTC, the zone used to show them; a field that does not
            // parse counts as 0.
            val startTime = mBinding.tvStartTime.text.toString()
                .parseTime(Locale.getDefault(), TimeZone.getTimeZone("UTC"))?.time ?: 0L
            val endTime = mBinding.tvTitle.text.toString()
                .parseTime(Locale.getDefault(), TimeZone.getTimeZone("UTC"))?.time ?: 0L
            // Saving does nothing while no mode is checked, for example when the edited entry's mode
            // is none of the listed ones.
            val mode = modes.firstOrNull { it.isCheck }?.mode ?: return@clickWithTimer

            // Indices of the selected days, Sunday as 0, in ascending order.
            val modifyWeek = mutableListOf<Int>()
            weekViews.forEachIndexed { index, textView ->
                if (textView.isSelected) {
                    modifyWeek.add(index)
                }
            }

            // Works on copies so the shared scene modes change only after the update succeeds in
            // saveConfigs.
            val configList = xmShareViewModel.getSceneModes().value.map { it.copy() }.toMutableList()

            // Passes the new entry together with the full entry list, the edit flag and the edited
            // index; the result pairs the rebuilt plan with the flag for the toast below.
            val (schedule, more) = viewModel.saveScheduleToPlanList(
                mode = mode,
                startTime = startTime,
                endTime = endTime,
                weekList = modifyWeek,
                viewDataList = viewDataList,
                securitySceneList = configList,
                isEditing = type == 1,
                editIndex = viewDataIndex,
            )
            configList.forEach {
                // Only mode-3 entries carry the plan; the plan of every other entry is cleared.
                it.plan = if (it.mode == 3) schedule else null
            }

            // An older entry the new one covers was dropped.
            if (more) {
                showToastResId(R.string.trigger_week_tips)
            }

            launchWithLoading {
                saveConfigs(configList)
            }
        }
        // Deletes the edited entry: rebuilds the plan from the remaining entries and puts it on
        // the mode-3 entries, leaving other entries' plans as they were. viewDataIndex must lie
        // inside viewDataList, or removeAt throws.
        mBinding.btnStartDate.clickWithTimer {
            launchWithLoading {
                val sourceList = viewDataList.toMutableList()
                sourceList.removeAt(viewDataIndex)
                val list = xmShareViewModel.getSceneModes().value.map { it.copy() }.toMutableList()
                val scheduleModes = list.filter { it.mode == 3 }
                val deleteSchedules = viewModel.buildNewSchedule(sourceList)
                scheduleModes.forEach {
                    it.plan = deleteSchedules
                }
                saveConfigs(list)
            }
        }
    }

    override fun initData(savedInstanceState: Bundle?) {
        // Order matters: a view's position here is the day index used when preselecting and
        // saving.
        weekViews = listOf(
            mBinding.tvSun, mBinding.tvMon, mBinding.tvTue, mBinding.tvWed, mBinding.tvThu, mBinding.tvFri, mBinding.tvSat,
        )
        mBinding.tvTip.text = getString(R.string.trigger_week) + " " + getString(R.string.trigger_week_tips)
    }

    override fun initViewModelObservers(owner: LifecycleOwner) {}

    override fun initViewObservers(owner: LifecycleOwner) {}

    /**
     * Sends the prepared configs to the device through the view model and leaves the page on
     * success; runs inside launchWithLoading from both the save and delete handlers.
     */
    private suspend fun saveConfigs(
        configList: List<SceneModeBean>
    ) {
        val security = viewModel.getDeviceInfo().value
        // Chooses the update call by whether the device's current scene mode is 3.
        val isSmart = security.scene_mode?.mode == 3

        val result = if (isSmart) viewModel.updateConfigsInScheduleMode(configList) else viewModel.updateConfigs(configList)
        // A null result counts as failure; a missing or empty message falls back to the generic
        // request error.
        if (result?.success == true) {
            // Only on success do the copies become the shared scene modes.
            xmShareViewModel.getSceneModes().value = configList
            popBackOrFinish()
        } else {
            showToastMessage(result?.message?.takeIf { it.isNotEmpty() } ?: getString(R.string.request_error))
        }
    }

    companion object {
        /**
         * Initial mode of a ModeBean and fallback index when the arguments give none.
         */
        const val defaultMode = 0
    }
}
