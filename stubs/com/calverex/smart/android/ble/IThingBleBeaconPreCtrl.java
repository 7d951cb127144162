// Stand-in for a class of the device-cloud SDK (its core is not part of this app): controls a BLE
// beacon device before it is paired (flash, on, off, reverse, raw data); each command answers a
// result code.
package com.calverex.smart.android.ble;

import com.calverex.smart.android.ble.api.ScanDeviceBean;

public interface IThingBleBeaconPreCtrl {
    boolean supportPreCtrl(ScanDeviceBean bean);
    int flash(ScanDeviceBean bean, int times, long timeout);
    int off(ScanDeviceBean bean, long timeout);
    int on(ScanDeviceBean bean, long timeout);
    int reverse(ScanDeviceBean bean, long timeout);
    int sendData(ScanDeviceBean bean, byte[] data, long timeout);
}
