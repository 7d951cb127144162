/*
 * Adds numbered field writes and a timestamp read to DeviceInfoProvider.
 */
package com.xm.xm_log_lib;

public interface ReportSink extends DeviceInfoProvider{

    void putField(int field, Object value);

    long getTimestamp();
}
