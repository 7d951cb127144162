/*
 * Pairs each share type with the integer code held in value.
 */
package com.valvodex.modular.http.bean

/**
 *  des 分享类型 1-主账号分享，2-设备分享，3-家庭分享
 */
enum class ShareType(val value: Int) {
    MAIN_ACCOUNT(1), DEV_SHARE(2), HOME_SHARE(3)
}
