package com.xm.ble;

import com.xm.ble.data.BleDevice;

/**
 * Progress of a scan: whether it started, then each device found.
 */
public interface ScanProgressListener {

    void onScanStarted(boolean success);

    void onScanning(BleDevice bleDevice);
}
