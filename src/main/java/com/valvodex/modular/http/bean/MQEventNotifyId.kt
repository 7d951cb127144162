/*
 * Pairs each event-notification kind with its string id, and the id often differs from the
 * constant name, e.g. NOTIFY_ID_USER_ONLINE uses UserOnline.
 */
package com.valvodex.modular.http.bean

enum class MQEventNotifyId(val id: String) {
    //绑定SN，用户绑定设备，或主动绑定，如：BIND SN
    NOTIFY_ID_BIND_DEVICE("BindDevice"),

    //设备上下线回调。
    NOTIFY_ID_USER_ONLINE("UserOnline"),

    //刷新设备列表回调。
    NOTIFY_ID_REFRESH_DEVICES("RefreshDeviceList"),

    //分享设备成功回调
    NOTIFY_ID_USER_SHARED("UserShared"),

    //单次升级回调
    NOTIFY_ID_UPGRADE("UpgradeStatus"),

    //单次OTA检测回调   CHECK_OTA SN
    NOTIFY_CHECK_OTA("CheckOTA"),

    NOTIFY_DEVICE_PROPERTY("DeviceProperty"),

    /**
     * The id AddCamera is worded differently from the constant STATION_ADD_CHILD_DEVICE.
     */
    STATION_ADD_CHILD_DEVICE("AddCamera"),

    //AI识别次数
    CHECK_STORAGE("CheckStorage"),
    //扩容存储信息及统计
    CHECK_EXPAND_STORAGE("CheckExpandStorage"),
    /**
     * OnlineStatus is a separate id from UserOnline above.
     */
    ONLINE_STATUS("OnlineStatus"),
    //SD卡缩略图同步
    THUMB_UPDATE("EventThumb")

}
