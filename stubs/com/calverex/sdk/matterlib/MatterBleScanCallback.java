// Stand-in for a class of the device-cloud SDK (its core is not part of this app): what a Matter
// BLE scan reports.
package com.calverex.sdk.matterlib;

public interface MatterBleScanCallback {
    void onDeviceFound(com.calverex.sdk.blescan.ScanLeBean scanLeBean, int discriminator);

    void onScanFailed(int errorCode);
}
