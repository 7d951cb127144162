/*
 * Holds the JSON key names and event type values used by the report builders and the header. The
 * fields are public, static and not final, so changing one at runtime changes the keys of later
 * reports.
 */
package com.xm.xm_log_lib;

public abstract class ReportKeys {
    /**
     * Keys of the P2P transport aggregation, plus the header's identity key.
     */
    public static String aggregationKey = "aggregation";
    public static String videoKey = "video";
    public static String audioKey = "audio";
    public static String keepAliveKey = "keepalive";
    public static String minKey = "min";
    public static String maxKey = "max";
    public static String avgKey = "avg";
    public static String frameTotalKey = "frame_total";
    public static String receiveBytesKey = "receive_bytes";
    public static String sendBytesKey = "send_bytes";
    public static String identityKey = "identity";

    /**
     * Keys of each entry in the function array; only the LAN builder writes the two body keys.
     */
    public static String functionKey = "function";
    public static String receiveStatusKey = "receive_status";
    public static String sendStatusKey = "send_status";
    public static String controlKey = "control";
    public static String describeKey = "describe";
    public static String receiveBodyKey = "receive_body";
    public static String sendBodyKey = "send_body";

    /**
     * Keys that ReportHeader sets inside the header object.
     */
    public static String headerKey = "header";
    public static String osKey = "os";
    public static String osVersionKey = "os_ver";
    public static String osModelKey = "os_model";
    public static String appIdKey = "app_id";
    public static String agentKey = "agent";
    public static String osManufacturerKey = "os_mfr";
    public static String versionKey = "version";

    /**
     * Top-level report keys and session property keys.
     */
    public static String eventTypeKey = "event_type";
    public static String pageKey = "page";
    public static String pageNameKey = "page_name";
    public static String propertiesKey = "properties";
    public static String sessionKey = "session";
    public static String startTimeKey = "start_time";
    public static String endTimeKey = "end_time";
    public static String durationKey = "duration";
    public static String deviceIdKey = "device_id";
    public static String macKey = "mac";
    public static String bleNameKey = "ble_name";

    /**
     * Extra session property keys written by the P2P builder.
     */
    public static String p2pKey = "p2p";
    public static String remoteKey = "remote";
    public static String productKey = "product";
    public static String wakeStatusKey = "wake_status";
    public static String wakeUpTimeKey = "wake_up_time";
    public static String durationConnectKey = "duration_connect";
    public static String modelKey = "model";

    /**
     * Values written under event_type: P2P by the P2P builder and LAN-UDP by the LAN builder.
     */
    public abstract static class ConnectionType {
        public static String p2pType = "P2P";
        public static String bleType = "BLE";
        public static String lanType = "LAN-UDP";
    }
}
