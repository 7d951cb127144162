/*
 * Holds the string constants that name JSON fields, action commands and message types used in MQTT
 * messages, grouped into nested holders for signing parameters, device properties, actions and
 * app-side message types. Nothing here runs any logic; callers read the fields when they build or
 * parse payloads. Every field is public static and not final, so a single assignment anywhere
 * changes the value every reader sees for the rest of the process, and the compiler does not
 * inline these values into other classes.
 */
package com.xm.xm_mqtt;

/**
 * Mqtt参数相关key
 *
 * @noinspection SpellCheckingInspection
 */
public abstract class MqttKeys {

    /**
     * Top-level keys for message bodies. productIdKey holds a camelCase value, while p2pProductKey
     * and snKey hold lower-case names, so each string must be matched exactly as written.
     */
    public static String productIdKey = "productId";
    public static String p2pProductKey = "p2p_product";
    public static String snKey = "sn";

    public static String p2pNameKey = "p2p_name";

    /**
     * These values equal the names of the expands and payload fields in XmMqttResponse, so keep
     * both sides equal if either one changes.
     */
    public static String expandsKey = "expands";
    public static String payloadKey = "payload";
    /**
     * This is a topic path, not a field key: a fixed string that starts with a slash and is not
     * built from a client id or serial number.
     */
    public static String logcatPublishTopic = "/sys/logcat/user/publish";

    /**
     * sdk版本
     */
    public static String sdkVersion = "V1.2.8-20250512";

    /**
     * 鉴权签名参数Key
     */
    public abstract static class SignKeys {
        /**
         * Has the same value as DevicePropertyKeys.codeKey, but the two are separate fields, so
         * reassigning one leaves the other at "code".
         */
        public static String codeKey = "code";
        public static String appKeyName = "app_key";
        public static String signKey = "sign";
        public static String signTsKey = "sign_ts";
    }

    /**
     * 设备属性Key
     */
    public abstract static class DevicePropertyKeys {
        /**
         * In this holder, most names ending in Key hold lower-case underscore field names such as
         * end_clip, and names ending in Type hold capitalized identifiers such as PIR or
         * KeepAlive. Several Key fields break the underscore pattern.
         */
        public static String endClipKey = "end_clip";
        public static String brightnessKey = "brightness";
        /**
         * Holds "workMode" in camelCase, unlike workModeSettingKey, which holds "work_mode". They
         * are different strings and cannot be swapped.
         */
        public static String workModeKey = "workMode";
        /**
         * The only all upper-case value in this holder, even though its name ends in Key.
         */
        public static String screenKey = "SCREEN";
        public static String pirStateKey = "pir_state";
        public static String optionKey = "option";
        public static String radarStateKey = "radar_state";
        public static String positionKey = "position";
        public static String radarSenKey = "radar_sen";
        public static String seqKey = "seq";
        public static String pirSenKey = "pir_sen";
        public static String resultKey = "result";

        /**
         * pirType, radarType and timeLapseType sit among the keys but hold capitalized type names,
         * not field names.
         */
        public static String pirType = "PIR";
        public static String eventIdKey = "eventId";
        public static String radarType = "Radar";
        public static String activityIdKey = "activity_id";
        public static String timeLapseType = "TimeLapse";

        public static String statusKey = "status";

        public static String visionKey = "vision";
        public static String alertVoiceKey = "alert_voice";
        public static String ssidKey = "ssid";
        public static String videoQualityKey = "video_quality";
        public static String pwdKey = "pwd";
        public static String typeKey = "type";
        public static String optionsKey = "options";
        public static String codeKey = "code";
        public static String startTimeKey = "start_time";
        public static String stepKey = "step";
        public static String notificationModeType = "NotificationMode";

        public static String descKey = "desc";
        public static String endTimeKey = "end_time";
        public static String messageKey = "message";
        public static String micStateKey = "mic_state";
        public static String spotlightBriKey = "spotlight_bri";
        public static String micVolKey = "mic_vol";
        public static String contactsKey = "contacts";
        public static String micType = "Mic";
        public static String mirrorModeType = "MirrorMode";

        public static String timeFormatKey = "time_format";
        public static String alertTypeKey = "alert_type";
        public static String zoneKey = "zone";
        public static String packageDetectionSwitchKey = "package_detection_switch";
        public static String timeZoneKey = "time_zone";
        public static String zoneCtrlType = "ZoneCtrl";

        public static String micStatusKey = "mic_status";

        public static String sceneModeType = "SceneMode";

        /**
         * sceneModeKey holds "scene_mode" while sceneModeType holds "SceneMode". The same pairing
         * of an underscore key with a capitalized type recurs for mirror mode.
         */
        public static String sceneModeKey = "scene_mode";
        public static String protocolKey = "protocol";
        public static String detectionTypeKey = "detection_type";
        public static String dataKey = "data";
        public static String autoRespondSwitchKey = "auto_respond_switch";
        public static String extendKey = "extend";
        public static String autoRespondFromKey = "auto_respond_from";
        public static String fromKey = "from";
        public static String autoRespondToKey = "auto_respond_to";
        public static String appKey = "app";
        public static String autoRespondVoiceKey = "auto_respond_voice";
        public static String markKey = "mark";
        public static String autoRespondWeekKey = "auto_respond_week";
        public static String keepAliveType = "KeepAlive";

        /**
         * Holds "autoRespond" in camelCase, while the five auto_respond_* keys above use
         * underscores, so it does not share their prefix.
         */
        public static String autoRespondKey = "autoRespond";
        public static String rebootType = "Reboot";

        public static String activityZoneListKey = "activity_zone_list";
        public static String resetType = "Reset";

        public static String expireKey = "expire";
        public static String cameraOnKey = "camera_on";
        public static String timestampKey = "timestamp";
        public static String actionKey = "action";
        public static String modeKey = "mode";
        public static String osdLogoKey = "osd_logo";
        public static String methodKey = "method";
        public static String highDynaRangeKey = "high_dyna_range";
        public static String actionIdKey = "actionId";
        public static String visionStateKey = "vision_state";
        public static String idKey = "id";
        public static String nightVisionModeType = "NightVisionMode";

        public static String watchDeviceType = "WatchDevice";

        public static String qualityKey = "quality";
        /**
         * The field is named wakeKey but its value ends in _key, so the string to match is
         * "wake_key".
         */
        public static String wakeKey = "wake_key";

        public static String recordAudioSwiKey = "record_audio_swi";
        public static String quickIdKey = "quick_id";
        public static String speakerVolKey = "speaker_vol";
        public static String ledStatusKey = "led_status";
        public static String speakerStateType = "SpeakerState";

        public static String spotlightBrightnessType = "SpotlightBrightness";
        public static String ringVolKey = "ring_vol";
        public static String spotlightTypeType = "SpotlightType";
        public static String lightStatusKey = "light_status";

        public static String tonesTypeKey = "tones_type";

        public static String mirrorModeKey = "mirror_mode";
        public static String ringtoneVolumeKey = "ringtone_volume";
        public static String motionDetectionSwitchKey = "motion_detection_switch";
        public static String chimeAlertStateKey = "chime_alert_state";

        /**
         * The underscore spelling "work_mode"; see workModeKey for the camelCase form.
         */
        public static String workModeSettingKey = "work_mode";
        public static String setChargeModeType = "SetChargeMode";

        public static String clipLengthKey = "clip_length";

        /**
         * enabledKey and enableKey differ by one letter ("enabled" and "enable") and are separate
         * keys.
         */
        public static String enabledKey = "enabled";
        public static String reTriggerKey = "re_trigger";
        public static String durationKey = "duration";
        public static String enableKey = "enable";
        public static String startKey = "start";
        public static String endKey = "end";
        public static String repeatKey = "repeat";
        public static String scheduleType = "Schedule";
        public static String voiceTypeKey = "voice_type";
        public static String voiceNameKey = "voice_name";
        public static String intervalKey = "interval";
    }

    /**
     * 动作命令名
     */
    public abstract static class ActionNames {
        /**
         * Action command names are capitalized camel case with inner capitals kept, as in WiFi,
         * OTA and SDCard, so "GetWiFiList" does not equal "GetWifiList".
         */
        public static String activityReadyAction = "ActivityReady";
        public static String activityPointAction = "ActivityPoint";

        public static String formatSdCardAction = "FormatSDCard";
        public static String formatExpandStorageAction = "FormatExpandStorage";
        public static String pairedDeviceAction = "PairedDevice";

        public static String buzzerSwitchAction = "BuzzerSwitch";

        public static String playQuickReplyAction = "PlayQuickReply";
        public static String visualSwitchAction = "VisualSwitch";
        public static String streamQualityAction = "StreamQuality";
        public static String currentStreamQualityAction = "CurrentStreamQuality";
        public static String appRecordVideoAction = "AppRecordVideo";
        public static String micStatusAction = "MicStatus";

        public static String checkOtaAction = "CheckOTA";
        public static String configureWifiAction = "ConfigureWiFi";
        public static String getWifiListAction = "GetWiFiList";
        public static String clearCurrentWifiAction = "ClearCurrentWiFi";

        public static String controlToChannelAction = "ControlToChannel";
    }

    /**
     * App-side message type names, kept apart from ActionNames. changeType holds the bare word
     * "Change" without the App prefix the others carry.
     */
    public abstract static class AppActionNames {
        public static String appActionType = "AppAction";
        public static String appControlType = "AppControl";
        public static String appChannelType = "AppChannel";
        public static String appPropertyType = "AppProperty";

        public static String appEventType = "AppEvent";
        public static String changeType = "Change";
    }

}
