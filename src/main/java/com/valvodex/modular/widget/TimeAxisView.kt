package com.valvodex.modular.widget

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.text.format.DateFormat
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import com.valvodex.modular.viewmodel.stateholder.TimeRange
import java.time.Instant
import java.time.LocalDate
import java.time.ZoneId
import java.util.Date
import kotlin.math.abs

/**
 * One day as a horizontal axis of 1440 minutes: event start minutes are drawn as marks and a
 * window from startMinute lasting durationMinutes is selected. Dragging the window's start or end
 * edge moves it and reports the new bounds.
 */
class TimeAxisView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : View(context, attrs) {

    fun interface OnTimeSelectedListener {
        /** selectedIndex is 0 when the start edge moved, 1 when the end edge moved. */
        fun onTimeSelected(startTimeMillis: Long?, endTimeMillis: Long?, selectedIndex: Int)
    }

    companion object {
        private const val DAY_MINUTES = 1440

        /** The time of day of timeMillis, in the device's 12- or 24-hour format. */
        @JvmStatic
        fun formatTime(context: Context, timeMillis: Long): String =
            DateFormat.getTimeFormat(context).format(Date(timeMillis))

        @JvmStatic
        fun getMinuteOfDay(timeMillis: Long): Int {
            val time = Instant.ofEpochMilli(timeMillis).atZone(ZoneId.systemDefault())
            return time.hour * 60 + time.minute
        }

        /** True when no device is named, so there is no timeline to show. */
        @JvmStatic
        fun isEmpty(context: Context, devSn: String?): Boolean = devSn.isNullOrEmpty() || devSn == "null"
    }

    var zoneId: ZoneId = ZoneId.systemDefault()
    var selectedDate: LocalDate = LocalDate.now(zoneId)
    var startMinute = 0
    var durationMinutes = DAY_MINUTES
    val rangeMinutes = mutableListOf<Int>()

    private var listener: OnTimeSelectedListener? = null
    private var dragIndex = -1
    private val axisPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply { color = Color.GRAY; strokeWidth = 4f }
    private val markPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply { color = Color.rgb(255, 152, 0); strokeWidth = 3f }
    private val selectPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply { color = Color.argb(96, 33, 150, 243) }
    private val edgePaint = Paint(Paint.ANTI_ALIAS_FLAG).apply { color = Color.rgb(33, 150, 243); strokeWidth = 6f }

    /** The selected window as epoch milliseconds of selectedDate, its end minute inclusive. */
    val currentSelectTimeRange: TimeRange<Long, Long>
        get() {
            val dayStart = selectedDate.atStartOfDay(zoneId).toInstant().toEpochMilli()
            return TimeRange(dayStart + startMinute * 60_000L, dayStart + (startMinute + durationMinutes) * 60_000L - 1000L)
        }

    fun setOnTimeSelectedListener(listener: OnTimeSelectedListener?) {
        this.listener = listener
    }

    private fun xOf(minute: Int) = paddingLeft + (width - paddingLeft - paddingRight) * minute / DAY_MINUTES.toFloat()

    private fun minuteOf(x: Float): Int =
        ((x - paddingLeft) / (width - paddingLeft - paddingRight).coerceAtLeast(1) * DAY_MINUTES).toInt().coerceIn(0, DAY_MINUTES)

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        val mid = height / 2f
        canvas.drawRect(xOf(startMinute), 0f, xOf(startMinute + durationMinutes), height.toFloat(), selectPaint)
        canvas.drawLine(xOf(0), mid, xOf(DAY_MINUTES), mid, axisPaint)
        rangeMinutes.forEach { canvas.drawLine(xOf(it), mid - height / 4f, xOf(it), mid + height / 4f, markPaint) }
        canvas.drawLine(xOf(startMinute), 0f, xOf(startMinute), height.toFloat(), edgePaint)
        canvas.drawLine(xOf(startMinute + durationMinutes), 0f, xOf(startMinute + durationMinutes), height.toFloat(), edgePaint)
    }

    override fun onTouchEvent(event: MotionEvent): Boolean {
        val minute = minuteOf(event.x)
        when (event.action) {
            MotionEvent.ACTION_DOWN -> {
                // The nearer edge is the one dragged.
                dragIndex = if (abs(minute - startMinute) <= abs(minute - startMinute - durationMinutes)) 0 else 1
            }
            MotionEvent.ACTION_MOVE, MotionEvent.ACTION_UP -> {
                val end = startMinute + durationMinutes
                if (dragIndex == 0) {
                    startMinute = minute.coerceAtMost(end - 1)
                    durationMinutes = end - startMinute
                } else if (dragIndex == 1) {
                    durationMinutes = (minute - startMinute).coerceAtLeast(1)
                }
                invalidate()
                if (event.action == MotionEvent.ACTION_UP) {
                    val range = currentSelectTimeRange
                    listener?.onTimeSelected(range.startTime, range.endTime, dragIndex)
                    dragIndex = -1
                }
            }
        }
        return true
    }
}
