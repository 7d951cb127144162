package com.valvodex.modular.utils;

import android.util.Log;

import androidx.annotation.NonNull;

import com.elvishew.xlog.Logger;
import com.elvishew.xlog.XLog;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

public class AppLog {
    public static void debug(@NonNull String msg) {
        log(Log.DEBUG, null, msg);
    }
    /**
     * Accepts null; log drops null messages without output.
     */
    public static void debugNullable(String msg) {
        log(Log.DEBUG, null, msg);
    }
    public static void warn(@NonNull String msg) {
        log(Log.WARN, null, msg);
    }
    public static void error(@NonNull String msg) {
        log(Log.ERROR, null, msg);
    }
    @Retention(RetentionPolicy.SOURCE)
    public @interface Level {

    }
    /**
     * Null messages are dropped. A non-null tag builds a one-off tagged logger; otherwise the
     * global XLog must already be initialized. Any failure prints its stack trace and falls back
     * to android.util.Log.
     */
    public static void log(@Level int level, String tag, String msg) {
        if (msg == null) return;
        try {
            if (tag != null) {
                Logger.Builder builder = new Logger.Builder();
                builder.tag(tag);
                builder.build().log(level, msg);
            } else {
                // XLog.log throws IllegalStateException when XLog is not initialized.
                XLog.log(level, msg);
            }
        } catch (Exception e) {
            e.printStackTrace();
            Log.println(level, tag, msg);
        }
    }
}
