package com.calverex.sdk.matterlib;

import android.os.Handler;
import android.os.Looper;

/**
 * A one-shot timer for a command sent through a pipeline: either the reply ends it (cancel) or the
 * timeout fires, never both.
 */
public class TimeoutGuard {

    public interface TimeoutCallback {
        void onTimeout();
    }

    private final Handler handler = new Handler(Looper.getMainLooper());
    private final Runnable expire = this::expire;
    private long timeoutMs;
    private TimeoutCallback callback;
    private boolean finished;

    public void setTimeout(long timeoutMs) {
        this.timeoutMs = timeoutMs;
    }

    public void setCallback(TimeoutCallback callback) {
        this.callback = callback;
    }

    public synchronized void start() {
        finished = false;
        handler.postDelayed(expire, timeoutMs);
    }

    /**
     * Stops the timer. Returns false when the timeout has already fired (or the guard was already
     * cancelled), so a late reply can be dropped.
     */
    public synchronized boolean cancel() {
        handler.removeCallbacks(expire);
        if (finished) {
            return false;
        }
        finished = true;
        return true;
    }

    private void expire() {
        synchronized (this) {
            if (finished) {
                return;
            }
            finished = true;
        }
        if (callback != null) {
            callback.onTimeout();
        }
    }
}
