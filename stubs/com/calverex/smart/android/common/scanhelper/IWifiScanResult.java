// Stand-in for a class of the device-cloud SDK (its core is not part of this app).
package com.calverex.smart.android.common.scanhelper;

public class IWifiScanResult<T> {
    public void onResult(java.util.List<Object> p0) {}
}
