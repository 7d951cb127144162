/*
 * Abstract callback for BLE data writes, reporting per-packet write progress and write failure.
 */
package com.xm.ble;

import com.xm.ble.exception.BleException;

public abstract class BleDataCallback extends HandlerKeyHolder {
    public abstract void onWriteSuccess(int total, int current, byte[] justWrite);

    public abstract void onWriteFailure(BleException exception);
}
