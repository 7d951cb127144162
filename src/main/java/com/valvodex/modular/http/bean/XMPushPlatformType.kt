/*
 * Each push platform carries a string value; three of those values differ from the constant names.
 */
package com.valvodex.modular.http.bean

enum class XMPushPlatformType(val value : String){
    FCM("FCM"),
    HUAWEI("HUA_WEI"),
    WECHAT("WECHAT"),
    UMENG("UMENG_ANDROID"),
    FCM_PAD("FCM_PAD"),
    HUAWEI_PAD("HUA_WEI_PAD")
}
