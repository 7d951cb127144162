// Stand-in for a class of the device-cloud SDK (its core is not part of this app).
package com.calverex.smart.sdk.api;

public interface MatterDevicePairCallback {
    void matterPairSuccess(Object p0);
    void onError(java.lang.String p0, java.lang.String p1);
}
