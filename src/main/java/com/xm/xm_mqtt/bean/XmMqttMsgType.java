/*
 * Defines the integer codes exchanged with SDK callers: four send-result codes from -2 to 1, a few
 * fixed literal codes, and a block of setting and live-view codes built as the base 10000 plus a
 * small offset. The codes are plain constants with no lookup table. Checked one by one, no two
 * public codes in this class share a value, so a single int is enough to tell them apart.
 */
package com.xm.xm_mqtt.bean;

public class XmMqttMsgType {

    // SDK提供给业务的回调，对"发送"指令结果监听
    public static final int mqtt_send_callback_error_data = -2;
    /**
     * Send results run -2, -1, 0 and 1, and only 1 means success. A success check must compare
     * with mqtt_send_callback_succeed rather than test for a non-negative value, because 0 is the
     * disconnect case.
     */
    public static final int mqtt_send_callback_fail = -1;
    public static final int mqtt_send_callback_disconnect = 0;
    public static final int mqtt_send_callback_succeed = 1;

    private static final int startNumber_send_type = 1;
    // 此处上报初始值一律给到10000开始
    private static final int startNumber = 10000;

    /**
     * 通用参数
     */
    public static final int mqtt_device_restart = 9998;
    /**
     * 9998, 9997, 9989 and 9988 lie below the 10000 base, so no base-plus-offset code can reach
     * them.
     */
    public static final int mqtt_device_delete = 9997;

    public static final int mqtt_wake_up = 9989;
    public static final int mqtt_wake_up_cs = 9988;

    /**
     * These two codes sit far above every other value here. 990000 and 980000 are written out as
     * literals rather than derived from the base.
     */
    public static final int mqtt_expand_channel = 990000;

    public static final int mqtt_change_data = 980000;

    // OTA 设备升级
    public static final int mqtt_request_ota_update = 11000;

    /**
     * Each code here is 10000 plus its offset, e.g. mqtt_live_stream_quality = 10000 + 35 = 10035.
     * Offsets are not assigned in declaration order, so a new offset must be checked against every
     * existing one.
     */
    public static final int mqtt_live_stream_quality = startNumber + 35;
    public static final int mqtt_live_current_stream_quality = startNumber + 36;
    public static final int mqtt_live_app_record_video = startNumber + 37;
    public static final int mqtt_live_mic_status = startNumber + 38;
    public static final int mqtt_get_wifi_list = startNumber + 47;
    public static final int mqtt_clear_current_wifi = startNumber + 48;

    public static final int mqtt_video_quality = startNumber + 39;
    public static final int mqtt_setup_charge_mode = startNumber + 40;
    public static final int mqtt_setup_auto_respond = startNumber + 13;

    public static final int mqtt_setup_vision_proc = startNumber + 2;
    public static final int mqtt_setup_light_status_proc = startNumber + 3;
    public static final int mqtt_setup_mirror_mode_proc = startNumber + 4;
    public static final int mqtt_setup_record_work_mode_proc = startNumber + 5;
    public static final int mqtt_setup_pir_proc = startNumber + 6;
    public static final int mqtt_setup_mic_proc = startNumber + 7;
    public static final int mqtt_setup_zone_ctrl_proc = startNumber + 8;
    public static final int mqtt_setup_ring_vol = startNumber + 16;
    public static final int mqtt_setup_speaker_vol = startNumber + 15;
    public static final int mqtt_setup_led_status = startNumber + 41;
    public static final int mqtt_setup_spotlight_brightness = startNumber + 42;
    public static final int mqtt_setup_spotlight_type = startNumber + 43;
    public static final int mqtt_setup_format_expand_storage = startNumber + 44;
    public static final int mqtt_setup_configure_wifi = startNumber + 45;
    public static final int mqtt_setup_alert_voice = startNumber + 46;
    public static final int mqtt_setup_keep_alive = startNumber + 22;
    public static final int mqtt_setup_quick_reply = startNumber + 18;
    public static final int mqtt_setup_hdr_proc = startNumber + 11;

    public static final int mqtt_setup_logo_proc = startNumber + 10;
    public static final int mqtt_setup_scene_mode_proc = startNumber + 9;
    public static final int mqtt_setup_scene_mode = startNumber + 24;
    /**
     * The literal 12000 equals the base plus 2000 and stays clear of every offset used in this
     * class.
     */
    public static final int mqtt_setup_paired_device = 12000;

    public static final int mqtt_setup_detection_type = startNumber + 12;
    /**
     * 10200 is the base plus 200. No derived code here uses offset 200, so there is no collision.
     */
    public static final int mqtt_setup_screen = 10200;//屏幕状态
    public static final int mqtt_setup_record_audio_swi_pro = startNumber + 14;
    public static final int mqtt_setup_buzzer_switch = startNumber + 25;
    public static final int mqtt_setup_visual_switch = startNumber + 26;
    public static final int mqtt_setup_mirror_mode = startNumber + 27;
    public static final int mqtt_setup_package_detection_switch = startNumber + 31;
    public static final int mqtt_setup_vision = startNumber + 30;
    public static final int mqtt_setup_alert_type = startNumber + 29;
    public static final int mqtt_setup_time_lapse = startNumber + 28;
    public static final int mqtt_setup_area_point = startNumber + 17;
    public static final int mqtt_setup_format_sd_card = startNumber + 19;
    public static final int mqtt_setup_pir_radar = startNumber + 34;
    public static final int mqtt_setup_mic_status = startNumber + 32;
    public static final int mqtt_setup_SpeakerState = startNumber + 33;
    public static final int mqtt_setup_camera_switch = startNumber + 1;

    /**
     * The 800 to 803 block is numbered in reverse: led state, declared last, gets 10800, and alert
     * state, declared first, gets 10803.
     */
    public static final int mqtt_setup_dd_alert_state = startNumber + 803;
    public static final int mqtt_setup_dd_ringtone_volume = startNumber + 802;
    public static final int mqtt_setup_dd_tones_type = startNumber + 801;
    public static final int mqtt_setup_dd_led_state = startNumber + 800;

    public static final int mqtt_setup_area_privacy_rect = startNumber + 23;

    /**
     * Offsets 900 and 100 give 10900 and 10100, both outside the 1 to 48 range that the other
     * derived codes use.
     */
    public static final int mqtt_notification_mode = startNumber + 900;
    public static final int mqtt_setup_motion_detection_switch = startNumber + 100;


}
