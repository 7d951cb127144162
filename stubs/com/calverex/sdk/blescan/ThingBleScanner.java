// Stand-in for a class of the device-cloud SDK (its core is not part of this app).
package com.calverex.sdk.blescan;

public class ThingBleScanner {
    public static ThingBleScanner newInstance(java.lang.Object p0) { return null; }
    public void addScanRequest(com.calverex.sdk.blescan.ScanRequest p0) {}
    public void removeScanRequest(com.calverex.sdk.blescan.ScanRequest p0) {}
}
