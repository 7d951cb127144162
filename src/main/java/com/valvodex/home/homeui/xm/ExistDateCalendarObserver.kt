/*
 * Rebuilds the fragment's set of dates that have events from an ExistDateBean, then opens a
 * CalendarDialog over that set. The set is cleared and refilled on the IO dispatcher. The dialog
 * is built only after that block returns, back on the lifecycle scope's main dispatcher, so it
 * always receives the full set. A null bean or list leaves the set empty, and the dialog still
 * opens.
 */
package com.valvodex.home.homeui.xm

import com.valvodex.home.homeui.edge.BaseEventFragment
import com.valvodex.home.homeui.edge.EventCalendarDialogListener
import com.valvodex.home.homeui.edge.EventFragmentShowListener
import com.valvodex.home.homeui.edge.LabelFilterDismissListener
import android.util.Log

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.lifecycleScope

import com.valvodex.baseuslibrary.extension.tag
import com.valvodex.baseuslibrary.utils.DateUtil
import com.valvodex.modular.http.bean.ExistDateBean
import com.valvodex.modular.widget.CalendarDialog

import kotlin.jvm.internal.Lambda

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class ExistDateCalendarObserver(private val owner: LifecycleOwner, private val fragment: BaseEventFragment) : Lambda<Unit>(1), (ExistDateBean?) -> Unit {
    override fun invoke(bean: ExistDateBean?) {
        owner.lifecycleScope.launch {
            withContext(Dispatchers.IO) {
                fragment.devicesSet.clear()
                bean?.list?.forEach {
                    // A failing entry is logged and skipped, so one bad date does not stop the
                    // rest.
                    try {
                        fragment.devicesSet.add(it.date)
                    } catch (e: IllegalArgumentException) {
                        e.printStackTrace()
                        Log.d(this@withContext.tag(), "handleExistEventList error ${e.message}")
                    }
                }
            }
            // Start and end of the selected range are passed as minutes from the start of that day
            val dayStart = DateUtil.startOfDayInDefaultZone(fragment.mStateHolder.selectedRange.startTime)
            // For example, a range from 09:30 to 18:00 on one day gives 570 and 1080, and an end
            // on a later day gives a value above 1440.
            CalendarDialog(
                fragment.requireContext(),
                fragment.devicesSet,
                dayStart,
                ((fragment.mStateHolder.selectedRange.startTime - dayStart) / 60000L),
                ((fragment.mStateHolder.selectedRange.endTime - dayStart) / 60000L),
                EventCalendarDialogListener(fragment)
            ).apply {
                setOnShowListener(EventFragmentShowListener(fragment))
                setOnDismissListener(LabelFilterDismissListener(fragment))
            }.show()
        }
    }
}
