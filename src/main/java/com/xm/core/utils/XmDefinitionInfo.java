/*
 * Each lookup maps a code to a label through a switch and passes it to withValue, which decides
 * how the optional value is appended; codes with no case fall through to a null label. The lookups
 * share that helper, so their output for known and unknown codes has the same shape, except for
 * the night-vision codes in getMqttInfo. getNodeTypeName stands apart and maps the enum to fixed
 * names.
 */
package com.xm.core.utils;

import com.xm.core.CS;

/**
 * Links the node codes of CS.NodeCode to their labels in CS.NodeInfo. A value, when given, follows
 * the label after a colon, e.g. code 10017 with 80 gives "wifi信号:80".
 */
public class XmDefinitionInfo {

    /**
     * Four outcomes: label and value give "label:value", a label alone gives the label, a value
     * alone gives its digits, and neither gives an empty string. For example, an unknown code with
     * 7 yields "7".
     */
    private static String withValue(String label, Integer value) {
        // A null label means the code had no case; the value is still shown so it is not lost.
        if (label == null) {
            return value == null ? "" : String.valueOf(value);
        }
        return value == null ? label : label + ":" + value;
    }

    /**
     * The night-vision codes take their label from the value: 0 auto, 1 open, 2 close, 3 light on.
     */
    public static String getMqttInfo(int code, Integer value) {
        switch (code) {
            case CS.NodeCode.node_mqtt_night_vision_10:
            case CS.NodeCode.node_mqtt_night_vision_11:
            case CS.NodeCode.node_mqtt_night_vision_12:
                // A null value becomes -1 so it can be compared as an int without unboxing null;
                // -1 matches no mode.
                int mode = value == null ? -1 : value;
                // Modes 0 to 3 return the bare label, with no value appended.
                if (mode == 0) return CS.NodeInfo.Node_MQTT_Night_Vision_auto;
                if (mode == 1) return CS.NodeInfo.Node_MQTT_Night_Vision_open;
                if (mode == 2) return CS.NodeInfo.Node_MQTT_Night_Vision_close;
                if (mode == 3) return CS.NodeInfo.Node_MQTT_Night_Vision_led;
                // Any other mode falls back to the auto label with the raw value after it, e.g.
                // mode 5 gives the auto label followed by ":5", and a null value gives the auto
                // label alone.
                return withValue(CS.NodeInfo.Node_MQTT_Night_Vision_auto, value);
            case CS.NodeCode.node_mqtt_light_20:
                return withValue(CS.NodeInfo.Node_MQTT_light_20, value);
            case CS.NodeCode.node_mqtt_alert_30:
                return withValue(CS.NodeInfo.Node_MQTT_alert_30, value);
            case CS.NodeCode.node_mqtt_alert_31:
                return withValue(CS.NodeInfo.Node_MQTT_alert_31, value);
            case CS.NodeCode.node_mqtt_respond_50:
                return withValue(CS.NodeInfo.Node_MQTT_respond_50, value);
            case CS.NodeCode.node_mqtt_feeding_70:
                return withValue(CS.NodeInfo.Node_MQTT_feeding_70, value);
            case CS.NodeCode.node_mqtt_follow_110:
                return withValue(CS.NodeInfo.Node_MQTT_follow_110, value);
            // An unknown MQTT code yields only the value's digits, or an empty string when value
            // is null.
            default:
                return withValue(null, value);
        }
    }

    public static String getP2PInfo(int code, Integer value) {
        String label;
        switch (code) {
            case CS.NodeCode.node_p2p_start_connect: label = CS.NodeInfo.Node_P2p_Start_connect; break;
            case CS.NodeCode.node_p2p_disconnect: label = CS.NodeInfo.Node_P2p_Disconnect; break;
            case CS.NodeCode.node_p2p_connect_result: label = CS.NodeInfo.Node_P2p_Connect_result; break;
            case CS.NodeCode.node_p2p_connect_mode: label = CS.NodeInfo.Node_P2p_Connect_mode; break;
            case CS.NodeCode.node_p2p_start_login: label = CS.NodeInfo.Node_P2p_Start_login; break;
            case CS.NodeCode.node_p2p_start_login_ed: label = CS.NodeInfo.Node_P2p_Start_login_ed; break;
            case CS.NodeCode.node_p2p_start_login_fail: label = CS.NodeInfo.Node_P2p_Start_login_fail; break;
            case CS.NodeCode.node_p2p_start_video: label = CS.NodeInfo.Node_P2p_Start_video; break;
            case CS.NodeCode.node_p2p_start_video_result: label = CS.NodeInfo.Node_P2p_Start_video_result; break;
            case CS.NodeCode.node_p2p_start_audio: label = CS.NodeInfo.Node_P2p_Start_audio; break;
            case CS.NodeCode.node_p2p_start_audio_result: label = CS.NodeInfo.Node_P2p_Start_audio_result; break;
            case CS.NodeCode.node_p2p_heartbeat: label = CS.NodeInfo.Node_P2p_Heartbeat; break;
            case CS.NodeCode.node_p2p_close_video: label = CS.NodeInfo.Node_P2p_Close_video; break;
            case CS.NodeCode.node_p2p_close_audio: label = CS.NodeInfo.Node_P2p_Close_audio; break;
            case CS.NodeCode.node_p2p_open_talk: label = CS.NodeInfo.Node_P2p_Open_talk; break;
            case CS.NodeCode.node_p2p_close_talk: label = CS.NodeInfo.Node_P2p_Close_talk; break;
            case CS.NodeCode.node_p2p_open_talk_result: label = CS.NodeInfo.Node_P2p_Open_talk_result; break;
            case CS.NodeCode.node_p2p_wifi_signal: label = CS.NodeInfo.Node_P2p_Wifi_signal; break;
            case CS.NodeCode.node_p2p_ptz: label = CS.NodeInfo.Node_P2p_Ptz; break;
            case CS.NodeCode.node_p2p_homebase_live_open: label = CS.NodeInfo.Node_P2p_Homebase_live_open; break;
            case CS.NodeCode.node_p2p_homebase_live_close: label = CS.NodeInfo.Node_P2p_Homebase_live_close; break;
            case CS.NodeCode.node_p2p_start_playback: label = CS.NodeInfo.Node_P2p_Start_playback; break;
            case CS.NodeCode.node_p2p_start_playback_result: label = CS.NodeInfo.Node_P2p_Start_playback_result; break;
            case CS.NodeCode.node_p2p_node_p2p_disconnect_user_10023: label = CS.NodeInfo.Node_P2p_disconnect_user; break;
            // Codes without a case leave label null, so withValue returns just the value or an
            // empty string.
            default: label = null;
        }
        return withValue(label, value);
    }

    /**
     * Stream codes take labels from the Node_P2p_ group of CS.NodeInfo; formatting is otherwise as
     * in getP2PInfo.
     */
    public static String getStreamInfo(int code, Integer value) {
        String label;
        switch (code) {
            case CS.NodeCode.node_video_video_i_frame: label = CS.NodeInfo.Node_P2p_Video_i_frame; break;
            case CS.NodeCode.node_video_video_no_stream: label = CS.NodeInfo.Node_P2p_Video_no_stream; break;
            case CS.NodeCode.node_video_bit_count: label = CS.NodeInfo.Node_P2p_Bit_count; break;
            case CS.NodeCode.node_video_lose_frame_count: label = CS.NodeInfo.Node_P2p_Lose_frame_count; break;
            case CS.NodeCode.node_video_frame_rate: label = CS.NodeInfo.Node_P2p_frame_rote; break;
            default: label = null;
        }
        return withValue(label, value);
    }

    /**
     * Pairs with IntenetUtil.getNetworkNode, whose three return codes each have a case here.
     */
    public static String getNetworkInfo(int code, Integer value) {
        String label;
        switch (code) {
            case CS.NodeCode.node_net_mobile: label = CS.NodeInfo.Node_Net_Mobile; break;
            case CS.NodeCode.node_net_wifi: label = CS.NodeInfo.Node_Net_Wifi; break;
            case CS.NodeCode.node_net_none: label = CS.NodeInfo.Node_Net_None; break;
            default: label = null;
        }
        return withValue(label, value);
    }

    public static String getNodeTypeName(CS.Node_Type type) {
        // A null type throws NullPointerException, as any switch on an enum does.
        switch (type) {
            case TYPE_HTTP: return "HTTP";
            case TYPE_MQTT: return "MQTT";
            case TYPE_Stream: return "Stream";
            case TYPE_Network: return "Network";
            // Any constant without its own case falls to default and reads as "P2P".
            default: return "P2P";
        }
    }
}
