/*
 * Abstract base that lets subclasses carry an Android Handler and a String key through plain
 * getters and setters.
 */
package com.xm.ble;

import android.os.Handler;

/**
 * 持有handler和key
 */
public abstract class HandlerKeyHolder {

    public Handler getHandler() {
        return handler;
    }

    public String getKey() {
        return key;
    }

    private Handler handler;
    private String key;

    public void setHandler(Handler handler) {
        this.handler = handler;
    }


    public void setKey(String key) {
        this.key = key;
    }
}
