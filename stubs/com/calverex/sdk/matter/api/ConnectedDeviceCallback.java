// Stand-in for a class of the device-cloud SDK (its core is not part of this app): the outcome of
// asking for a connected (operational) Matter device.
package com.calverex.sdk.matter.api;

public interface ConnectedDeviceCallback {
    void onDeviceConnected(long devicePointer);

    void onConnectionFailure(long nodeId, String error);
}
