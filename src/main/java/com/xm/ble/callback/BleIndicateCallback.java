package com.xm.ble.callback;

import com.xm.ble.exception.BleException;

/**
 * Indications of one characteristic: whether they were turned on, then each value received.
 */
public abstract class BleIndicateCallback {

    public abstract void onIndicateSuccess();

    public abstract void onIndicateFailure(BleException exception);

    public abstract void onCharacteristicChanged(byte[] data);
}
