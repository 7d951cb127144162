/*
 * Wraps a WifiScanManager call that needs no data in a Runnable: action 0 saves the 2.4 GHz cache
 * to storage, and any other value runs the scan timeout.
 */
package com.calverex.smart.android.common.scanhelper;

public final class WifiScanActionRunnable implements Runnable {
    public final int action;
    public final WifiScanManager manager;

    public WifiScanActionRunnable(WifiScanManager manager, int action) {
        this.action = action;
        this.manager = manager;
    }

    @Override  // java.lang.Runnable
    public final void run() {
        switch (action) {
            case 0:
                WifiScanManager.persistWifiCache(manager);
                return;
            default:
                WifiScanManager.invokeTimeout(manager);
                return;
        }
    }
}
