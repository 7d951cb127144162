/*
 * Refreshes the adapter taken from the layout manager when run, and mode 0, mode 1 and any other
 * mode all make that same refresh call.
 */
package com.sy007.calendar.widget.help

class CalendarLayoutRunnable(private val layoutManager: CalendarLayoutManager, private val mode: Int) : Runnable {

    override fun run() {
        when (mode) {
            0 -> {
                layoutManager.calendarAdapter().refresh()
            }
            1 -> {
                layoutManager.calendarAdapter().refresh()
            }
            else->{
                layoutManager.calendarAdapter().refresh()
            }
        }
    }
}
