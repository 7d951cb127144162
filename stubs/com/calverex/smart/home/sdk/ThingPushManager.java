// Stand-in for the device-cloud SDK's push registration: keeps the signed-in user's push token and provider in memory; no cloud sends pushes to this host.
package com.calverex.smart.home.sdk;

import com.calverex.smart.sdk.api.IResultCallback;
import java.util.LinkedHashMap;
import java.util.Map;

public class ThingPushManager {
    static final Map<String, String> tokens = new LinkedHashMap<>();

    public void registerDevice(String token, String pushProvider, IResultCallback callback) {
        if (!ThingHomeSdk.signedIn(callback::onError)) return;
        tokens.put(pushProvider, token);
        ThingHomeSdk.post(callback::onSuccess);
    }
}
