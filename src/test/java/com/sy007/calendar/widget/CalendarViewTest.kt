package com.sy007.calendar.widget

import android.view.MotionEvent
import android.view.View
import android.widget.LinearLayout
import org.robolectric.RuntimeEnvironment
import com.sy007.calendar.CalendarConfig
import com.sy007.calendar.MonthViewBinder
import com.sy007.calendar.OnSelectedListener
import com.sy007.calendar.entity.CalendarDay
import com.sy007.calendar.widget.help.MonthViewHolder
import com.valvodex.modular.widget.CalendarMonthView
import java.util.Calendar
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class CalendarViewTest {

    private fun calendar(year: Int, month: Int, day: Int) = Calendar.getInstance().apply { clear(); set(year, month, day) }

    @Test
    fun tappingADayOfTheShownMonthSelectsIt() {
        val context = RuntimeEnvironment.getApplication()
        val calendarView = CalendarView(context)
        val picked = mutableListOf<CalendarDay>()
        calendarView.monthViewBinder = object : MonthViewBinder<CalendarMonthView> {
            override fun createMonthView(parent: LinearLayout) = CalendarMonthView(parent.context)
            override fun bindView(monthView: CalendarMonthView, calendarDay: CalendarDay) {
                monthView.setOnSelectedListener(object : OnSelectedListener {
                    override fun onSelected(day: CalendarDay) {
                        picked.add(day)
                    }
                })
            }
        }
        // January to March 2024, opened on February (position 1)
        calendarView.setUp(CalendarConfig(calendar(2024, 0, 1), calendar(2024, 2, 31)))
        val exactly = View.MeasureSpec.makeMeasureSpec(700, View.MeasureSpec.EXACTLY)
        calendarView.measure(exactly, View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY))
        calendarView.layout(0, 0, 700, 1000)

        val holder = calendarView.findViewHolderForAdapterPosition(1) as MonthViewHolder
        val monthView = holder.monthView
        // 1 February 2024 is a Thursday: with weeks starting on Sunday, the first row holds the
        // 1st to the 3rd in its last three of seven 100 px cells; the cell at x 550 is Friday the 2nd.
        val rowHeight = monthView.height / 6f
        monthView.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 550f, rowHeight / 2, 0))
        // A tap on the first row's leading blank cell selects nothing.
        monthView.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 50f, rowHeight / 2, 0))

        assertEquals(listOf(CalendarDay(2024, 1, 2)), picked)
    }
}
