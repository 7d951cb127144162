// Stand-in for a class of the device-cloud SDK (its core is not part of this app).
package com.calverex.smart.mediaplayer;

public class ThingMediaPlayerSDK {
    /** Held by callers that must not overlap one another. */
    public static final kotlinx.coroutines.sync.Mutex lock = kotlinx.coroutines.sync.MutexKt.Mutex(false);
}
