// Stand-in for a class of the device-cloud SDK (its core is not part of this app): hears one BLE
// scan request's start, found devices, stop (its time is up) and cancel (it was removed).
package com.calverex.sdk.blescan;

public abstract class LeScanResponse {
    public abstract void onDeviceFounded(ScanLeBean scanLeBean);
    public abstract void onScanStart();
    public abstract void onScanStop();
    public abstract void onScanCancel();
}
