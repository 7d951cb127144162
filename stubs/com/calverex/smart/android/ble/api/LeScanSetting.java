// Stand-in for a class of the device-cloud SDK (its core is not part of this app).
package com.calverex.smart.android.ble.api;

public class LeScanSetting {
    public java.util.List<ScanType> getScanTypeList() { return null; }
    public boolean isRepeatFilter() { return false; }
    public Object getTimeout() { return null; }
}
