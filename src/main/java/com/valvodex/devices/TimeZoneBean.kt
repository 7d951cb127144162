/*
 * A list of TimeZoneBeanItem built on ArrayList. Each override only calls the ArrayList version,
 * so size, search and removal behave exactly as ArrayList's do. @Keep keeps the class from being
 * removed or renamed by code shrinking.
 */
package com.valvodex.devices

import androidx.annotation.Keep

@Keep
class TimeZoneBean : ArrayList<TimeZoneBeanItem>() {

    override val size: Int
        get() = super.size

    override fun contains(element: TimeZoneBeanItem): Boolean {
        return super.contains(element)
    }

    override fun indexOf(element: TimeZoneBeanItem): Int {
        return super.indexOf(element)
    }

    override fun lastIndexOf(element: TimeZoneBeanItem): Int {
        return super.lastIndexOf(element)
    }

    override fun remove(element: TimeZoneBeanItem): Boolean {
        return super.remove(element)
    }

    override fun removeAt(index: Int): TimeZoneBeanItem {
        return super.removeAt(index)
    }

}
