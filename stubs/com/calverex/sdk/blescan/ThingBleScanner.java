// Stand-in for the device-cloud SDK's BLE scanner (its core is not part of this app). There is no
// Bluetooth radio on the host: a request added is started and, when its duration is over, stopped
// without a device found; a request removed before then is cancelled.
package com.calverex.sdk.blescan;

import android.os.Handler;
import android.os.Looper;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class ThingBleScanner {
    private static final ThingBleScanner INSTANCE = new ThingBleScanner();
    private final Handler main = new Handler(Looper.getMainLooper());
    private final Map<ScanRequest, Runnable> running = new ConcurrentHashMap<>();

    public static ThingBleScanner newInstance(java.lang.Object p0) { return INSTANCE; }

    public void addScanRequest(ScanRequest request) {
        Runnable stop = () -> {
            if (running.remove(request) != null && request.getResponse() != null) request.getResponse().onScanStop();
        };
        running.put(request, stop);
        if (request.getResponse() != null) request.getResponse().onScanStart();
        main.postDelayed(stop, request.getDuration());
    }

    public void removeScanRequest(ScanRequest request) {
        Runnable stop = running.remove(request);
        if (stop == null) return;
        main.removeCallbacks(stop);
        if (request.getResponse() != null) request.getResponse().onScanCancel();
    }

    /** Cancels every request still running. */
    public void stopScan() {
        for (ScanRequest request : running.keySet()) removeScanRequest(request);
    }
}
