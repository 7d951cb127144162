/*
 * Lists the analytics events, each pairing the event name that gets sent with its parameter key
 * names. The keys are ordered lists of strings, used exactly as written, with mixed casing such as
 * "workMode", "SpotlightBrightness" and "Privacy_Area". Most entries end with "status" and "msg",
 * so a report gives the outcome and a message. Device-scoped events carry "sn".
 */
package com.valvodex.modular.utils

enum class AnalyticsEvent(
    val eventName: String,
    val paramKeys: List<String>
) {
    /**
     * The only event with "email", "login_status" and "region", and the only one without "sn"
     * apart from the live and playback events below.
     */
    EVENT_LOGIN("login",
        listOf("email", "login_status", "msg", "region")
    ),
    EVENT_ADD_DEVICE("add_device",
        listOf("status", "msg", "sn")
    ),
    /**
     * "list" appears only here, next to the per-device "sn".
     */
    EVENT_DEVICE_LIST("device_list",
        listOf("list", "status", "msg", "sn")
    ),
    /**
     * Live and playback share the same four keys, all about stream outflow and Wi-Fi signal.
     */
    EVENT_LIVE("live",
        listOf("outflow_status", "outflow_speed", "wifi_signal", "msg")
    ),
    EVENT_PLAYBACK("playback",
        listOf("outflow_status", "outflow_speed", "wifi_signal", "msg")
    ),
    EVENT_POWER_SETTING("settings_power_setting",
        listOf("workMode", "sn", "status", "msg")
    ),
    EVENT_PIR_SETTING("settings_motion_detection",
        listOf("sn", "pir_state", "pir_sen", "status", "msg")
    ),
    EVENT_MOTION_DETECTION_TYPE("settings_motion_detection_type",
        listOf("sn", "detection_type", "status", "msg")
    ),
    EVENT_SPOTLIGHT_SETTING_BRIGHTNESS("settings_spotlight_setting_brightness",
        listOf("sn", "SpotlightBrightness", "status", "msg")
    ),
    EVENT_SPOTLIGHT_SETTING_COLOR_TEM("settings_spotlight_setting_color_tem",
        listOf("sn", "ColorTemperaturePWM", "status", "msg")
    ),
    EVENT_VIDEO_SETTING_WATERMARK("settings_video_setting_watermark",
        listOf("sn", "osd_logo", "status", "msg")
    ),
    EVENT_VIDEO_SETTING_NIGHT_VISION("settings_video_setting_night_vision",
        listOf("sn", "NightVisionMode", "status", "msg")
    ),
    EVENT_VIDEO_SETTING_PRIVACY_ZONE("settings_video_setting_privacy_zone",
        listOf("sn", "Privacy_Area", "status", "msg")
    ),
    /**
     * The event name is "settings_video_motion_zone", without the "_setting_" segment its
     * neighbours have.
     */
    EVENT_VIDEO_SETTING_MOTION_ZONE("settings_video_motion_zone",
        listOf("sn", "activity_zone_list", "status", "msg")
    ),
    EVENT_AUDIO_SETTING_MICRO_SWITCH("settings_audio_setting_micro_switch",
        listOf("sn", "mic_status", "status", "msg")
    ),
    EVENT_AUDIO_SETTING_SPEAK_VOL("settings_audio_setting_speak_vol",
        listOf("sn", "speaker_vol", "status", "msg")
    ),
    EVENT_AUDIO_SETTING_ALARM_VOL("settings_audio_setting_alarm_vol",
        listOf("sn", "prompt_vol", "status", "msg")
    ),
    /**
     * The constant says audio, but the event name is "settings_notification_setting".
     */
    EVENT_AUDIO_SETTING_NOTIFICATION("settings_notification_setting",
        listOf("sn", "NotificationMode", "status", "msg")
    ),
    EVENT_GENERAL_SETTING_LED("settings_general_setting_led_switch",
        listOf("sn", "light_status", "status", "msg")
    ),
    EVENT_SOLAR_SETTING_PANEL_CONTROL("settings_solar_setting_panel_control",
        listOf("sn", "SolarPanelControl", "status", "msg")
    ),
    /**
     * Calibration, the format, restart, spotlight, alert, share and delete events carry only "sn",
     * "status" and "msg".
     */
    EVENT_SOLAR_SETTING_CALIBRATION("settings_solar_setting_calibration",
        listOf("sn", "status", "msg")
    ),
    /**
     * Uses the key "prompt_vol", the same key as the alarm volume event.
     */
    EVENT_STATION_SETTING_SPEAK_VOL("settings_station_setting_speak_vol",
        listOf("sn", "prompt_vol", "status", "msg")
    ),
    EVENT_STATION_SETTING_SD_FORMAT("settings_station_setting_sd_format",
        listOf("sn", "status", "msg")
    ),
    EVENT_STATION_SETTING_DISK_FORMAT("settings_station_setting_disk_format",
        listOf("sn", "status", "msg")
    ),
    EVENT_STATION_SETTING_STORAGE_INFO("settings_station_setting_sd_storage_info",
        listOf("sn", "Storage", "status", "msg")
    ),
    EVENT_STATION_SETTING_DISK_STORAGE_INFO("settings_station_setting_disk_storage_info",
        listOf("sn", "ExpandStorage", "status", "msg")
    ),
    EVENT_STATION_SETTING_RESTART("settings_station_setting_restart",
        listOf("sn", "status", "msg")
    ),
    EVENT_LIVE_OPEN_SPOTLIGHT("live_open_spotlight",
        listOf("sn", "status", "msg")
    ),
    /**
     * Record and screenshot report only "sn" plus a time or a path, with no "status" or "msg".
     */
    EVENT_LIVE_RECORD("live_record",
        listOf("sn", "record_time")
    ),
    EVENT_LIVE_SCREENSHOT("live_screenshot",
        listOf("sn", "path")
    ),
    EVENT_LIVE_OPEN_ALERT("live_open_alert",
        listOf("sn", "status", "msg")
    ),
    EVENT_SHARE_DEVICE("share_device",
        listOf("sn", "status", "msg")
    ),
    EVENT_DEL_DEVICE("del_camera",
        listOf("sn", "status", "msg")
    ),
    EVENT_DEL_STATION("del_station",
        listOf("sn", "status", "msg")
    ),
    /**
     * "event_ids" names the deleted events alongside the device "sn".
     */
    EVENT_DEL_EVENT("del_event",
        listOf("sn", "event_ids", "status", "msg")
    ),
    EVENT_SECURITY_UPDATE_SCENE_MODE("security_set_scene_mode",
        listOf("sn", "scene_mode", "status", "msg")
    ),
    EVENT_SECURITY_UPDATE_SCENE_LIST("security_update_scene_list",
        listOf("sn", "scene_list", "status", "msg")
    )
}
