/*
 * Converts a History record into a UIEvent for display, with a formatted start time, an mm:ss
 * duration and icon drawables derived from labels. Ids, thumbnail path and position are copied
 * from the record. Missing payload fields fall back to empty strings or zero.
 */
package com.valvodex.devices.viewmodel

import com.valvodex.baseuslibrary.utils.DateUtil
import com.valvodex.baseuslibrary.utils.TimeUtils
import com.valvodex.devices.R
import com.valvodex.modular.base.BaseApplication
import com.valvodex.modular.http.bean.History
import com.valvodex.modular.user.NewEventsLabelType

class UIEvent(
        val eventId:String?,
        val eventTime:String,
        val startTime:Long,
        val eventDuration:String,
        val eventTypeImageIds:List<Int>,
        val thumbPath:String?,
        val event:String?,
        val sn:String?,
        val position:Int,
        val duration: Long
){
    companion object{
        fun fromHistory(data: History): UIEvent {
            val context = BaseApplication.appContext
            // Null when the app context or start_time is missing, and that becomes an empty string
            // in the result.
            val eventTime = data.payload?.start_time?.let {
                context?.let { ctx -> TimeUtils.formatTime(ctx, it.toLong()) }
            }
            // end_time minus start_time, so a start of 1000 and an end of 61000 give 60000. If
            // either field is missing, the duration is 0.
            val duration = data.payload?.start_time?.let { startTime ->
                data.payload?.end_time?.let { it - startTime.toLong() }
            } ?: 0L
            val eventDuration = DateUtil.formatDateWithPattern(duration,
                "mm:ss")
            val imageList = mutableListOf<Int>()
            // Each label adds at most one icon, in label order, so repeated labels repeat their
            // icon.
            data.payload?.label?.forEach { label ->
                val labelType = label.toInt().let { label ->
                    NewEventsLabelType.values().firstOrNull {
                        it.filterData?.key == label.toString()
                    }
                } ?: run {
                    // With no matching type, label 14 still gets the true-positive icon, and every
                    // other unmatched label is skipped.
                    if (label.toInt().toString() == "14") {
                        imageList.add(R.drawable.imgtrue_positive)
                    }
                    return@forEach
                }

                if (labelType != null) {
                    // A matched type whose key is not one of these four adds no icon.
                    when (label.toInt().toString()) {
                        NewEventsLabelType.DESCRIPTION2.filterData?.key -> {
                            imageList.add(R.drawable.icon_event_people)
                        }

                        NewEventsLabelType.DESCRIPTION4.filterData?.key -> {
                            imageList.add(R.drawable.icon_event_box)
                        }

                        NewEventsLabelType.DESCRIPTION14.filterData?.key -> {
                            imageList.add(R.drawable.imgtrue_positive)
                        }

                        NewEventsLabelType.DESCRIPTION15.filterData?.key -> {
                            imageList.add(R.drawable.imgmotion_detect)
                        }

                    }
                }
            }
            return UIEvent(
                eventId = data.event_id,
                eventTime = eventTime ?: "",
                startTime = (data.payload?.start_time?.toLong() ?: 0),
                eventDuration = eventDuration ?: "",
                eventTypeImageIds = imageList,
                thumbPath = data.payload?.thumb_path,
                event = data.event,
                sn = data.sn,
                position =  data.payload?.position ?: 0,
                duration = duration.toLong()
            )
        }
    }
}
