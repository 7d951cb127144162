// Stand-in for a class of the device-cloud SDK (its core is not part of this app).
package com.calverex.smart.bizbundle.initializer;

import android.content.Context;

/** The SDK's business bundles (none here) hear of sign-in and sign-out: nothing to tell. */
public class BizBundleInitializer {
    public static void onLogin() {
    }

    public static void onLogout(Context context) {
    }
}
