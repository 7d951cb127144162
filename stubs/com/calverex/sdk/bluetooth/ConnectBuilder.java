// Stand-in for a class of the device-cloud SDK (its core is not part of this app).
package com.calverex.sdk.bluetooth;

public class ConnectBuilder {
    public com.calverex.sdk.ble.core.protocol.entity.ConnectOpt getConnectOpt() { return null; }
    public com.calverex.sdk.ble.core.protocol.entity.ConnectParam getConnectParam() { return null; }
}
