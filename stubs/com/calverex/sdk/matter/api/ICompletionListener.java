// Stand-in for a class of the device-cloud SDK (its core is not part of this app): what a Matter
// commissioning (MatterCommissioner) reports to its owner.
package com.calverex.sdk.matter.api;

public interface ICompletionListener {
    void onCommissioningComplete(long nodeId, int errorCode);

    void onSendNOC(long nodeId);

    void onDeviceAttestationFailed(long devicePtr, long errorCode, int reason);

    void onError(String errorCode, String errorMessage);

    void onReadCommissioningInfo(int vendorId, int productId, int wifiEndpointId, int threadEndpointId);
}
