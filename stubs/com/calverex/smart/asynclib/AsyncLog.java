// Stand-in for a class of the device-cloud SDK (its core is not part of this app): the
// thread-pool library's log, written to the platform log.
package com.calverex.smart.asynclib;

import android.util.Log;

public class AsyncLog {
    public static final AsyncLog asyncLog = new AsyncLog();

    public void e(String tag, String msg) {
        Log.e(tag, String.valueOf(msg));
    }
}
