// Stand-in for a class of the device-cloud SDK (its core is not part of this app): the BLE scan for
// commissionable Matter devices. This host has no Bluetooth LE, so a scan fails at once and says so
// (the platform's "feature unsupported" scan failure).
package com.calverex.sdk.matter.discover.ble;

import android.bluetooth.le.ScanCallback;

public class ThingMatterBleScanManager {
    public static final ThingMatterBleScanManager INSTANCE = new ThingMatterBleScanManager();

    public void startScan(long timeout, com.calverex.sdk.matterlib.MatterBleScanCallback callback) {
        if (callback != null) {
            callback.onScanFailed(ScanCallback.SCAN_FAILED_FEATURE_UNSUPPORTED);
        }
    }

    public void stopScan() {}
}
