// Stand-in for a class of the device-cloud SDK (its core is not part of this app): the outcome of
// a PASE connection to a Matter device.
package com.calverex.smart.sdk.api;

public interface MatterDevicePairCallback {
    void matterPairSuccess(com.calverex.smart.sdk.bean.EstablishResult establishResult);

    void onReadCommissioningInfo(int vendorId, int productId, int discriminator, int commissioningMode);

    void onError(String errorCode, String errorMessage);
}
