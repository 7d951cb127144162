package com.valvodex.modular.widget

import com.valvodex.modular.R
import android.view.View
import com.blankj.utilcode.util.ToastUtils
import com.sy007.calendar.formatDay
import com.sy007.calendar.entity.CalendarDay
import java.util.Calendar

/**
 * caseIndex 0 passes the current selection on. Any other value either resets to today with the
 * full range (when params.isSwitchTodayEnable) or only dismisses.
 */
class TuyaCalendarDialogClickListener(
    private val dialog: TuyaCalendarDialog,
    private val caseIndex: Int
) : View.OnClickListener {
    override fun onClick(view: View?) {
        when (caseIndex) {
            0 -> {
                // Both thumbs on the same value: show a hint instead of passing the selection on
                if (dialog.binding.rangeBar.leftSeekBar.e() == dialog.binding.rangeBar.rightSeekBar.e()) {
                    ToastUtils.showShort(dialog.context.getString(R.string.disarm_time_period_tips))
                } else {
                    val selectedDay = dialog.selectedDay
                    // With no day picked, the listener is not called, but the dialog still closes.
                    if (selectedDay != null) {
                        dialog.listener.onTimeRangeChanged(selectedDay, dialog.selectedStart, dialog.selectedEnd)
                    }
                    dialog.dismiss()
                }
            }
            else -> {
                if (dialog.params.isSwitchTodayEnable) {
                    // Select today and the full range before passing it on
                    val calendar = Calendar.getInstance()
                    val today = CalendarDay(
                        calendar.get(Calendar.YEAR),
                        calendar.get(Calendar.MONTH),
                        calendar.get(Calendar.DAY_OF_MONTH)
                    )
                    dialog.binding.calendarView.smoothScrollToMonth(today)
                    dialog.selectedDay = today
                    today.formatDay("yyyy-MM-dd")
                    dialog.binding.rangeBar.l(0.0f, dialog.maxMinutes)
                    // Passes the dialog's stored progress values after the seek bar is set to
                    // 0..maxProgress.
                    dialog.listener.onTimeRangeChanged(today, dialog.selectedStart, dialog.selectedEnd)
                    dialog.dismiss()
                } else {
                    dialog.dismiss()
                }
            }
        }
    }
}
