package com.valvodex.modular.http.url

object H5UrlConstant {
    /**
     * Entries carry no values, so only their name and ordinal identify them; renaming an entry
     * changes its name, and inserting or reordering entries shifts the ordinal of every entry
     * after it.
     */
    enum class DocPathType(){
        HELP_LED_RED,//摄像机红灯闪烁常亮
        HELP_STATION_ADD_FAIL,//添加分站失败说明
        HELP_STATION_CAMERA_ADD_FAIL,//无法添加摄像机
        HELP_DEVICE_OFFLINE,//摄像机离线
        HELP_INDEPENDENT_DEVICE_OFFLINE,//独立摄像机离线
        HELP_COMMON_CAMERA_ADD_GUIDLE,//添加说明
        HELP_CAMERA_USAGE_GUIDE,//摄像机使用指南
        HELP_STATION_USAGE_GUIDE,//分站使用指南
        HELP_HOME_MANAGER,//家庭管理
        HELP_TUYA_CAMERA_USAGE_GUIDE,//使用指南
        HELP_TUYA_SCAN_QRCODE_NO_HEAR_BEEP,//扫码配网无声音
        HELP_INDEPENDENT_DEVICE_BIND_ADD_FAIL,//独立设备绑定失败
        HELP_SECURITY_MODE,
        HELP_SOLAR_MANAGE,
        HELP_SECURITY_SCHEDULE,//安防计划
        HELP_STATION_OFFLINE,//分站离线
        HELP_NOTIFICATION,//消息推送
        HELP_SHARE,//视频分享
        HELP_MOTION_DETECTION,//移动侦测
        HELP_STREAM_ERROR,//视频流错误
        HELP_SIGN_UP,//注册
        HELP_RESET_PASSWORD,//重置密码
        SERVICE_SEARCH,//搜索
        HELP_ABOUT_REPEATER,//中继器介绍
        HELP_STATION_HOW_SET_UP_WIFI,//分站搜索不到Wi-Fi
        HELP_STATION_FLASH_RED,//分站灯闪 红灯
        HELP_STATION_SCAN_CODE,//分站扫码
        HELP_TUYA_SDCARD,
        HELP_CAMERA_USAGE_GUIDE_S1_LITE,//配网引导说明
        HELP_ABOUT_FACE,//关于人脸
        HELP_ADD_FACE,//添加人脸
        HELP_WIRED_NET_ADAPTER,
        SERVICE_SETUP_WIFI,
        ADD_STATION_GUIDE,
        PTZ_HELPER
    }
}
