package com.xm.xm_log_lib.listener;

/**
 * Receives log data from SDKLog.
 */
public interface SDKLogCallback {
    void onLogData(String data);
}
