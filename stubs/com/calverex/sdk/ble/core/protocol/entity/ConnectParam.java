// Stand-in for a class of the device-cloud SDK (its core is not part of this app).
package com.calverex.sdk.ble.core.protocol.entity;

public class ConnectParam {
    public String uuid;
}
