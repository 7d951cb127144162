// Stand-in for a class of the device-cloud SDK (its core is not part of this app): a cloud camera
// request's result handed to the caller's callback (the cloud client fails every request, so a
// reply reaches the callback as its error).
package com.calverex.smart.camera.ipccamerasdk.cloud;

import com.calverex.smart.android.network.http.BusinessResponse;
import com.calverex.smart.home.sdk.callback.IThingResultCallback;

public class ThingCloudCamera$pbbppqb {
    /** Hands a failed reply's error to the callback. */
    public static void bdpdqbp(BusinessResponse response, IThingResultCallback callback) {
        callback.onError(response.getErrorCode(), response.getErrorMsg());
    }
}
