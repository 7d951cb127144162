// Stand-in for a class of the device-cloud SDK (its core is not part of this app).
package com.calverex.sdk.bluetooth;

public class BleScanDevFactory {
    /** The SDK reads its devices' advertisement format here; no advertisement reaches the host, so none is read. */
    public static com.calverex.sdk.ble.core.bean.BLEScanDevBean createScanDevBean(String p0, String p1, int p2, byte[] p3) { return null; }
}
