// Stand-in for a class of the device-cloud SDK (its core is not part of this app): hears how a
// firmware upgrade task goes.
package com.calverex.sdk.device;

public interface UpgradeCallback {
    void onSuccess(int firmWareType);

    void onFailure(int firmWareType, String code, String errorMsg);

    void onProgress(int firmWareType, int progress, int remainingTime);
}
