// Stand-in for a class of the device-cloud SDK (its core is not part of this app): the
// executor that runs work on the main thread.
package com.calverex.smart.asynclib.schedulers;

import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.Executor;

public class ThreadEnv {
    private static final Handler MAIN = new Handler(Looper.getMainLooper());

    public static Executor ui() { return MAIN::post; }
}
