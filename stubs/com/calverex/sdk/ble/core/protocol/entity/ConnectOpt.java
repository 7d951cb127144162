// Stand-in for a class of the device-cloud SDK (its core is not part of this app): how to reach a
// BLE device, by its address.
package com.calverex.sdk.ble.core.protocol.entity;

public class ConnectOpt {
    private String address;

    public String getAddress() { return address; }
    public void setAddress(String address) { this.address = address; }
}
