/*
 * Receives log output as a tag and message pair.
 */
package com.jalvivia.xmapi.listener;

public interface XmHttpLogCallback {
    void onLog(String tag, String msg);
}
