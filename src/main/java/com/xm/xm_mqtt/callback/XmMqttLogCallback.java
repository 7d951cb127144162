package com.xm.xm_mqtt.callback;

/**
 * Receives the MQTT client's log lines when logging is handed to the app.
 */
public interface XmMqttLogCallback {
    void onLog(String tag, String msg);
}
