/*
 * A parcelable, observable record of one device event, identified by serial, uuid and event id,
 * with mutable checked and visibility flags for list selection and display.
 */
package com.valvodex.modular.http.bean

import android.os.Parcelable
import androidx.databinding.BaseObservable
import kotlinx.parcelize.Parcelize

@Parcelize
data class History(
    var checked: Boolean = false,//选中
    var visibility:Boolean = false,
    var eventTime:String? = "",
    val event: String? = "",
    val event_id: String? = "",
    val payload: EventPayload? = EventPayload(),
    val sn: String? = "",
    val tag: Int? = 0,
    val time: String? = "",
    val timestamp: Long? = 0,
    val uuid: String? = "",
) : BaseObservable(), Parcelable {

    companion object{
        /**
         * This constant names the offline event kind, for matching against the event field.
         */
        const val OFFLINE_EVENT = "OfflineEvent"
    }
}
