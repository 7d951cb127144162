// Stand-in for a class of the device-cloud SDK (its core is not part of this app): a Handler
// (on the main looper unless given one) whose messages cannot crash the app: a failure while
// handling one is logged.
package com.calverex.smart.android.common.utils;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.util.Log;

public class SafeHandler extends Handler {
    public SafeHandler() {
        super(Looper.getMainLooper());
    }

    public SafeHandler(Looper looper) {
        super(looper);
    }

    @Override
    public void dispatchMessage(Message msg) {
        try {
            super.dispatchMessage(msg);
        } catch (Exception e) {
            Log.e("SafeHandler", "message " + msg.what + " failed", e);
        }
    }
}
