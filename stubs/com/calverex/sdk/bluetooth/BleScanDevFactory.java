// Stand-in for a class of the device-cloud SDK (its core is not part of this app).
package com.calverex.sdk.bluetooth;

public class BleScanDevFactory {
    public static com.calverex.sdk.ble.core.bean.BLEScanDevBean createScanDevBean(java.lang.Object p0, java.lang.Object p1, java.lang.Object p2, java.lang.Object p3) { return null; }
}
