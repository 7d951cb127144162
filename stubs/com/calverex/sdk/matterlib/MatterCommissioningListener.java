// Stand-in for a class of the device-cloud SDK (its core is not part of this app).
package com.calverex.sdk.matterlib;

public interface MatterCommissioningListener {
    void onDeviceAttestationFailed(long p0, long p1, int p2);
    void onCommissioningComplete(long p0, int p1);
    void onCommissioningStatusUpdate(long p0, java.lang.String p1, int p2);
    void onConnectNetworkResponse(long p0, int p1, java.lang.String p2);
    void onPairingComplete(int p0);
    void onReadCommissioningInfo(int p0, int p1, int p2, int p3);
    void onError(java.lang.String p0, java.lang.String p1);
}
