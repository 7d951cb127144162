/*
 * Constants naming the JSON fields of the device stream's commands and replies, plus two static
 * switches that are not final. Other classes read and change those switches at runtime, and any
 * later reader in the process sees the change.
 */
package com.xm.sdk;

/**
 * Field names of the JSON commands and replies on the device stream, and stream switches.
 */
public class XMStreamConstant {
    public static final String CHANNEL = "channel";
    public static final String CAMERA_LIST = "camera_list";
    public static final String CTRL_TYPE = "ctrl_type";
    public static final String TYPE = "type";
    public static final String SN = "sn";
    public static final String URL = "url";
    public static final String USERNAME = "username";
    public static final String VERSION = "version";
    public static final String STATUS = "status";
    public static final String RESULT = "result";
    /**
     * Unlike its neighbours, this is a value, not a key: the text a reply's result field carries
     * on success.
     */
    public static final String RESULT_OK = "ok";
    public static final String ERRNO = "errno";
    public static final String SIGNAL_RSSI = "signal_rssi";
    public static final String WIDTH = "width";
    public static final String HEIGHT = "height";
    public static final String RESOLUTION = "resolution";
    public static final String BITRATE = "bitrate";
    public static final String RATE = "rate";
    public static final String STREAM_TYPE = "stream_type";
    public static final String LINK_TYPE = "link_type";
    public static final String RELAY = "relay";
    public static final String START_TIME = "start_time";
    public static final String END_TIME = "end_time";
    public static final String PHOTO_MODE = "photo_mode";
    public static final String FOLDER = "folder";
    public static final String FILE_NAME = "file_name";
    public static final String FLAG = "flag";
    public static final String ENABLED = "enabled";

    /**
     * channelKey and snKey hold the same strings as CHANNEL and SN above, so either constant names
     * the same JSON field; changing one spelling without the other would split them.
     */
    public static final String channelKey = "channel";
    public static final String snKey = "sn";
    /**
     * seqKey and liveTypeKey have no uppercase counterpart in the list above.
     */
    public static final String seqKey = "seq";
    public static final String liveTypeKey = "live_type";
    /**
     * Name of the video keep-alive command; StreamApiBase picks it by the device's version.
     */
    public static String videoKeepAlive2Key = "videoKeepAlive_2";

    /**
     * Reads the resolution from I frames when true.
     */
    public static boolean enabled = false;
}
