// Stand-in for a class of the device-cloud SDK (its core is not part of this app).
package com.calverex.smart.android.common.utils;

public class MainThreadPoster {
    public static final MainThreadPoster INSTANCE = new MainThreadPoster();
    public Object post(java.lang.Runnable p0) { return null; }
}
