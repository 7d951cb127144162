// Stand-in for a class of the device-cloud SDK (its core is not part of this app).
package com.calverex.smart.android.ble.api;

public interface BleScanResponse {
    void onResult(ScanDeviceBean bean);
}
