// Stand-in for a class of the device-cloud SDK (its core is not part of this app): polls the
// cloud for the activation of the device that holds a token, until it is active, fails or the
// time runs out. There is no device cloud here, so the first poll fails and says so.
package com.calverex.sdk.matterlib;

import android.os.Handler;
import android.os.Looper;

import com.calverex.smart.android.network.Business;
import com.calverex.smart.sdk.api.IThingDevActivatorListener;

public class ActiveStatusTimer {
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final String token;
    private final long timeoutMs;
    private final IThingDevActivatorListener listener;
    private final Runnable poll = this::poll;
    private boolean running;

    public ActiveStatusTimer(String token, long timeoutMs, IThingDevActivatorListener listener) {
        this.token = token;
        this.timeoutMs = timeoutMs;
        this.listener = listener;
    }

    public void start() {
        running = true;
        handler.post(poll);
    }

    public void stop() {
        running = false;
        handler.removeCallbacks(poll);
    }

    public void onDestroy() {
        stop();
    }

    private void poll() {
        if (running && listener != null) {
            listener.onError(Business.CLOUD_UNAVAILABLE, "the device cloud is not available: activation status of token "
                    + token + " (waited up to " + timeoutMs + " ms)");
        }
    }
}
