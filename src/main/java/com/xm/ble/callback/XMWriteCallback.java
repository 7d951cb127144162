package com.xm.ble.callback;

import com.xm.ble.exception.BleException;

/**
 * Result of a write: success reports the page just sent and the page count.
 */
public abstract class XMWriteCallback {

    public abstract void onWriteSuccess(int current, int total);

    public abstract void onWriteFailure(BleException exception);
}
