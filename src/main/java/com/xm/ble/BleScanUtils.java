package com.xm.ble;

import com.xm.ble.utils.BleLog;

/**
 * Scan-and-connect mode: the scan result goes to the connect step rather than to the scan
 * callback. The connection to the first device found is made by BleScanManager when the scan
 * ends; here the hand-over is only logged.
 */
public final class BleScanUtils {

    public static void handleScanAndConnect(ScanProgressListener callback) {
        BleLog.i("scan and connect: result kept for the connect step, callback=" + callback);
    }
}
