/*
 * Loads the native openh264 and ThingVideoCodecSDK libraries through the toolkit's library loader,
 * and skips the load once one has succeeded. Either init overload triggers it, and the Context
 * overload first stores the context in the public static field.
 */
package com.calverex.smart.videocodec;

import android.content.Context;

import androidx.annotation.Keep;

import com.calverex.smart.avlogger.toolkit.ToolKit;
import com.calverex.smart.avlogger.toolkit.api.ILibLoader;

@Keep
public class VideoCodecManager{

    private static final String TAG = "VideoCodecManager";

    private static volatile boolean mIsLibLoaded = false;

    public static Context appContext;

    public static void init()
    {
        loadLibraries();
    }

    private static void loadLibraries() {

        ToolKit.L().i(TAG, "loadLibrary videoCodecSDK libs");
        if (mIsLibLoaded) {
            return;
        }
        try {

            ILibLoader libLoader = ToolKit.ILibLoader();

            libLoader.loadLibrary("openh264");

            libLoader.loadLibrary("ThingVideoCodecSDK");

            mIsLibLoaded = true;

        } catch (Exception e) {
            ToolKit.L().e(TAG, "loadLibrary failed :" + e.getMessage());
            // A failed load leaves the flag false, so a later init call tries both libraries
            // again.
            mIsLibLoaded = false;
            return;
        }
    }

    public static void init(Context context)
    {
        appContext = context;
        loadLibraries();
    }
}
