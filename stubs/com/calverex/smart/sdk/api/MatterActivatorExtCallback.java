// Stand-in for a class of the device-cloud SDK (its core is not part of this app): a Matter
// commissioning callback that also hears each stage the commissioning reaches.
package com.calverex.smart.sdk.api;

public interface MatterActivatorExtCallback extends MatterActivatorCallback {
    void onCommissioningStatusUpdate(int stage);
}
