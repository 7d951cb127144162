package com.xm.xm_log_lib.sdk_stat;

import android.content.Context;

/**
 * What the MQTT side tells the stat reports: a context and the page in front.
 */
public interface SDKMqttListener {
    Context getContext();

    String getActivityName();
}
