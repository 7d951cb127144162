package com.xm.ble.callback;

import com.xm.ble.exception.BleException;

/**
 * Result of reading a connected device's signal strength.
 */
public abstract class BleRssiCallback {

    public abstract void onRssiSuccess(int rssi);

    public abstract void onRssiFailure(BleException exception);
}
