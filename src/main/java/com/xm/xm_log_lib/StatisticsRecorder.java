/*
 * Adds report() and putField, taking an integer id and a value, to DeviceInfoProvider.
 */
package com.xm.xm_log_lib;

public interface StatisticsRecorder extends DeviceInfoProvider {
    void report();

    void putField(int _id, Object value);
}
