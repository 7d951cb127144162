// Stand-in for a class of the device-cloud SDK (its core is not part of this app): a cloud camera
// request's result handed to the caller's callback.
package com.calverex.smart.camera.ipccamerasdk.cloud;

import com.calverex.smart.home.sdk.callback.IThingResultCallback;

public class bdpdqbp {
    /** Hands the count the request gave to the callback. */
    public static void bdpdqbp(IThingResultCallback<Integer> callback, int count) {
        callback.onSuccess(count);
    }
}
