// Stand-in for a class of the device-cloud SDK (its core is not part of this app): asks the cloud
// for a reset device's key; there is no cloud here, so the answer is CLOUD_UNAVAILABLE.
package com.calverex.sdk.bluetooth;

import android.os.Handler;
import android.os.Looper;

import com.calverex.sdk.ble.core.connect.bean.ResetKeyBean;
import com.calverex.smart.android.network.Business;
import com.calverex.smart.android.network.http.BusinessResponse;

public class ResetKeyRequest {
    public void requestResetKey(String shortChain, String pid, Business.ResultListener<ResetKeyBean> listener) {
        BusinessResponse response = BusinessResponse.failure(null, Business.CLOUD_UNAVAILABLE, "the device cloud is not available");
        new Handler(Looper.getMainLooper()).post(() -> listener.onFailure(response, null, null));
    }
}
