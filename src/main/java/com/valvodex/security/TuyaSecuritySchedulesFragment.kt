/*
 * Shows a device's weekly security schedule as a grid of coloured blocks and tracks the current
 * day and time of day. The schedule table from TuyaSecurityViewModel is turned into
 * ScheduleViewData, passed through ScheduleDataTransformUtil, and each resulting entry becomes a
 * ScheduleBlockView constrained between day-column labels inside modeLayout. The same merged list
 * is shared through scheduleData with the edit screen, opened either to add an entry (type 0) or
 * to edit a tapped block (type 1). initData must call initDevice before the device time zone is
 * read and must record insertIndex before any block is added. A once-a-minute loop then keeps the
 * day highlight and time guideline current.
 */
package com.valvodex.security

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintSet
import androidx.fragment.app.viewModels
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.lifecycleScope
import androidx.viewbinding.ViewBinding
import com.valvodex.baseuslibrary.extension.clickWithTimer
import com.valvodex.baseuslibrary.extension.observe
import com.valvodex.modular.base.BaseFragment
import com.valvodex.modular.http.bean.TuyaSecurityModeConfig
import com.valvodex.modular.http.bean.TuyaSecurityScheduleTable
import com.valvodex.modular.http.url.H5UrlConstant
import com.valvodex.modular.http.url.UrlManager
import com.valvodex.modular.router.jumpWithBundle
import com.valvodex.router.annotation.Route
import com.valvodex.security.databinding.FragmentSecuritySchedulesBinding
import com.valvodex.security.datamodel.TuyaSecurityModeItem
import com.valvodex.security.schedule.ScheduleBlockView
import com.valvodex.security.schedule.ScheduleDataTransformUtil
import com.valvodex.security.schedule.ScheduleViewData
import com.valvodex.security.schedule.SecurityScheduleViewStyle
import com.valvodex.security.viewmodel.TuyaSecurityViewModel
import java.util.Calendar
import java.util.LinkedList
import java.util.TimeZone
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch

@Route(
)
/**
 * Keeps the added block views and their merged data in step, so each redraw first removes exactly
 * the views it added last time.
 */
class TuyaSecuritySchedulesFragment : BaseFragment<ViewBinding>() {
    /**
     * Child index of contentLayout in modeLayout. Blocks are inserted from here, so they come
     * before contentLayout in child order and it is drawn after them. Removing the old blocks puts
     * contentLayout back at this index, so the value stays valid across redraws.
     */
    private var insertIndex = 0
    /**
     * Zone used for the current-time highlight. It starts as the system zone and is replaced in
     * initData once the device is known.
     */
    private var timeZone: TimeZone = TimeZone.getDefault()
    private val blockViews = ArrayList<ScheduleBlockView>()
    /**
     * Filled in place rather than replaced, so every bundle built from it carries the current
     * merged entries.
     */
    private val scheduleData = ArrayList<ScheduleViewData>()
    override fun createBinding(inflater: LayoutInflater, container: ViewGroup?): ViewBinding {
        return FragmentSecuritySchedulesBinding.inflate(inflater)
    }

    /**
     * Wires back, add, and help actions. The add action passes the full merged list so the editor
     * can check the new entry against existing ones.
     */
    override fun initView() {
        with(binding as FragmentSecuritySchedulesBinding) {
            secondIcon.clickWithTimer {
                popBackOrFinish()
            }
            addIcon.clickWithTimer {
                val bundle = Bundle()
                bundle.putInt("type",0)
                bundle.putParcelableArrayList("viewData",scheduleData)
                bundle.putString("intent_devId",viewModel.devId)
                jumpWithBundle("fragment_tuya_security_schedule_edit", bundle)
            }
            thirdIcon.clickWithTimer {
                val bundle = Bundle()
                bundle.putString("websocket_url",UrlManager.getDocUrl(H5UrlConstant.DocPathType.HELP_SECURITY_SCHEDULE, null))
                bundle.putString("title", resources.getString(R.string.help_security_schedule_title))
                jumpWithBundle("fragment_web_document", bundle)
            }
        }
    }

    override fun onViewReady() {
    }


    /**
     * The order matters here: the insert index, the device, and the time zone must all be set
     * before the labels, the highlight, and the first applySchedules use them.
     */
    override fun initData(savedInstanceState: Bundle?) {
        with(binding as FragmentSecuritySchedulesBinding) {
            timeLabel.isSelected = true
        }
        with(binding as FragmentSecuritySchedulesBinding) {
            // This must run before applySchedules, because blocks are later added at this index.
            insertIndex = modeLayout.indexOfChild(contentLayout)
        }
        // deviceBean and devId are read below and in the click handlers, so the device must be
        // initialised first.
        viewModel.initDevice(arguments?.getString("intent_devId"))
        // An unrecognised ID makes TimeZone.getTimeZone return GMT rather than null, so such a
        // device is shown in GMT.
        timeZone = if (viewModel.deviceBean?.timezoneId != null) {
            TimeZone.getTimeZone(viewModel.deviceBean?.timezoneId) ?: TimeZone.getDefault()
        } else {
            TimeZone.getDefault()
        }

        // Offsets are formatted against UTC, so 4 hours maps to the 4:00 mark with no zone shift.
        // The last mark is 23:59, not 24:00.
        val zeroZone = TimeZone.getTimeZone("UTC")
        with(binding as FragmentSecuritySchedulesBinding) {
            mondayLabel.text = formatTime(0L, timeZone = zeroZone, isShort = true)
            tuesdayLabel.text = formatTime(TimeUnit.HOURS.toMillis(4), timeZone = zeroZone, isShort = true)
            wednesdayLabel.text = formatTime(TimeUnit.HOURS.toMillis(8), timeZone = zeroZone, isShort = true)
            thursdayLabel.text = formatTime(TimeUnit.HOURS.toMillis(12), timeZone = zeroZone, isShort = true)
            fridayLabel.text = formatTime(TimeUnit.HOURS.toMillis(16), timeZone = zeroZone, isShort = true)
            saturdayLabel.text = formatTime(TimeUnit.HOURS.toMillis(20), timeZone = zeroZone, isShort = true)
            // 23 h plus 59 min is 86,340,000 ms, which formats as the 23:59 mark.
            sundayLabel.text =
                formatTime(TimeUnit.HOURS.toMillis(23) + TimeUnit.MINUTES.toMillis(59), timeZone = zeroZone, isShort = true)
            // This positions the guideline and highlight straight away, since the ticker's first
            // update only comes after a full minute.
            updateDayHighlight()
        }
        // This draws whatever table the view model already holds, before the observer delivers
        // anything.
        applySchedules(viewModel.scheduleLiveData.value)
        with(binding as FragmentSecuritySchedulesBinding) {
            tipText.text = getString(R.string.edit_schedule_tip, getString(R.string.disarmed).lowercase())
            tvDisarmed.visibility = View.VISIBLE
        }
    }

    /**
     * Moves the vertical guideline to the current time of day and selects the single label that
     * stands for today. For example, 13:30 gives (13 × 60 + 30) / 1439 = 810 / 1439 ≈ 0.563.
     * Dividing by 1439 makes 23:59 land exactly at 1.0, matching the last mark.
     */
    private fun updateDayHighlight() {
        val nowCalendar = Calendar.getInstance(timeZone)
        val nowHour = nowCalendar.get(Calendar.HOUR_OF_DAY)
        val nowMinute = nowCalendar.get(Calendar.MINUTE)
        val nowWeek = nowCalendar.get(Calendar.DAY_OF_WEEK)

        val constraintSet = ConstraintSet()

        // Cloning copies all existing constraints of contentLayout, so applyTo changes only the
        // guideline percent.
        with(binding as FragmentSecuritySchedulesBinding) { constraintSet.clone(contentLayout) }
        constraintSet.setGuidelinePercent(R.id.verticalGuideline, ((nowHour * 60) + nowMinute) / 1439f)
        with(binding as FragmentSecuritySchedulesBinding) { constraintSet.applyTo(contentLayout) }

        // Each branch sets all seven labels, so yesterday's selection is cleared and exactly one
        // label stays selected.
        when (nowWeek) {
            Calendar.SUNDAY -> {
                with(binding as FragmentSecuritySchedulesBinding) {
                    descriptionLabel.isSelected = true
                    timeLabel.isSelected = false
                    actionText.isSelected = false
                    footerText.isSelected = false
                    weekLabel.isSelected = false
                    modeLabel.isSelected = false
                    summaryLabel.isSelected = false
                }
            }

            Calendar.MONDAY -> {
                with(binding as FragmentSecuritySchedulesBinding) {
                    descriptionLabel.isSelected = false
                    timeLabel.isSelected = true
                    actionText.isSelected = false
                    footerText.isSelected = false
                    weekLabel.isSelected = false
                    modeLabel.isSelected = false
                    summaryLabel.isSelected = false
                }
            }

            Calendar.TUESDAY -> {
                with(binding as FragmentSecuritySchedulesBinding) {
                    descriptionLabel.isSelected = false
                    timeLabel.isSelected = false
                    actionText.isSelected = true
                    footerText.isSelected = false
                    weekLabel.isSelected = false
                    modeLabel.isSelected = false
                    summaryLabel.isSelected = false
                }
            }

            Calendar.WEDNESDAY -> {
                with(binding as FragmentSecuritySchedulesBinding) {
                    descriptionLabel.isSelected = false
                    timeLabel.isSelected = false
                    actionText.isSelected = false
                    footerText.isSelected = true
                    weekLabel.isSelected = false
                    modeLabel.isSelected = false
                    summaryLabel.isSelected = false
                }
            }

            Calendar.THURSDAY -> {
                with(binding as FragmentSecuritySchedulesBinding) {
                    descriptionLabel.isSelected = false
                    timeLabel.isSelected = false
                    actionText.isSelected = false
                    footerText.isSelected = false
                    weekLabel.isSelected = true
                    modeLabel.isSelected = false
                    summaryLabel.isSelected = false
                }
            }

            Calendar.FRIDAY -> {
                with(binding as FragmentSecuritySchedulesBinding) {
                    descriptionLabel.isSelected = false
                    timeLabel.isSelected = false
                    actionText.isSelected = false
                    footerText.isSelected = false
                    weekLabel.isSelected = false
                    modeLabel.isSelected = true
                    summaryLabel.isSelected = false
                }
            }

            Calendar.SATURDAY -> {
                with(binding as FragmentSecuritySchedulesBinding) {
                    descriptionLabel.isSelected = false
                    timeLabel.isSelected = false
                    actionText.isSelected = false
                    footerText.isSelected = false
                    weekLabel.isSelected = false
                    modeLabel.isSelected = false
                    summaryLabel.isSelected = true
                }
            }
        }
    }

    /**
     * Redraws blocks on schedule changes, runs the minute ticker, and names the custom-mode labels
     * from the mode list.
     */
    override fun initViewObservers(owner: LifecycleOwner) {
        observe(owner, viewModel.scheduleLiveData.liveData) { data ->
            owner.lifecycleScope.launch {
                applySchedules(data)
                delay(1)
                // Hide and re-show the time line once the new block views are in place
                with(binding as FragmentSecuritySchedulesBinding) {
                    lineTime.visibility = View.GONE
                }
                with(binding as FragmentSecuritySchedulesBinding) {
                    lineTime.visibility = View.VISIBLE
                }
            }
        }
        // The loop is tied to the owner's lifecycleScope and ends when that scope is cancelled.
        // Ticks count from launch, not from minute boundaries, so the guideline can lag by up to
        // just under a minute.
        owner.lifecycleScope.launch {
            while (isActive){
                delay(TimeUnit.MINUTES.toMillis(1))
                updateDayHighlight()
            }
        }

        observe(owner, viewModel.modeList.liveData) {
                    // Keeps the first item for each mode and drops later duplicates. A null mode
                    // is also kept only once.
                    val uniqueSet = HashSet<Int?>()
                    val uniqueList = ArrayList<TuyaSecurityModeItem>()
                    for (item in it) {
                        if (uniqueSet.add(item.mode)) {
                            uniqueList.add(item)
                        }
                    }
                    // Only modes listed in CUSTOM_MODE_LIST can reach the label updates below.
                    val filtered = uniqueList.filter { item ->
                        TuyaSecurityModeConfig.CUSTOM_MODE_LIST.contains(item.mode)
                    }
                    for (item in filtered){
                        // Modes 9, 10, and 11 each show and name one label. Any other custom mode
                        // changes nothing.
                        when(item.mode){
                            9->{
                                with(binding as FragmentSecuritySchedulesBinding) {
                                    startTimeLabel.visibility = View.VISIBLE
                                    startTimeLabel.text = item.name
                                }
                            }
                            10->{
                                with(binding as FragmentSecuritySchedulesBinding) {
                                    endTimeLabel.visibility = View.VISIBLE
                                    endTimeLabel.text = item.name
                                }
                            }
                            11->{
                                with(binding as FragmentSecuritySchedulesBinding) {
                                    repeatLabel.visibility = View.VISIBLE
                                    repeatLabel.text = item.name
                                }
                            }
                        }
                    }
                }
    }

    override fun initViewModelObservers(owner: LifecycleOwner) {
    }

    /**
     * Fragment-scoped view model holding the device, schedule table, and mode list that every part
     * of the screen reads.
     */
    private val viewModel: TuyaSecurityViewModel by viewModels()

    /**
     * Rebuilds all blocks from a schedule table. Each schedule becomes a ScheduleViewData, with
     * week supplied for both week arguments, then goes through mergeByTime and then mergeByWeek.
     * Old blocks are removed, scheduleData is refilled, and one block per merged entry is added in
     * list order.
     */
    private fun applySchedules(table: TuyaSecurityScheduleTable) {
        val list = table.scheduleList.map { schedule->
            ScheduleViewData(schedule.mode,
                schedule.startTime,
                schedule.endTime,
                schedule.week,
                schedule.week)
        }.let { LinkedList<ScheduleViewData>(it) }
        val data = ScheduleDataTransformUtil.mergeByWeek(ScheduleDataTransformUtil.mergeByTime(ArrayList(list))).let { ArrayList(it) }
        // Old views are removed first so that repeated updates do not stack blocks on top of each
        // other.
        blockViews.forEach {
            with(binding as FragmentSecuritySchedulesBinding) {
                modeLayout.removeView(it)
            }
        }
        blockViews.clear()
        scheduleData.clear()
        scheduleData.addAll(data)
        data.forEachIndexed { index, viewData ->
            val view = ScheduleBlockView(requireContext())
            val params = ConstraintLayout.LayoutParams(
                ConstraintLayout.LayoutParams.MATCH_CONSTRAINT,
                ConstraintLayout.LayoutParams.MATCH_CONSTRAINT
            ).apply {
                // Every block spans vertically between schedule_view15 and schedule_view21. Its
                // horizontal span comes from the week range below.
                topToTop = R.id.schedule_view15
                bottomToBottom = R.id.schedule_view21
                // Week indexes 0 to 6 map to the seven column labels in order. For example, a
                // range of 1..3 starts at tuesdayLabel and, through the second when, ends at
                // thursdayLabel. An index outside 0 to 6 leaves that side unconstrained.
                when (viewData.getWeekRange().first) {
                    0 -> {
                        startToStart = R.id.mondayLabel
                    }

                    1 -> {
                        startToStart = R.id.tuesdayLabel
                    }

                    2 -> {
                        startToStart = R.id.wednesdayLabel
                    }

                    3 -> {
                        startToStart = R.id.thursdayLabel
                    }

                    4 -> {
                        startToStart = R.id.fridayLabel
                    }

                    5 -> {
                        startToStart = R.id.saturdayLabel
                    }

                    6 -> {
                        startToStart = R.id.sundayLabel
                    }
                }
                when (viewData.getWeekRange().last) {
                    0 -> {
                        endToEnd = R.id.mondayLabel
                    }

                    1 -> {
                        endToEnd = R.id.tuesdayLabel
                    }

                    2 -> {
                        endToEnd = R.id.wednesdayLabel
                    }

                    3 -> {
                        endToEnd = R.id.thursdayLabel
                    }

                    4 -> {
                        endToEnd = R.id.fridayLabel
                    }

                    5 -> {
                        endToEnd = R.id.saturdayLabel
                    }

                    6 -> {
                        endToEnd = R.id.sundayLabel
                    }
                }
            }
            // Modes without an entry in darkStyles keep ScheduleBlockView's own default look.
            val style = SecurityScheduleViewStyle.darkStyles[viewData.mode]
            if (style!=null){
                view.setViewStyle(style)
            }
            view.setSchedule(viewData)
            view.layoutParams = params
            // The tag lets the click handler find this entry's position. indexOf compares with
            // equals, so when two entries are equal the first index is returned.
            view.blockView.tag = viewData
            view.blockView.clickWithTimer {
                val bundle = Bundle()
                bundle.putInt("type",1)
                // data and scheduleData hold the same entries here, so the index points into the
                // list sent alongside it.
                bundle.putInt("viewDataIndex",data.indexOf(it.tag))
                bundle.putParcelableArrayList("viewData",scheduleData)
                bundle.putString("intent_devId",viewModel.devId)
                jumpWithBundle("fragment_tuya_security_schedule_edit", bundle)
            }
            blockViews.add(view)
            with(binding as FragmentSecuritySchedulesBinding) {
                // Adding at insertIndex + index keeps the blocks in data order, all placed before
                // contentLayout.
                modeLayout.addView(view, insertIndex + index, params)
            }
        }

    }

    companion object{
        private const val DEFAULT_INDEX = 0
    }
}
