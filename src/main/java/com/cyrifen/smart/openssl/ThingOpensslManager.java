/*
 * Loads the crypto and ssl native libraries once through the ToolKit loader, with init as the only
 * public entry, synchronized so that concurrent callers run the load in turn.
 */
package com.cyrifen.smart.openssl;

import androidx.annotation.Keep;

import com.calverex.smart.avlogger.toolkit.ToolKit;

@Keep
public class ThingOpensslManager {

    private static final String TAG = "ThingOpensslManager";
    private static volatile boolean mIsLibLoaded = false;

    public static synchronized void init() {
        loadLibraries();
    }

    private static void loadLibraries() {
        ToolKit.L().i(TAG, "loadLibrary openssl libs");
        // An exception during loading is logged and leaves the flag false, so a later init tries
        // both libraries again.
        if (!mIsLibLoaded) {
            try {
                ToolKit.ILibLoader().loadLibrary("crypto.1.1");
                ToolKit.ILibLoader().loadLibrary("ssl.1.1");
                mIsLibLoaded = true;
            } catch (Exception e) {
                ToolKit.L().e(TAG, "loadLibrary failed :" + e.getMessage());
                mIsLibLoaded = false;
            }
        }
    }
}
