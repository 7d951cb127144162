/*
 * Static logging helpers that build prefixed messages and send them to the ILog held by the
 * ThingIPCBase builder. Nothing is sent when that builder reports logging disabled. The simple d
 * and i methods prefix the message with "ThingCamera:". The structured i method builds a tagged
 * line instead.
 */
package com.calverex.smart.camera.base.log;

import android.text.TextUtils;
import android.util.Log;

import com.calverex.smart.camera.base.ThingIPCBase;
import com.calverex.smart.camera.base.api.ILog;

public class ThingCameraL {
    private static final String TAG = "ThingCamera";
    //log tag prefix for filter
    private static final String TAG_AUTO = "[auto]";

    public static void d(String tag, String msg) {
        log(Log.DEBUG, tag, TAG + ":" + msg);
    }

    public static void i(String tag, String msg) {
        log(Log.INFO, tag, TAG + ":" + msg);
    }

    /**
     * Example: extraTag "play", log "start", extra "x", longlog {"a"} gives
     * "[auto]ThingCamera_play:start_x:a". extra is added only when log is non-empty. Passing a
     * null varargs array makes the loop throw NullPointerException.
     */
    private static void log(int priority, String tag, String extraTag, String log, String extra, String... longlog) {
        StringBuilder logBuilder = new StringBuilder();
        logBuilder.append(TAG_AUTO);
        logBuilder.append(TAG);
        logBuilder.append("_").append(extraTag);
        if (!TextUtils.isEmpty(log)) {
            logBuilder.append(":").append(log);
            if (!TextUtils.isEmpty(extra)) {
                logBuilder.append("_").append(extra);
            }
        }
        for (String value: longlog) {
            logBuilder.append(":").append(value);
        }
        log(priority, tag, logBuilder.toString());
    }

    public static void i(String tag, String extraTag, String log, String extra, String... longlog) {
        log(Log.INFO, tag, extraTag, log, extra, longlog);
    }

    /**
     * Only ERROR, INFO and DEBUG are mapped to an ILog method. Any other priority falls through
     * the switch and is dropped.
     */
    private static void log(int priority, String tag, String message) {
        if (!ThingIPCBase.getBuilderInstance().isLogEnable()) return;
        ILog log = ThingIPCBase.getBuilderInstance().getLog();
        switch (priority) {
            case Log.ERROR:
                log.e(tag, message);
                break;
            case Log.INFO:
                log.i(tag, message);
                break;
            case Log.DEBUG:
                log.d(tag, message);
                break;
        }
    }
}
