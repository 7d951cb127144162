/*
 * Layout selector for EventsTimeLIneType items that ignores the item and position and always
 * returns R.layout.item_filter_time.
 */
package com.valvodex.home.homeui.xm

import com.valvodex.home.R
import com.valvodex.modular.user.EventsTimeLIneType

import kotlin.jvm.internal.Lambda

object TopFilterTimeLayout : Lambda<Int>(2), Function2<EventsTimeLIneType, Int, Int> {
    override fun invoke(type: EventsTimeLIneType, position: Int): Int =
        R.layout.item_filter_time
}
