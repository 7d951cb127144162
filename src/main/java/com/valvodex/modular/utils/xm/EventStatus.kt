/*
 * Defines the integer codes for an event thumbnail's status, zero for normal and negatives for
 * problems; IntDef with source retention lets lint check annotated ints against this set.
 */
package com.valvodex.modular.utils.xm

import androidx.annotation.IntDef
import kotlin.annotation.AnnotationRetention
import kotlin.annotation.Retention

@Retention(AnnotationRetention.SOURCE)
@IntDef(
    EventStatus.NORMAL,
    EventStatus.EVENT_INCOMPLETE,
    EventStatus.WITHOUT_MEMORY_CARD,
    EventStatus.NO_MEMORY_TIP,
    flag = false
)
annotation class EventStatus {
    companion object {
        const val NORMAL = 0

        /**事件不完整*/
        const val EVENT_INCOMPLETE = -1

        /**没有存储卡*/
        const val WITHOUT_MEMORY_CARD = -2

        const val NO_MEMORY_TIP = -3
    }
}
