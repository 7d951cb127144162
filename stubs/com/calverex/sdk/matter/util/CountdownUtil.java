// Stand-in for the device-cloud SDK's pairing countdown: tells its listener on the main thread when the time is up.
package com.calverex.sdk.matter.util;

import android.os.Handler;
import android.os.Looper;

public final class CountdownUtil {
    public static final CountdownUtil INSTANCE = new CountdownUtil();
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final Runnable expire = this::expire;
    private CountdownListener listener;
    private volatile boolean timeout;

    public interface CountdownListener {
        void onTimeout();
    }

    private void expire() {
        timeout = true;
        if (listener != null) listener.onTimeout();
    }

    public void setCountdownListener(CountdownListener listener) { this.listener = listener; }

    public void startCountdown(long millis) {
        handler.removeCallbacks(expire);
        timeout = false;
        handler.postDelayed(expire, millis);
    }

    public void stopCountdown() { handler.removeCallbacks(expire); }

    public boolean isTimeout() { return timeout; }
}
