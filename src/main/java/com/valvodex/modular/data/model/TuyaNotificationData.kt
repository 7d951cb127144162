/*
 * Holds one push notification's fields, built from a string map or a Bundle using the companion's
 * keys, and can be passed between components as a Parcelable.
 */
package com.valvodex.modular.data.model

import android.os.Bundle
import android.os.Parcelable
import kotlinx.parcelize.Parcelize
import java.util.Objects

@Parcelize
data class TuyaNotificationData(
    val pushMsgId: String? = null,
    val pushType: String? = null,
    val uid: String? = null,
    val ts: Long = System.currentTimeMillis() / 1000,
    val devId: String? = null,
) : Parcelable, INotificationData {
    /**
     * A missing or non-numeric timestamp falls back to the current time in epoch seconds, so "abc"
     * gives now / 1000.
     */
    constructor(data: Map<String, String>) : this(
        pushMsgId = data[KEY_PUSH_ID],
        pushType = data[KEY_PUSH_TYPE],
        uid = data[KEY_UID],
        ts = data[KEY_TIMESTAMP]?.toLongOrNull() ?: System.currentTimeMillis() / 1000,
        devId = data[KEY_DEV_ID]
    )

    constructor(data: Bundle) : this(
        pushMsgId = data.getString(KEY_PUSH_ID),
        pushType = data.getString(KEY_PUSH_TYPE),
        uid = data.getString(KEY_UID),
        ts = data.getString(KEY_TIMESTAMP)?.toLongOrNull() ?: System.currentTimeMillis() / 1000,
        devId = data.getString(KEY_DEV_ID)
    )

    /**
     * Hashing the push id gives the same notification id for the same push, and a null push id
     * always hashes to 31.
     */
    override val notificationId: Int
        get() = Objects.hash(pushMsgId)
    override val iconUrl: String?
        get() = null

    companion object {
        const val KEY_PUSH_ID = "pushRecordId"
        const val KEY_PUSH_TYPE = "pushMsgTypeEnum"
        const val KEY_UID = "uid"
        const val KEY_TIMESTAMP = "ts"
        const val KEY_DEV_ID = "devId"

        /**
         * Type strings for comparing with pushType.
         */
        const val PUSH_TYPE_ALARM = "ALARM"
        const val PUSH_TYPE_FAMILY = "FAMILY"
        const val PUSH_TYPE_NOTICE = "NOTICE"
    }
}
