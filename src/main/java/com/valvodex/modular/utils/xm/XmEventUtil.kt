/*
 * Turns an event history record into an EventStatus code, looking up the owning device by serial
 * number in XmDevRepository to read its model and storage card state.
 */
package com.valvodex.modular.utils.xm

import com.valvodex.modular.http.bean.CurrentDeviceModel
import com.valvodex.modular.http.bean.History
import com.valvodex.modular.repository.XmDevRepository

object XmEventUtil {
    /**
     * 计算事件缩略图状态 需要注意的是，目前只有S2做了状态区分
     */
    fun resolveEventStatus(history: History): Int {
        //判断事件缩略图是否有事件id
        val sn = history.sn ?: return EventStatus.EVENT_INCOMPLETE
        if (history.event_id == null) {
            return EventStatus.EVENT_INCOMPLETE
        }
        // Missing times count as 0, so a record without a payload has a duration of 0 and takes
        // the else branch below.
        val endTime = history.payload?.end_time ?: 0L
        val startTime = history.payload?.start_time ?: 0L
        //判断事件时长
        val eventDuration = endTime - startTime
        // An unknown serial, or any model other than S2, skips this block and ends at NORMAL.
        val xmDevice = XmDevRepository.findXmDevice(sn)
        xmDevice?.let { device ->
            val cardState = device.deviceInfo.device_info?.storage?.card_state ?: 0
            when (device.deviceInfo.device_model) {
                CurrentDeviceModel.S2.value -> {
                    //判断是否是时间轨上的图片
                    if (history.payload?.position != 3 && eventDuration > 0) {
                        // Example: position 1 with start 100 and end 160 gives a duration of 60;
                        // card_state 0 then yields WITHOUT_MEMORY_CARD and 1 yields NORMAL.
                        return when(cardState) {
                            0 -> EventStatus.WITHOUT_MEMORY_CARD
                            1 -> EventStatus.NORMAL
                            2, 3, 10 -> EventStatus.NO_MEMORY_TIP
                            else -> EventStatus.NORMAL
                        }
                    } else {
                        // With position 3 or a non-positive duration, only states 2, 3 and 10
                        // stand apart; every other state, 1 included, gives WITHOUT_MEMORY_CARD.
                        return when(cardState) {
                            2, 3, 10 -> EventStatus.NO_MEMORY_TIP
                            else -> EventStatus.WITHOUT_MEMORY_CARD
                        }
                    }
                }
            }
        }

        return EventStatus.NORMAL
    }
}
