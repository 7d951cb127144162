/*
 * Refreshes the calendar adapter once the item animator reports that its animations have finished.
 */
package com.sy007.calendar.widget.help

import androidx.recyclerview.widget.RecyclerView

class CalendarAnimatorListener(private val adapter: CalendarAdapter) : RecyclerView.ItemAnimator.ItemAnimatorFinishedListener {
    override fun onAnimationsFinished() {
        adapter.refresh()
    }
}
