/*
 * A RecyclerView of months that setUp wires together: it picks the CalendarLayoutManager
 * orientation from the config's scroll mode, installs a CalendarAdapter, and then either snaps one
 * page at a time or adds a sticky header decoration. scrollToMonth, smoothScrollToMonth and the
 * idle-scroll callback each turn a CalendarDay or a settled position into an adapter position.
 * reportMonth then passes the first day of that month to the listener, but only when the position
 * has changed. monthViewBinder must be set before the adapter creates views.
 */
package com.sy007.calendar.widget

import android.content.Context
import android.util.AttributeSet
import androidx.recyclerview.widget.PagerSnapHelper
import androidx.recyclerview.widget.RecyclerView
import com.sy007.calendar.CalendarConfig
import com.sy007.calendar.MonthViewBinder
import com.sy007.calendar.OnMonthScrollListener
import com.sy007.calendar.ScrollMode
import com.sy007.calendar.entity.CalendarDay
import com.sy007.calendar.widget.help.CalendarAdapter
import com.sy007.calendar.widget.help.CalendarAnimatorListener
import com.sy007.calendar.widget.help.CalendarLayoutManager
import com.sy007.calendar.widget.help.CalendarLayoutRunnable
import com.sy007.calendar.widget.help.StickHeaderDecoration

/**
 * A list of months: PAGE mode pages through them sideways, CONTINUITIES scrolls them downwards
 * with the month header kept on top. Set [monthViewBinder] first, then call [setUp].
 */
class CalendarView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyle: Int = 0
) : RecyclerView(context, attrs, defStyle) {

    var monthViewBinder: MonthViewBinder<*>? = null
    private var monthScrollListener: OnMonthScrollListener? = null
    private var config: CalendarConfig? = null
    /**
     * The last position handed to the listener; starting at NO_POSITION lets the first real report
     * through.
     */
    private var lastReported = NO_POSITION

    fun setMonthScrollListener(listener: OnMonthScrollListener?) {
        monthScrollListener = listener
    }

    /**
     * Before setUp the config is null, so null != CONTINUITIES and this is true.
     */
    fun isHorizontal() = config?.scrollMode != ScrollMode.CONTINUITIES

    fun setUp(config: CalendarConfig) {
        this.config = config
        val calendarLayoutManager = CalendarLayoutManager(this, if (isHorizontal()) HORIZONTAL else VERTICAL)
        layoutManager = calendarLayoutManager
        adapter = CalendarAdapter(this, config)
        if (isHorizontal()) {
            // attachToRecyclerView throws when an OnFlingListener is already set, so clearing it
            // first lets setUp run a second time.
            onFlingListener = null
            PagerSnapHelper().attachToRecyclerView(this)
        } else {
            addItemDecoration(StickHeaderDecoration())
        }
        // Clamped to the months shown: with 12 months an initialPosition of 20 becomes 11, and
        // with no months it becomes 0.
        scrollToPosition(config.initialPosition.coerceIn(0, (calendarLayoutManager.calendarAdapter().itemCount - 1).coerceAtLeast(0)))
        post(CalendarLayoutRunnable(calendarLayoutManager, 0))
    }

    private fun calendarAdapter(): CalendarAdapter? = adapter as? CalendarAdapter

    /** Jumps to [day]'s month. */
    fun scrollToMonth(day: CalendarDay) {
        val calendarAdapter = calendarAdapter() ?: return
        scrollToPosition(calendarAdapter.positionOf(day))
        // scrollToPosition jumps without settling through SCROLL_STATE_IDLE, so the month is
        // reported here instead of in onScrollStateChanged.
        reportMonth(calendarAdapter.positionOf(day))
    }

    /** Scrolls smoothly to [day]'s month. */
    fun smoothScrollToMonth(day: CalendarDay) {
        val calendarAdapter = calendarAdapter() ?: return
        smoothScrollToPosition(calendarAdapter.positionOf(day))
    }

    /** Redraws every month once running item animations have ended (e.g. after new marked days). */
    fun refresh() {
        val calendarAdapter = calendarAdapter() ?: return
        val animator = itemAnimator
        // isRunning with a listener calls it at once when nothing is animating, and otherwise when
        // the running animations end.
        if (animator == null) calendarAdapter.refresh() else animator.isRunning(CalendarAnimatorListener(calendarAdapter))
    }

    override fun onScrollStateChanged(state: Int) {
        super.onScrollStateChanged(state)
        if (state == SCROLL_STATE_IDLE) {
            val manager = layoutManager as? CalendarLayoutManager ?: return
            // Falls back to the first partly visible month when no month fits wholly on screen,
            // for example a month taller than the list.
            val position = manager.findFirstCompletelyVisibleItemPosition().takeIf { it != NO_POSITION }
                ?: manager.findFirstVisibleItemPosition()
            if (position != NO_POSITION) reportMonth(position)
        }
    }

    private fun reportMonth(position: Int) {
        // Repeated settles on the same month do not call the listener again.
        if (position == lastReported) return
        lastReported = position
        calendarAdapter()?.let { monthScrollListener?.onMonthScroll(it.monthAt(position)) }
    }
}
