package com.xm.xm_log_lib;

import com.xm.xm_log_lib.sdk_stat.FunBean;

/**
 * BLE report lifecycle: start a record, add its steps, build the report, then reset.
 */
public interface StatCollector {
    void startRecord(String bleName, String mac, String version);

    void addFunBean(FunBean bean);

    String buildReport(String deviceId);

    void reset();
}
