/*
 * Abstract scan listener: subclasses must handle scan start, each scanned device and the final
 * result list, while onLeScan is an optional hook that does nothing.
 */
package com.xm.ble.callback;

import com.xm.ble.ScanProgressListener;
import com.xm.ble.data.BleDevice;

import java.util.List;

public abstract class BleScanCallback implements ScanProgressListener {
    @Override
    public abstract void onScanStarted(boolean success);

    @Override
    public abstract void onScanning(BleDevice bleDevice);

    public abstract void onScanFinished(List<BleDevice> scanResultList);


    public void onLeScan(BleDevice bleDevice) {

    }
}
