// Stand-in for a class of the device-cloud SDK (its core is not part of this app): how a BLE scan
// is to run (the kinds of device looked for, whether repeats are filtered, its time in ms).
package com.calverex.smart.android.ble.api;

import java.util.ArrayList;
import java.util.List;

public class LeScanSetting {
    private final List<ScanType> scanTypeList = new ArrayList<>();
    private boolean repeatFilter;
    private long timeout;

    public LeScanSetting(List<ScanType> scanTypeList, boolean repeatFilter, long timeout) {
        this.scanTypeList.addAll(scanTypeList);
        this.repeatFilter = repeatFilter;
        this.timeout = timeout;
    }

    public java.util.List<ScanType> getScanTypeList() { return scanTypeList; }
    public boolean isRepeatFilter() { return repeatFilter; }
    public long getTimeout() { return timeout; }

    /** Gathers the kinds of device looked for and the scan's time in ms. */
    public static class Builder {
        private final List<ScanType> scanTypeList = new ArrayList<>();
        private long timeout;

        public Builder setTimeout(long timeout) { this.timeout = timeout; return this; }
        public Builder addScanType(ScanType scanType) { scanTypeList.add(scanType); return this; }
        public LeScanSetting build() { return new LeScanSetting(scanTypeList, false, timeout); }
    }
}
