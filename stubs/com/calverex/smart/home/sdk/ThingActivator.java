// Stand-in for the device-cloud SDK's activator entry: hands out a fresh pairing token for a home of the signed-in user,
// and the multi-mode (BLE) and camera (QR code) activators; it remembers the home each token was made for.
package com.calverex.smart.home.sdk;

import com.calverex.smart.sdk.api.IThingActivatorGetToken;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

public class ThingActivator {
    private static final Map<String, Long> TOKEN_HOMES = new ConcurrentHashMap<>();

    /** The home a pairing token was handed out for, or null. */
    public static Long homeOf(String token) { return token == null ? null : TOKEN_HOMES.get(token); }

    public void getActivatorToken(long homeId, IThingActivatorGetToken callback) {
        if (!ThingHomeSdk.signedIn(callback::onFailure)) return;
        if (ThingHomeSdk.home(homeId) == null) {
            ThingHomeSdk.post(() -> callback.onFailure("HOME_NOT_EXIST", "home " + homeId + " not found"));
            return;
        }
        String token = UUID.randomUUID().toString().replace("-", "");
        TOKEN_HOMES.put(token, homeId);
        ThingHomeSdk.post(() -> callback.onSuccess(token));
    }

    public ThingMultiModeActivator newMultiModeActivator() { return new ThingMultiModeActivator(); }

    public com.calverex.smart.sdk.api.IThingCameraDevActivator newCameraDevActivator(com.calverex.smart.home.sdk.builder.ThingCameraActivatorBuilder builder) {
        return new com.calverex.smart.sdk.api.IThingCameraDevActivator(builder);
    }
}
