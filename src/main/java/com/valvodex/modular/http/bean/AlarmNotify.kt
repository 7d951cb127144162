package com.valvodex.modular.http.bean

/**
 * Every field defaults to null, so a missing value stays distinct from 0.
 */
data class AlarmNotify(
    val activity: Int? = null, //开关 0关闭 1开启
    val sound: String? = null, //声音
    val status: Int? = null,
) {
}
