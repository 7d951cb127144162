// Stand-in for a class of the device-cloud SDK (its core is not part of this app).
package com.calverex.sdk.ble.core.scan;

public class BlueScanResponse {
    public void onScanStop(java.lang.String p0) {}
    public void onScanStart() {}
    public void onResult(com.calverex.sdk.ble.core.bean.BLEScanDevBean p0) {}
}
