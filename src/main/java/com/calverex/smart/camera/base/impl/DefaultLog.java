/*
 * ILog that passes each level on to the matching method of L unless logging has been switched off.
 * The flag starts enabled and is changed only through setLogEnabled.
 */
package com.calverex.smart.camera.base.impl;

import android.annotation.SuppressLint;

import com.calverex.smart.android.common.utils.L;
import com.calverex.smart.camera.base.api.ILog;

@SuppressLint({})
public class DefaultLog implements ILog {
    // A plain, unsynchronized field, so a change made on one thread is not guaranteed to be seen
    // at once by logging on another.
    private boolean enabled = true;

    @Override
    public void d(String tag, String msg) {
        if (!enabled) return;
        L.d(tag, msg);
    }

    @Override
    public void e(String tag, String msg) {
        if (!enabled) return;
        L.e(tag, msg);
    }

    @Override
    public void i(String tag, String msg) {
        if (!enabled) return;
        L.i(tag, msg);
    }

    @Override
    public void setLogEnabled(boolean isEnabled) {
        this.enabled = isEnabled;
    }

    @Override
    public void v(String tag, String msg) {
        if (!enabled) return;
        L.v(tag, msg);
    }

    @Override
    public void w(String tag, String msg) {
        if (!enabled) return;
        L.w(tag, msg);
    }

    // This overload also passes the throwable along, so the stack trace is kept.
    @Override
    public void e(String tag, String msg, Throwable t) {
        if (!enabled) return;
        L.e(tag, msg, t);
    }
}
