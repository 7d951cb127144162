/*
 * Forwards each log call to android.util.Log only while logEnabled is true. The flag starts false,
 * so nothing is written until setLogEnabled(true) is called.
 */
package com.calverex.smart.camera.v2;

import android.annotation.SuppressLint;

import com.calverex.smart.camera.toolkit.api.ILog;

@SuppressLint("all")
public class ToggleableLog implements ILog {

    public boolean logEnabled = false;

    @Override
    public void d(String tag, String msg) {
        // The flag is read on every call, so changing it affects the next message without
        // recreating the logger.
        if (!logEnabled) return;
        android.util.Log.d(tag, msg);
    }

    @Override
    public void e(String tag, String msg) {
        if (!logEnabled) return;
        android.util.Log.e(tag, msg);
    }

    @Override
    public void e(String tag, String msg, Throwable ex) {
        if (!logEnabled) return;
        android.util.Log.e(tag, msg, ex);
    }

    @Override
    public void i(String tag, String msg) {
        if (!logEnabled) return;
        android.util.Log.i(tag, msg);
    }

    @Override
    public void setLogEnabled(boolean enabled) {
        this.logEnabled = enabled;
    }

    @Override
    public void v(String tag, String msg) {
        if (!logEnabled) return;
        android.util.Log.v(tag, msg);
    }

    @Override
    public void w(String tag, String msg) {
        if (!logEnabled) return;
        android.util.Log.w(tag, msg);
    }

}
