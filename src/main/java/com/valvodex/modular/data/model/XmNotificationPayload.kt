/*
 * Holds one push notification's fields as a Parcelable value and gives the notification its icon
 * URL and an Int id derived from its fields. The companion names the push type codes carried in
 * push_type and groups ten of them in LIVE_PUSH_TYPE_SET.
 */
package com.valvodex.modular.data.model

import android.os.Parcelable
import kotlinx.parcelize.Parcelize
import java.util.Objects

@Parcelize
data class XmNotificationPayload(
    val sn: String? = null,
    val push_type: Int = 0,
    val activity: Int = 0,
    val thumb_status: Int = -1,
    val url: String? = null,
    val time: Long = System.currentTimeMillis(),
    val event_time: Long? = null
) : Parcelable, INotificationData {

    override val iconUrl: String? get() = url

    /**
     * Only sn, push_type and time feed the hash, so payloads that differ only in url, activity,
     * thumb_status or event_time get the same id.
     */
    override val notificationId: Int
        get() = Objects.hash(sn, push_type, time)

    companion object {
        // constant
        const val KEY_EVENT_TIME = "eventTime"

        //push type
        const val BUTTON_DSP = 1
        const val MOTION_DETECTION = 2
        const val PIR = 3
        const val AI = 4
        const val LOT_BATTERY = 5
        const val BATTERY_CHARGED_UPGRADE_STATUS = 6
        const val BUTTON_CALL_DSP = 7
        const val PACKAGE = 8
        const val TAMPER_DETECTION = 9
        const val HIJACKING = 10
        const val BUTTON_CALL_WIFI = 11
        const val TIME_LAPSE_RECORDING = 12
        const val SHARE_NOTIFICATION = 13
        const val VEHICLE = 14
        const val PET = 15
        const val UNLOCK = 16
        const val DOOR_LOCK_ADD_KEY = 17
        const val DOOR_LOCK_DELETE_KEY = 18
        const val INDOOR_CALL = 19
        const val LOITERING_ALARM = 20
        const val LOCKDOWN = 21
        const val ARMED_ALARM = 22
        const val MECHANICAL_KEY = 23
        const val LOCK = 24
        const val FINGERPRINT_ALARM = 25
        const val PASSWORD_ALARM = 26

        // Callers can test a push_type against this set; codes such as BUTTON_DSP, UNLOCK or LOCK
        // are not in it.
        val LIVE_PUSH_TYPE_SET = setOf(
            MOTION_DETECTION,
            PIR,
            AI,
            PACKAGE,
            TAMPER_DETECTION,
            HIJACKING,
            VEHICLE,
            PET,
            LOITERING_ALARM,
            ARMED_ALARM,
        )
    }
}
