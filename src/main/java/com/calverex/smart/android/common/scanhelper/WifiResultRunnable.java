/*
 * Wraps a WifiScanManager call in a Runnable so it can be posted or executed later, choosing it by
 * the action code: 0 hands a timeout list to the callback, 1 delivers a filtered result, and any
 * other value starts processing raw scan results.
 */
package com.calverex.smart.android.common.scanhelper;

import java.util.List;

public final class WifiResultRunnable implements Runnable {
    public final int action;
    public final WifiScanManager manager;
    public final List results;

    public WifiResultRunnable(WifiScanManager manager, List results, int action) {
        this.action = action;
        this.manager = manager;
        this.results = results;
    }

    @Override  // java.lang.Runnable
    public final void run() {
        switch (action) {
            case 0:
                WifiScanManager.callTimeoutCallback(manager, results);
                return;
            case 1:
                WifiScanManager.deliverResult(manager, results);
                return;
            default:
                WifiScanManager.handleScanResults(manager, results);
                return;
        }
    }
}
