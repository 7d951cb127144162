/*
 * Shows a weekly security schedule grid and keeps it in step with the shared scene-mode list.
 * initData sets the fixed axis labels, resolves the device time zone, places the current-time line
 * and draws the first schedule blocks. initViewLiveDataObserver then redraws the blocks on every
 * scene-mode update and moves the time line once a minute. updateSchedules turns the plan of the
 * mode-3 scene into merged ScheduleViewData and rebuilds one ScheduleBlockView per entry inside
 * modeLayout; blockViews and scheduleData hold the result of the last rebuild. lineIndex and
 * timeZone are set in initData and read by the redraw and time-line code, so initData has to run
 * first.
 */
package com.valvodex.security

import com.valvodex.modular.viewmodel.XmShareViewModel
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintSet
import androidx.core.view.isVisible
import androidx.fragment.app.viewModels
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.lifecycleScope
import androidx.viewbinding.ViewBinding
import com.valvodex.baseuslibrary.extension.clickWithTimer
import com.valvodex.baseuslibrary.extension.observeLiveData
import com.valvodex.modular.base.BaseFragment
import com.valvodex.modular.http.url.H5UrlConstant
import com.valvodex.modular.http.url.UrlManager
import com.valvodex.modular.router.jumpWithBundle
import com.valvodex.modular.utils.xm.XmFeatureUtil
import com.valvodex.router.annotation.Route
import com.valvodex.security.databinding.FragmentSecuritySchedulesBinding
import com.valvodex.security.schedule.ScheduleBlockView
import com.valvodex.security.schedule.ScheduleDataTransformUtil
import com.valvodex.security.schedule.ScheduleViewData
import com.valvodex.security.schedule.SecurityScheduleViewStyle
import com.valvodex.security.viewmodel.SecurityViewModel
import java.util.Calendar
import java.util.LinkedList
import java.util.Locale
import java.util.TimeZone
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch
import com.valvodex.modular.http.bean.SceneModeBean

@Route
class SecuritySchedulesFragment : BaseFragment<ViewBinding>() {
    private val viewModel by viewModels<SecurityViewModel>()

    /**
     * Child position of contentLayout in modeLayout, taken in initData before any block view
     * exists. Blocks are inserted from this position, so they sit before contentLayout in child
     * order. Because updateSchedules removes the old blocks before adding new ones, the index
     * stays valid across redraws.
     */
    var lineIndex = 0

    /**
     * Block views added by the last updateSchedules, kept so the next call removes exactly those
     * children from modeLayout.
     */
    val blockViews = arrayListOf<ScheduleBlockView>()

    /**
     * Merged entries behind the current blocks, refilled on each updateSchedules and sent to the
     * edit screen by both the add button and block taps.
     */
    val scheduleData = arrayListOf<ScheduleViewData>()

    /**
     * Zone for the current-time line; it stays the system default until initData resolves the
     * device's zone.
     */
    var timeZone: TimeZone = TimeZone.getDefault()

    companion object{
        const val DEFAULT_INDEX =0
    }

    override fun createBinding(inflater: LayoutInflater, rootViewGroup: ViewGroup?): ViewBinding {
        return FragmentSecuritySchedulesBinding.inflate(inflater)
    }

    override fun initListener() {
        with(mBinding as FragmentSecuritySchedulesBinding) {

            secondIcon.clickWithTimer {
                popBackOrFinish()
            }

            // Type 0 opens the editor for a new entry, with the current merged list and no index.
            addIcon.clickWithTimer {
                val args = Bundle().also {
                    it.putInt("type", 0)
                    it.putParcelableArrayList("viewData", scheduleData)
                }
                jumpWithBundle("fragment_security_schedule_edit", args)
            }

            // Opens the security-schedule help document, passing its URL and a localized title.
            thirdIcon.clickWithTimer {
                val args = Bundle().apply {
                    putString(
                        "websocket_url",
                        UrlManager.getDocUrl(H5UrlConstant.DocPathType.HELP_SECURITY_SCHEDULE, null)
                    )
                    putString("title", getString(R.string.help))
                }
                jumpWithBundle("fragment_web_document", args)
            }
        }
    }

    override fun initData(savedInstanceState: Bundle?) {
        with(mBinding as FragmentSecuritySchedulesBinding) {
            timeLabel.isSelected = true

            lineIndex = modeLayout.indexOfChild(contentLayout)

            // Prefers device_info.time_zone, then zoneCtrl.time_zone, then the system zone; an ID
            // that TimeZone.getTimeZone does not recognize yields GMT rather than an error.
            timeZone = if(XmShareViewModel.getCurrentDevice().device_info?.time_zone.isNullOrEmpty().not()){
                TimeZone.getTimeZone(XmShareViewModel.getCurrentDevice().device_info?.time_zone)
            }else if(!XmShareViewModel.getCurrentDevice().device_info?.zoneCtrl?.time_zone.isNullOrEmpty()){
                TimeZone.getTimeZone(XmShareViewModel.getCurrentDevice().device_info?.zoneCtrl?.time_zone)
            }else{
                TimeZone.getDefault()
            }

            // Each axis label gets a millisecond offset from the epoch, formatted in UTC in
            // 24-hour form: marks at 0, 4, 8, 12, 16 and 20 hours, and 23:59 for the last so the
            // end mark stays inside the same day.
            val zone = TimeZone.getTimeZone("UTC")
            mondayLabel.text = formatTime(0, zoned = zone, is24Hour = true)

            tuesdayLabel.text = formatTime(TimeUnit.HOURS.toMillis(4), zoned = zone, is24Hour = true)
            wednesdayLabel.text = formatTime(TimeUnit.HOURS.toMillis(8), zoned = zone, is24Hour = true)
            thursdayLabel.text = formatTime(TimeUnit.HOURS.toMillis(12), zoned = zone, is24Hour = true)
            fridayLabel.text = formatTime(TimeUnit.HOURS.toMillis(16), zoned = zone, is24Hour = true)
            saturdayLabel.text = formatTime(TimeUnit.HOURS.toMillis(20), zoned = zone, is24Hour = true)
            sundayLabel.text = formatTime(
                TimeUnit.HOURS.toMillis(23) + TimeUnit.MINUTES.toMillis(59),
                zoned = zone, is24Hour = true
            )

            // Places the time line and highlights today's label once, before the per-minute loop
            // starts.
            updateCurrentTimeLine()

            // 日程表信息
            updateSchedules(xmShareViewModel.getSceneModes().value as List<SceneModeBean>)
            // Whether the current device supports the feature decides both tvDisarmed's visibility
            // and which mode name is lowercased into the automation tip.
            with(mBinding as FragmentSecuritySchedulesBinding) {
                val device = XmShareViewModel.getCurrentDevice()
                val isFeatureGlobal = XmFeatureUtil.isFeatureSupported(device)
                tvDisarmed.isVisible = isFeatureGlobal

                val friendlyName = if (isFeatureGlobal)
                    getString(R.string.disarmed).lowercase(Locale.ROOT)
                else
                    getString(R.string.home_mode_abbr).lowercase(Locale.ROOT)

                tipText.text = getString(R.string.access_security_mode_by_automation, friendlyName)
            }
        }
    }

    override fun initViewLiveDataObserver(lifecycleOwner: LifecycleOwner) {
        observeLiveData(
            lifecycleOwner,
            xmShareViewModel.getSceneModes().liveData
        ) { list ->
            lifecycleOwner.lifecycleScope.launch {
                // lifecycleScope runs on the main dispatcher, so each coroutine rebuilds the
                // blocks at once and only suspends at delay, after which the line toggle runs.
                updateSchedules(list)

                // 重新添加 block views 后，隐藏再显示时间线
                delay(1)
                (mBinding as FragmentSecuritySchedulesBinding).lineTime.isVisible = false
                (mBinding as FragmentSecuritySchedulesBinding).lineTime.isVisible = true
            }
        }

        // Refreshes the time line every minute, counted from observer setup rather than from the
        // clock's minute boundary, so the line can lag by up to a minute; the loop ends when the
        // lifecycle scope is cancelled.
        lifecycleOwner.lifecycleScope.launch {
            while (isActive) {
                delay(TimeUnit.MINUTES.toMillis(1))
                updateCurrentTimeLine()
            }
        }
    }

    fun initStatusBar() {
    }

    override fun initViewModelObservers(lifecycleOwner: LifecycleOwner) {
    }

    /// ================分割线，下面是内部处理逻辑================

    /**
     * 解析日程数据，更新到 UI 中
     */
    fun updateSchedules(scenes: List<SceneModeBean>) {
        // 只取 mode 为 3 的计划数据
        val scheduled = scenes.firstOrNull { mode ->
            mode.mode == 3
        }?.plan

        // Each plan entry carries a weekday w and a slot list t. Every slot becomes one
        // ScheduleViewData with the same weekday passed as both weekday arguments. Server weekday
        // 7 becomes 0 and other values pass through, so a plan with w = 7 and two slots yields two
        // entries for day 0. With no mode-3 scene or a null plan the list is empty, and the
        // rebuild below leaves no blocks.
        val schedules = LinkedList<ScheduleViewData>().also { result ->
            scheduled?.forEach { plan ->
                plan.t?.forEach { it ->
                    val weekday = if (plan.w == 7) {//服务器周日是7
                        0
                    } else {
                        plan.w
                    }
                    result.add(
                        ScheduleViewData(
                        it.m,
                        it.s,
                        it.e,
                        weekday,
                        weekday,
                        it.c
                    )
                    )
                }
            }
        }


        // Slots go through mergeByTime first, and that result through mergeByWeek. The merged
        // list, not the raw slots, drives both the views and scheduleData.
        val data = ArrayList(
            ScheduleDataTransformUtil.mergeByWeek(
                ScheduleDataTransformUtil.mergeByTime(ArrayList(schedules))
            )
        )
        // 清除原来的 view
        with(mBinding as FragmentSecuritySchedulesBinding) {
            // Only views recorded in blockViews are removed, so other children of modeLayout
            // survive the rebuild.
            blockViews.forEach {
                modeLayout.removeView(it)
            }

            // 重新创建 block views 并布局

            blockViews.clear()
            // scheduleData is cleared and refilled in place rather than replaced with a new list.
            scheduleData.clear()
            scheduleData.addAll(data)

            // One block per merged entry, inserted at lineIndex + index, so the blocks keep data
            // order and all land before contentLayout.
            data.forEachIndexed { index, viewData ->
                val view = ScheduleBlockView(requireContext())
                // Zero width and height let the constraints size the block. Vertically it spans
                // schedule_view15 to schedule_view21; horizontally it runs from the label for the
                // range's first value to the label for its last. Values 0 to 6 map in order to
                // mondayLabel through sundayLabel, and a value outside that range leaves that side
                // unconstrained.
                val params = ConstraintLayout.LayoutParams(0, 0)
                params.topToTop = R.id.schedule_view15
                params.bottomToBottom = R.id.schedule_view21
                when (viewData.getWeekRange().first) {
                    0 -> params.startToStart = R.id.mondayLabel
                    1 -> params.startToStart = R.id.tuesdayLabel
                    2 -> params.startToStart = R.id.wednesdayLabel
                    3 -> params.startToStart = R.id.thursdayLabel
                    4 -> params.startToStart = R.id.fridayLabel
                    5 -> params.startToStart = R.id.saturdayLabel
                    6 -> params.startToStart = R.id.sundayLabel
                }
                when (viewData.getWeekRange().last) {
                    0 -> params.endToEnd = R.id.mondayLabel
                    1 -> params.endToEnd = R.id.tuesdayLabel
                    2 -> params.endToEnd = R.id.wednesdayLabel
                    3 -> params.endToEnd = R.id.thursdayLabel
                    4 -> params.endToEnd = R.id.fridayLabel
                    5 -> params.endToEnd = R.id.saturdayLabel
                    6 -> params.endToEnd = R.id.sundayLabel
                }
                // An entry whose mode has no entry in lightStyles keeps the view's default style.
                SecurityScheduleViewStyle.lightStyles[viewData.mode]?.let {
                    view.setViewStyle(it)
                }
                view.setSchedule(viewData)
                view.layoutParams = params
                // The entry is stored on blockView so the click handler can recover it. indexOf
                // compares by equality, so when two entries are equal the first one's index is
                // sent with type 1.
                view.blockView.tag = viewData
                view.blockView.clickWithTimer {
                    val target = it.tag
                    val i = data.indexOf(target)
                    val args = Bundle().also { it ->
                        it.putInt("type", 1)
                        it.putInt("viewDataIndex", i)
                        it.putParcelableArrayList("viewData", scheduleData)
                    }
                    jumpWithBundle("fragment_security_schedule_edit", args)
                }
                blockViews.add(view)

                modeLayout.addView(view, lineIndex + index, params)
            }

            // 更新 Mode：按 mode 去重后显示对应名称
            scenes
                .distinctBy { it.mode }
                .filter { mode -> mode.mode in SecurityViewModel.scheduleModes }
                .forEach {
                    // distinctBy keeps the first scene for each mode, and only modes in
                    // SecurityViewModel.scheduleModes pass. Modes 4, 5 and 6 put their scene names
                    // in startTimeLabel, endTimeLabel and repeatLabel. These labels are only ever
                    // made visible here, so a label stays visible once it has been shown.
                    when (it.mode) {
                        4 -> {
                            startTimeLabel.visibility = View.VISIBLE
                            startTimeLabel.text = it.name
                        }

                        5 -> {
                            endTimeLabel.visibility = View.VISIBLE
                            endTimeLabel.text = it.name
                        }

                        6 -> {
                            repeatLabel.visibility = View.VISIBLE
                            repeatLabel.text = it.name
                        }
                    }
                }
        }
    }

    /**
     * 更新指示用的时间线
     */
    fun updateCurrentTimeLine() {
        with(mBinding as FragmentSecuritySchedulesBinding) {
            // Hour, minute and weekday are read in the resolved device zone, not the phone's own
            // zone.
            val calendar = Calendar.getInstance(timeZone)
            val h = calendar.get(Calendar.HOUR_OF_DAY)
            val min = calendar.get(Calendar.MINUTE)
            val d = calendar.get(Calendar.DAY_OF_WEEK)

            // Cloning contentLayout's current constraints and applying them back changes only the
            // guideline percent.
            val constraintSet = ConstraintSet()
            constraintSet.clone(contentLayout)

            // 按当前时间在一天中的比例定位时间线
            constraintSet.setGuidelinePercent(
                R.id.verticalGuideline,
                (h * 60 + min) / (60f * 24 - 1)
            )

            // Minutes since midnight are divided by 1439, so 00:00 maps to 0 and 23:59 to exactly
            // 1; for example, 12:00 gives 720 / 1439 ≈ 0.5003.
            constraintSet.applyTo(contentLayout)


            // Exactly one of seven labels is selected for the current weekday in the device zone,
            // from descriptionLabel on Sunday through summaryLabel on Saturday. Each branch clears
            // the other six, so the previous day's selection is undone, including timeLabel, which
            // initData selects.
            when (d) {
                Calendar.SUNDAY -> {
                    descriptionLabel.isSelected = true
                    timeLabel.isSelected = false
                    actionText.isSelected = false
                    footerText.isSelected = false
                    weekLabel.isSelected = false
                    modeLabel.isSelected = false
                    summaryLabel.isSelected = false
                }

                Calendar.MONDAY -> {
                    descriptionLabel.isSelected = false
                    timeLabel.isSelected = true
                    actionText.isSelected = false
                    footerText.isSelected = false
                    weekLabel.isSelected = false
                    modeLabel.isSelected = false
                    summaryLabel.isSelected = false
                }

                Calendar.TUESDAY -> {
                    descriptionLabel.isSelected = false
                    timeLabel.isSelected = false
                    actionText.isSelected = true
                    footerText.isSelected = false
                    weekLabel.isSelected = false
                    modeLabel.isSelected = false
                    summaryLabel.isSelected = false
                }

                Calendar.WEDNESDAY -> {
                    descriptionLabel.isSelected = false
                    timeLabel.isSelected = false
                    actionText.isSelected = false
                    footerText.isSelected = true
                    weekLabel.isSelected = false
                    modeLabel.isSelected = false
                    summaryLabel.isSelected = false
                }

                Calendar.THURSDAY -> {
                    descriptionLabel.isSelected = false
                    timeLabel.isSelected = false
                    actionText.isSelected = false
                    footerText.isSelected = false
                    weekLabel.isSelected = true
                    modeLabel.isSelected = false
                    summaryLabel.isSelected = false
                }

                Calendar.FRIDAY -> {
                    descriptionLabel.isSelected = false
                    timeLabel.isSelected = false
                    actionText.isSelected = false
                    footerText.isSelected = false
                    weekLabel.isSelected = false
                    modeLabel.isSelected = true
                    summaryLabel.isSelected = false
                }

                Calendar.SATURDAY -> {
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
}
