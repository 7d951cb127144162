/*
 * Handles CalendarDialog's OK button (mode 0) and Today button (any other mode). OK compares the
 * values from e() on the range bar's left and right seek bars. Equal values only show a tip toast;
 * otherwise summaryText goes to the listener and the dialog closes. Today scrolls to the current
 * month and stores today as selectedDay and as formatted selectedDateText. It then builds
 * summaryText with a_2.h from that text and a full-day suffix, reports it and dismisses.
 */
package com.valvodex.modular.widget

import com.blankj.utilcode.util.ToastUtils
import com.sy007.calendar.entity.CalendarDay
import androidx.media3.transformer.a_2
import java.util.Calendar

/**
 * CalendarDialogClickListener 按 mode 区分 OK / Today 两种点击逻辑
 */
class CalendarDialogClickListener(
    private val dialog: com.valvodex.modular.widget.CalendarDialog,
    private val mode: Int // 0: okButton, 其它: todayButton
) : android.view.View.OnClickListener {

    override fun onClick(v: android.view.View) {
        when (mode) {
            0 -> {
                // okButton
                val binding = dialog.binding
                val start = binding.rangeBar.getLeftSeekBar().e()
                val end = binding.rangeBar.getRightSeekBar().e()

                // Equal values keep the dialog open, so the listener is not called.
                if (start == end) {
                    val text = dialog.context.getString(com.valvodex.modular.R.string.disarm_time_period_tips)
                    ToastUtils.showShort(text)
                } else {
                    dialog.listener.onSummaryChanged(dialog.summaryText)
                    dialog.dismiss()
                }
            }
            else -> {
                // todayButton
                val calendar = Calendar.getInstance()
                val todayCal = CalendarDay(calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH))
                dialog.binding.calendarView.smoothScrollToMonth(todayCal)
                dialog.selectedDay = CalendarDay(calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH))
                dialog.selectedDateText = CalendarDialog.formatIsoDate(dialog, CalendarDay(calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH)))
                dialog.summaryText = a_2.h(dialog.selectedDateText, " 00:00-23:59")
                dialog.listener.onSummaryChanged(dialog.summaryText)
                dialog.dismiss()
            }
        }
    }
}
