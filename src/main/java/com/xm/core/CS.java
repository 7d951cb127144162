/*
 * Holds shared constants for statistics reporting: a base address and three action names, key
 * names for report fields, Chinese display labels in NodeInfo, numeric codes in NodeCode, and the
 * Node_Type categories. Nothing here has behavior; other code reads these fields to build and tag
 * reports. The String fields are public static but not final, so any code can reassign them at
 * runtime, and they are not compile-time constants. The NodeCode ints are final constants, so they
 * are inlined into callers and can serve as switch case labels.
 */
package com.xm.core;

public class CS {

    /**
     * Not final, so a caller can replace this base address before a request is built; readers get
     * whatever value was last assigned.
     */
    public static String http_url = "https://stats.example:9443";
    /**
     * Each of the three http_actint_ values spells the same text as its own field-name suffix.
     */
    public static String http_actint_SDKRunStateEvent = "SDKRunStateEvent";
    public static String http_actint_APPStatistics = "APPStatistics";
    public static String http_actint_SDKStatisticsP2P = "SDKStatisticsP2P";

    /**
     * Every key value in this group and the next spells the same text as its field name, so the
     * string sent matches the name used in code.
     */
    public static String did = "did";
    public static String timestamp = "timestamp";
    public static String sTime = "sTime";
    public static String eTime = "eTime";
    public static String node = "node";
    public static String run_state = "run_state";
    public static String product = "product";
    public static String region = "region";
    public static String child_product = "child_product";
    public static String child_sn = "child_sn";
    public static String devices = "devices";
    public static String mType = "mType";

    public static String properties = "properties";
    public static String event_type = "event_type";
    public static String payload = "payload";
    public static String sn = "sn";

    /**
     * Nothing in this class links a label to a code, so any pairing with NodeCode comes only from
     * the code that uses both.
     */
    public static class NodeInfo {


        public static String Node_MQTT_Night_Vision_auto = "夜视功能 自动";
        public static String Node_MQTT_Night_Vision_open = "夜视功能 打开";
        public static String Node_MQTT_Night_Vision_close = "夜视功能 关闭";
        public static String Node_MQTT_Night_Vision_led = "夜视功能 补光灯开";

        public static String Node_MQTT_alert_30 = "声音告警";
        public static String Node_MQTT_alert_31 = "声光告警";
        public static String Node_MQTT_light_20 = "白光灯功能";
        public static String Node_MQTT_feeding_70 = "喂食";
        public static String Node_MQTT_respond_50 = "快捷回复功能";
        public static String Node_MQTT_follow_110 = "PTZ跟随";

        public static String Node_Net_Mobile = "移动网络";
        public static String Node_Net_None = "无网络";
        public static String Node_Net_Wifi = "wifi网络";

        public static String Node_P2p_disconnect_user = "用户断开P2P";
        public static String Node_P2p_Close_talk = "关闭对讲";
        public static String Node_P2p_Close_audio = "关闭音频流";
        public static String Node_P2p_Close_video = "关闭视频流";
        public static String Node_P2p_Start_playback_result = "录像回放结果";
        public static String Node_P2p_Start_playback = "录像回放";
        public static String Node_P2p_Homebase_live_close = "关闭多路视频直播";
        public static String Node_P2p_Homebase_live_open = "开启多路视频直播";
        public static String Node_P2p_Ptz = "PTZ操作";
        public static String Node_P2p_Wifi_signal = "wifi信号";
        public static String Node_P2p_Open_talk_result = "开启对讲结果";
        public static String Node_P2p_Open_talk = "开启对讲";
        public static String Node_P2p_Start_audio_result = "开启音频流结果";
        public static String Node_P2p_Start_audio = "开启音频流";
        public static String Node_P2p_Start_video_result = "开启视频流结果";
        public static String Node_P2p_Start_video = "开启视频流";
        public static String Node_P2p_Start_login_fail = "登录失败";
        public static String Node_P2p_Start_login_ed = "登录成功";
        public static String Node_P2p_Start_login = "开始登录";
        public static String Node_P2p_Connect_mode = "连接模式";
        public static String Node_P2p_Connect_result = "连接结果";
        public static String Node_P2p_Start_connect = "开始连接";
        public static String Node_P2p_Disconnect = "断开连接";
        public static String Node_P2p_Lose_frame_count = "丢帧统计";
        public static String Node_P2p_Video_no_stream = "10秒无视频流";
        public static String Node_P2p_frame_rote = "帧率";
        public static String Node_P2p_Bit_count = "码率";
        public static String Node_P2p_Video_i_frame = "视频I帧";
        public static String Node_P2p_Heartbeat = "心跳";
    }

    /**
     * Codes fall into disjoint ranges: mqtt codes 10 to 110, P2P codes 10000 to 10023, video codes
     * 20000 to 20004 and network codes 30000 to 30002. A code's magnitude therefore tells its
     * group, and no value repeats.
     */
    public static class NodeCode {

        public static final int node_mqtt_night_vision_10 = 10;//夜视功能
        public static final int node_mqtt_night_vision_11 = 11;//夜视功能
        public static final int node_mqtt_night_vision_12 = 12;
        public static final int node_mqtt_light_20 = 20;//白光灯
        public static final int node_mqtt_alert_30 = 30;//声音告警
        public static final int node_mqtt_alert_31 = 31;
        public static final int node_mqtt_respond_50 = 50;
        public static final int node_mqtt_feeding_70 = 70;
        public static final int node_mqtt_follow_110 = 110;

        /**
         * Declared out of numeric order: mobile is 30000 and wifi is 30001, so code that sorts or
         * compares by value sees mobile first.
         */
        public static final int node_net_wifi = 30001;//wifi网络
        public static final int node_net_mobile = 30000;//移动网络
        public static final int node_net_none = 30002;

        /**
         * The twenty-four P2P codes run from 10000 to 10023 without gaps, so a range check of
         * 10000..10023 covers exactly this group.
         */
        public static final int node_p2p_start_connect = 10000;
        public static final int node_p2p_disconnect = 10001;//断开P2p
        public static final int node_p2p_connect_result = 10002;
        public static final int node_p2p_connect_mode = 10003;//连接模式
        public static final int node_p2p_start_login = 10004;
        public static final int node_p2p_start_login_ed = 10005;
        public static final int node_p2p_start_login_fail = 10006;
        public static final int node_p2p_start_video = 10007;//开启视频
        public static final int node_p2p_start_video_result = 10008; //视频结果
        public static final int node_p2p_start_audio = 10009; //开启音频
        public static final int node_p2p_start_audio_result = 10010;
        public static final int node_p2p_heartbeat = 10011;
        public static final int node_p2p_close_video = 10012;//关闭视频
        public static final int node_p2p_close_audio = 10013;//关闭音频
        public static final int node_p2p_open_talk = 10014; //开启对讲
        public static final int node_p2p_close_talk = 10015;//关闭对讲
        public static final int node_p2p_open_talk_result = 10016;
        public static final int node_p2p_wifi_signal = 10017;
        public static final int node_p2p_ptz = 10018;//p2p PTZ
        public static final int node_p2p_homebase_live_open = 10019;//HomeBase Live Open
        public static final int node_p2p_homebase_live_close = 10020;//HomeBase Live Close
        public static final int node_p2p_start_playback = 10021;//Play back
        public static final int node_p2p_start_playback_result = 10022;
        public static final int node_p2p_node_p2p_disconnect_user_10023 = 10023;


        /**
         * Video codes run from 20000 to 20004 with no gaps.
         */
        public static final int node_video_video_i_frame = 20000;
        public static final int node_video_video_no_stream = 20001;
        public static final int node_video_bit_count = 20002;
        public static final int node_video_lose_frame_count = 20003;
        public static final int node_video_frame_rate = 20004;

    }

    /**
     * An enum's ordinal follows declaration order, so reordering these five constants changes
     * ordinal() and compareTo results for any code that relies on them.
     */
    public enum Node_Type {
        TYPE_HTTP,
        TYPE_MQTT,
        TYPE_Stream,
        TYPE_Network,
        TYPE_P2P
    }
}
