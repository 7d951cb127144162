/*
 * Pairs a mode value m with a list of TuyaSecurityMode entries and defines the constants that give
 * those values meaning. The switch flags are distinct powers of two, so several can be combined in
 * one bitmask. The mode codes run 0 to 3, then 9 to 11 for the custom modes.
 */
package com.valvodex.modular.http.bean

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class TuyaSecurityModeConfig(
    var m: Int?,
    var l: List<TuyaSecurityMode>?
) : Parcelable {
    companion object {
        /* 开关 */
        const val PUSH_SWITCH = 1
        const val RECORD_SWITCH = 2
        const val CAMERA_ALARM_SWITCH = 4
        const val SPOTLIGHT_SWITCH = 8

        /* 防护模式 */
        const val SECURITY_MODE_DISARMED = 0
        const val SECURITY_MODE_HOME = 1
        const val SECURITY_MODE_AWAY = 2
        const val SECURITY_MODE_SCHEDULE = 3
        const val SECURITY_MODE_CUSTOM_1 = 9
        const val SECURITY_MODE_CUSTOM_2 = 10
        const val SECURITY_MODE_CUSTOM_3 = 11

        /* 自定义模式列表 */
        val CUSTOM_MODE_LIST = listOf(
            SECURITY_MODE_CUSTOM_1,
            SECURITY_MODE_CUSTOM_2,
            SECURITY_MODE_CUSTOM_3
        )
    }
}
