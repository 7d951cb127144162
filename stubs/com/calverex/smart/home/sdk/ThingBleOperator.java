// Stand-in for the device-cloud SDK's BLE operator. There is no Bluetooth radio on the host: a
// LE scan runs for its time and finds no device; stopping it ends it early.
package com.calverex.smart.home.sdk;

import android.os.Handler;
import android.os.Looper;
import com.calverex.smart.android.ble.api.BleScanResponse;
import com.calverex.smart.android.ble.api.LeScanSetting;

public class ThingBleOperator {
    private static final Handler MAIN = new Handler(Looper.getMainLooper());
    private static Runnable scanEnd;

    public void startLeScan(LeScanSetting setting, BleScanResponse scanResponse) {
        stopLeScan();
        scanEnd = () -> scanEnd = null;
        MAIN.postDelayed(scanEnd, setting.getTimeout());
    }

    public void stopLeScan() {
        if (scanEnd != null) MAIN.removeCallbacks(scanEnd);
        scanEnd = null;
    }
}
