/*
 * Exception that carries a GATT status value on top of a fixed BleException code and message.
 * setGattStatus returns this for chaining, and toString puts the status before the parent's text.
 */
package com.xm.ble.exception;

import MessageFormatter.LogMessageBuilder;

public class GattException extends BleException {

    private int gattStatus;

    public GattException(int gattStatus) {
        super(101, "Gatt Exception Occurred! ");
        this.gattStatus = gattStatus;
    }

    public int getGattStatus() {
        return gattStatus;
    }

    public GattException setGattStatus(int gattStatus) {
        this.gattStatus = gattStatus;
        return this;
    }

    @Override
    public String toString() {
        return LogMessageBuilder.newBuilder("GattException{gattStatus=").append(gattStatus).append("} ").append(super.toString()).toString();
    }
}
