/*
 * Describes one camera link log entry: a level, trace id, event type, error code and module type,
 * filled through chained setters and turned into a key-value map by getLogMap. The string
 * constants give the module and event type values defined here, grouped into connect, playback,
 * preview and playback-date steps. Level starts at LEVEL_INFO unless setLevel changes it.
 */
package com.calverex.smart.android.camera.sdk.bean;

import androidx.annotation.Keep;

import java.util.HashMap;
import java.util.Map;

@Keep
public class CameraLinkLogBean {
    // 日志等级：信息
    public static final int LEVEL_INFO = 2;
    // 日志等级：错误
    public static final int LEVEL_ERROR = 4;

    // 模块类型：预览
    public static final String MODULE_TYPE_PREVIEW = "preview";
    // 模块类型：回放
    public static final String MODULE_TYPE_PLAYBACK = "playback";
    // 模块类型：云存储
    public static final String MODULE_TYPE_CLOUD = "cloudstorage";

    // 获取连接配置
    public static final String TYPE_APP_CONNECT_GETCONFIG = "app_connect_getconfig";
    // 获取连接配置成功
    public static final String TYPE_APP_CONNECT_GETCONFIG_SUCCESS = "app_connect_getconfig_success";
    // 获取连接配置失败
    public static final String TYPE_APP_CONNECT_GETCONFIG_FAIL = "app_connect_getconfig_fail";
    // 开始连接
    public static final String TYPE_APP_CONNECT_START = "app_connect_start";
    // 设备创建
    public static final String TYPE_APP_CONNECT_CREATE_DEVICE = "app_connect_create_device";
    // 连接成功
    public static final String TYPE_APP_CONNECT_SUCCESS = "app_connect_success";
    // 连接失败
    public static final String TYPE_APP_CONNECT_FAIL = "app_connect_fail";
    // 复用连接
    public static final String TYPE_APP_CONNECT_REUSE = "app_connect_reuse";
    // 会话变更
    public static final String TYPE_APP_CONNECT_SESSION_CHANGE = "app_connect_session_change";
    // 断开连接
    public static final String TYPE_APP_CONNECT_DISCONNECT = "app_connect_disconnect";

    // 准备回放
    public static final String TYPE_APP_PLAYBACK_START = "app_playback_start";
    // 准备回放成功
    public static final String TYPE_APP_PLAYBACK_SUCCESS = "app_playback_success";
    // 准备回放失败
    public static final String TYPE_APP_PLAYBACK_FAIL = "app_playback_fail";
    // 停止回放
    public static final String TYPE_APP_PLAYBACK_STOP = "app_playback_stop";
    // 回放模式
    public static final String TYPE_APP_PLAYBACK_MODE = "app_playback_mode";
    // 播放下一分片
    public static final String TYPE_APP_PLAYBACK_FRAGMENT_NEXT = "app_playback_fragment_next";
    // SDK 回放结束
    public static final String TYPE_APP_PLAYBACK_SDK_OVER = "app_playback_sdk_over";
    // 分片播放结束
    public static final String TYPE_APP_PLAYBACK_FRAGMENT_OVER = "app_playback_fragment_over";

    // 准备直播
    public static final String TYPE_APP_PREVIEW_START = "app_preview_start";
    // 准备直播成功
    public static final String TYPE_APP_PREVIEW_SUCCESS = "app_preview_success";
    // 准备直播失败
    public static final String TYPE_APP_PREVIEW_FAIL = "app_preview_fail";
    // 停止直播
    public static final String TYPE_APP_PREVIEW_STOP = "app_preview_stop";

    // 获取日期
    public static final String TYPE_APP_PLAYBACK_GET_DATE = "app_playback_get_date";
    // 获取日期失败
    public static final String TYPE_APP_PLAYBACK_GET_DATE_FAIL = "app_playback_get_date_fail";
    // 根据日期获取数据
    public static final String TYPE_APP_PLAYBACK_GET_DATA_BYDAY = "app_playback_get_data_byday";
    // 根据日期获取数据失败
    public static final String TYPE_APP_PLAYBACK_GET_DATA_BYDAY_FAIL = "app_playback_get_data_byday_fail";

    /**
     * Defaults to info, so entries built without setLevel count as info level.
     */
    private int level = LEVEL_INFO;
    private String traceId;
    private String type;
    private String errorCode;
    private String moduleType;

    public String getErrorCode() {
        return errorCode;
    }

    public int getLevel() {
        return level;
    }

    /**
     * Builds a new map with five keys on every call. The timestamp is taken at call time, not when
     * the bean was filled, so two calls can give different t values. Level and module type are not
     * put in the map. For example, setType(TYPE_APP_CONNECT_START).setTraceId("abc") followed by
     * getLogMap() gives p=app_connect_start, tid=abc, pt=Android, t=current milliseconds and
     * arc=null, since HashMap keeps null values for unset fields.
     */
    public Map<String, String> getLogMap() {
        HashMap<String, String> map = new HashMap<>();
        String time = System.currentTimeMillis() + "";
        map.put("t", time);
        map.put("p", type);
        map.put("tid", traceId);
        map.put("arc", errorCode);
        map.put("pt", "Android");
        return map;
    }

    public String getModuleType() {
        return moduleType;
    }

    public String getTraceId() {
        return traceId;
    }

    public String getType() {
        return type;
    }

    /**
     * Each setter returns this, so calls chain, e.g. new
     * CameraLinkLogBean().setType(...).setErrorCode(...).
     */
    public CameraLinkLogBean setErrorCode(String errorCode) {
        this.errorCode = errorCode;
        return this;
    }

    /**
     * Takes any int; nothing limits it to LEVEL_INFO or LEVEL_ERROR.
     */
    public CameraLinkLogBean setLevel(int level) {
        this.level = level;
        return this;
    }

    /**
     * Accepts any string; the MODULE_TYPE_ constants are the values defined here.
     */
    public CameraLinkLogBean setModuleType(String moduleType) {
        this.moduleType = moduleType;
        return this;
    }

    public CameraLinkLogBean setTraceId(String traceId) {
        this.traceId = traceId;
        return this;
    }

    /**
     * Becomes the p entry in getLogMap; the TYPE_APP_ constants are the values defined here.
     */
    public CameraLinkLogBean setType(String type) {
        this.type = type;
        return this;
    }
}
