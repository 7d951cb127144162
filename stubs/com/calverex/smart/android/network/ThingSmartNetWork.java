// Stand-in for a class of the device-cloud SDK (its core is not part of this app): the network
// layer keeps the app key, secret and url provider it was initialised with.
package com.calverex.smart.android.network;

import android.content.Context;
import com.calverex.smart.android.base.provider.ApiUrlProvider;

public class ThingSmartNetWork {
    /** Whether the SDK runs for a partner's own app (its MQTT topics then start with the partner identity). */
    public static boolean mSdk;
    private static String appKey = "";
    private static String appSecret = "";
    private static ApiUrlProvider urlProvider;

    public static boolean needLogin(java.lang.String p0) { return false; }

    public static void initialize(Context context, String key, String secret, String platform, String sdkType,
                                  Object p5, Object p6, ApiUrlProvider provider) {
        appKey = key == null ? "" : key;
        appSecret = secret == null ? "" : secret;
        urlProvider = provider;
    }

    public static String getAppKey() { return appKey; }
    public static String getAppSecret() { return appSecret; }
    public static ApiUrlProvider getUrlProvider() { return urlProvider; }
}
