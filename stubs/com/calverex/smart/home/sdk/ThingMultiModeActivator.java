// Stand-in for the device-cloud SDK's multi-mode (BLE + Wi-Fi) activator. No device answers on
// the host: an activation started runs until its time is up and then fails with a timeout; one
// stopped by its uuid before then ends without a callback.
package com.calverex.smart.home.sdk;

import android.os.Handler;
import android.os.Looper;
import com.calverex.smart.sdk.api.IExtMultiModeActivatorListener;
import com.calverex.smart.sdk.bean.MultiModeActivatorBean;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class ThingMultiModeActivator {
    /** The failure code of an activation whose time ran out. */
    public static final int TIMEOUT = -1;
    private final Handler main = new Handler(Looper.getMainLooper());
    private final Map<String, Runnable> running = new ConcurrentHashMap<>();

    public void startActivator(MultiModeActivatorBean bean, IExtMultiModeActivatorListener listener) {
        String key = String.valueOf(bean.uuid);
        stopActivator(key);
        Runnable timeout = () -> {
            if (running.remove(key) != null) listener.onFailure(TIMEOUT, "activation timed out", null);
        };
        running.put(key, timeout);
        main.postDelayed(timeout, bean.timeout);
    }

    public void stopActivator(String uuid) {
        Runnable timeout = running.remove(String.valueOf(uuid));
        if (timeout != null) main.removeCallbacks(timeout);
    }
}
