// Stand-in for a class of the device-cloud SDK (its core is not part of this app): the BLE
// "comm rod" connection flow built from a connect builder.
package com.calverex.sdk.bluetooth;

public class CommRodFlow extends CommFlow {
    private final ConnectBuilder builder;

    public CommRodFlow(ConnectBuilder builder) {
        this.builder = builder;
    }
}
