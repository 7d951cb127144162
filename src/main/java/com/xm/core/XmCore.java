/*
 * Process-wide holder for an Android Context, a lazily created XmLogService and a switchable
 * logger. get() returns one shared instance. init must run before getContext returns anything but
 * null, and setLog must enable logging before log writes anything.
 */
package com.xm.core;

import android.content.Context;
import android.util.Log;

import com.xm.core.bean.CoreLogLevel;
import com.xm.core.service.XmLogService;
import com.xm.core.service.XmModuleBridge;

public class XmCore extends XmModuleBridge {

    private Context context;
    private static XmCore instance;
    private String logTag = "XmCore";
    private boolean logEnabled;
    private CoreLogLevel logLevel = CoreLogLevel.DEBUG;


    private XmLogService logService;

    /**
     * Synchronized so that two threads racing on the first call cannot each create an instance.
     */
    public static synchronized XmCore get() {
        if (instance == null) {
            instance = new XmCore();
        }
        return instance;
    }

    public XmCore() {

    }

    public Context getContext() {
        return context;
    }

    /**
     * After release the field is null, so the next call builds a fresh XmLogService.
     */
    public synchronized XmLogService getXmLogService() {
        if (logService == null) {
            logService = new XmLogService();
        }
        return logService;
    }


    public void init(Context context) {
        this.context = context;
    }


    public void release() {
        releaseXmLogService();
    }

    public void releaseXmLogService() {
        this.logService = null;
    }


    /**
     * A null level keeps the previous one, which is DEBUG by default.
     */
    public void setLog(boolean logEnabled, CoreLogLevel logLevel) {
        this.logEnabled = logEnabled;
        if (logLevel != null) {
            this.logLevel = logLevel;
        }
    }


    public void log(String msg) {
        if (!logEnabled) {
            return;
        }
        // The level chooses which android.util.Log method is called; it does not filter messages.
        // After setLog(true, WARN), log("x") calls Log.w("XmCore", "x").
        switch (logLevel) {
            case INFO:
                Log.i(logTag, msg);
                break;
            case WARN:
                Log.w(logTag, msg);
                break;
            case ERROR:
                Log.e(logTag, msg);
                break;
            case DEBUG:
                Log.d(logTag, msg);
                break;
            case VERBOSE:
                Log.v(logTag, msg);
                break;
            default:
                break;
        }
    }
}
