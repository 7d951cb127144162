/*
 * Shows a popup that slides up from the bottom, where the user picks a time window for one day of
 * event history on a TimeAxisView. onViewCreated binds the layout, sets up the axis from the
 * constructor's timeRange and the event start times, then fills in the time labels and event
 * counts. Each selection on the axis runs updateTimeLabels and updateEventCounts again. Confirm
 * passes the axis's currentSelectTimeRange to confirmListener and dismisses, while cancel only
 * dismisses.
 */
package com.valvodex.modular.widget

import android.animation.Animator
import android.content.Context
import android.view.View
import com.valvodex.baseuslibrary.extension.clickWithTrigger
import com.valvodex.modular.R
import com.valvodex.modular.databinding.DialogPlaybackSelectPeriodBinding
import com.valvodex.modular.http.bean.EventHistory
import com.valvodex.modular.user.NewEventsLabelType
import com.valvodex.modular.viewmodel.stateholder.TimeRange
import razerdp.basepopup.BasePopupWindow
import razerdp.util.animation.AnimationHelper
import razerdp.util.animation.TranslationConfig
import java.time.Instant
import java.time.ZonedDateTime

class PlaybackSelectPeriodDialog(
    context: Context?,
    val eventHistories: List<EventHistory>?,
    val timeRange: TimeRange<Long, Long>
) : BasePopupWindow(context) {

    interface OnClickConfirmListener {
        fun onConfirm(value: TimeRange<Long, Long>?)
    }

    /**
     * When null, confirm still dismisses but nothing receives the range.
     */
    var confirmListener: OnClickConfirmListener? = null

    /**
     * Null until onViewCreated binds the layout, so the safe calls make both update methods do
     * nothing before then.
     */
    var binding: DialogPlaybackSelectPeriodBinding? = null
    init {
        setContentView(R.layout.dialog_playback_select_period)
        contentView.setOnKeyListener(BackKeyListener())
    }

    /**
     * Counts events whose start_time falls inside the window, with both ends included; for a
     * window of 1000..2000, events starting at 1000 and at 2000 both count. Both label counts
     * filter this same subset, so an event carrying both label codes counts in each. If
     * eventHistories is null, every count shows the text null, because toString on a null size
     * gives that.
     */
    fun updateEventCounts(startTimeMillis: Long, endTimeMillis: Long) {
        val filterEventHistories= eventHistories
            ?.filter {
                startTimeMillis <= it.start_time && it.start_time <= endTimeMillis
            }
        binding?.tvAllCount?.text = filterEventHistories?.size.toString()//all

        // The enum key becomes an Int so it can match the event's label codes.
        binding?.tvDescription4Count?.text = filterEventHistories
            ?.filter { it.label.contains(NewEventsLabelType.DESCRIPTION4.filterData.key.toInt()) }
            ?.size
            .toString()

        binding?.tvDescription2Count?.text = filterEventHistories
            ?.filter { it.label.contains(NewEventsLabelType.DESCRIPTION2.filterData.key.toInt()) }
            ?.size
            .toString()
    }

    // selectedIndex 0 highlights the start time, 1 the end time, any other value neither
    fun updateTimeLabels(timeRange: TimeRange<Long, Long>?, selectedIndex: Int) {
        if (timeRange != null) {
            binding?.tvStartTime?.text = TimeAxisView.formatTime(context, timeRange.startTime)
            binding?.tvEndTime?.text = TimeAxisView.formatTime(context, timeRange.endTime)
            // Only the matching label gets white_2, so passing 2 dims both labels.
            binding?.tvStartTime?.setTextColor(if (selectedIndex == 0) context.getColor(R.color.white_2) else context.getColor(R.color.white_0_6))
            binding?.tvEndTime?.setTextColor(if (selectedIndex == 1) context.getColor(R.color.white_2) else context.getColor(R.color.white_0_6))
        }
    }

    @Override
    override fun onCreateShowAnimator(): Animator {
        val builder = AnimationHelper.asAnimator()
        builder.withTranslation(TranslationConfig.FROM_BOTTOM)
        return builder.toShow()
    }

    @Override
    override fun onBackPressed(): Boolean {
        return false
    }

    @Override
    override fun onViewCreated(contentView: View) {
        val viewBinding = DialogPlaybackSelectPeriodBinding.bind(contentView)
        binding = viewBinding
        val timeAxisView = viewBinding.timeAxisView

        val eventStartTimes = eventHistories?.map { it.start_time }

        val rangeTimeRange: TimeRange<Long, Long>? = timeRange
        // With no start time, the date falls back to the day that contains epoch zero in the
        // axis's zoneId.
        timeAxisView.selectedDate = ZonedDateTime.ofInstant(Instant.ofEpochMilli(rangeTimeRange?.startTime ?: 0L), timeAxisView.zoneId).toLocalDate()
        timeAxisView.startMinute = if (rangeTimeRange?.startTime == null) 0 else TimeAxisView.getMinuteOfDay(rangeTimeRange.startTime)

        // Without an end time the selection spans the whole day (1440 minutes)
        val duration = if (rangeTimeRange?.endTime == null) 1440 else TimeAxisView.getMinuteOfDay(rangeTimeRange.endTime) - TimeAxisView.getMinuteOfDay(rangeTimeRange.startTime)
        // For a range from 10:00 to 11:30, the minute-of-day values are 600 and 690, so
        // durationMinutes becomes 90.
        timeAxisView.durationMinutes = duration

        if (eventStartTimes != null) {
            // Clearing first replaces the old markers instead of appending to them; when
            // eventHistories is null, the existing markers stay as they are.
            timeAxisView.rangeMinutes.clear()
            timeAxisView.rangeMinutes.addAll(eventStartTimes.map {
                TimeAxisView.getMinuteOfDay(it)
            })
        }

        timeAxisView.invalidate()

        // Before any user selection, the counts use the constructor's range and both time labels
        // are dimmed.
        updateTimeLabels(timeRange, 2)
        updateEventCounts(timeRange.startTime, timeRange.endTime)
        binding?.timeAxisView?.setOnTimeSelectedListener(object : TimeAxisView.OnTimeSelectedListener {
            override fun onTimeSelected(startTimeMillis: Long?, endTimeMillis: Long?, selectedIndex:Int) {
                // The labels read the axis's own current range, while the counts fall back to the
                // constructor's bound wherever the callback passes null.
                updateTimeLabels(binding?.timeAxisView?.currentSelectTimeRange, selectedIndex)
                val startTime = startTimeMillis ?: timeRange.startTime
                val endTime = endTimeMillis ?: timeRange.endTime
                updateEventCounts(startTime,endTime)
            }
        })

        binding?.cancel?.let { cancel ->
            cancel.clickWithTrigger(800L) {
                dismiss(true)
            }
        }
        binding?.confirm?.let { confirm ->
            confirm.clickWithTrigger(800L) {
                // The range passed to onConfirm may be null, and the dialog closes after the
                // listener returns.
                confirmListener?.onConfirm(binding?.timeAxisView?.currentSelectTimeRange)
                dismiss(true)
            }
        }

        // The tick labels come from fixed millisecond timestamps, formatted the same way as the
        // selected times.
        binding?.tvAxisTime1?.text = TimeAxisView.formatTime(context, 1733760000000L)
        binding?.tvAxisTime5?.text = TimeAxisView.formatTime(context, 1733781600000L)
        binding?.tvAxisTime2?.text = TimeAxisView.formatTime(context, 1733824799000L)
        binding?.tvAxisTime3?.text = TimeAxisView.formatTime(context, 1733824859000L)
        binding?.tvAxisTime4?.text = TimeAxisView.formatTime(context, 1733846399000L)
    }

    companion object {
        // The label index that highlights neither the start nor the end time.
        const val DEFAULT_SELECTION = 2
    }
}
