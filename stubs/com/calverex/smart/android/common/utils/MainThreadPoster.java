// Stand-in for a class of the device-cloud SDK (its core is not part of this app): posts work to the main thread.
package com.calverex.smart.android.common.utils;

import android.os.Handler;
import android.os.Looper;

public class MainThreadPoster {
    public static final MainThreadPoster INSTANCE = new MainThreadPoster();

    /** Runs the runnable on the main looper; answers whether it was queued. */
    public Object post(java.lang.Runnable p0) {
        return new Handler(Looper.getMainLooper()).post(p0);
    }
}
