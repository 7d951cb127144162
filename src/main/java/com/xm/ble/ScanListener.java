package com.xm.ble;

import android.os.Handler;
import android.os.Looper;

import com.xm.ble.data.BleDevice;

import java.util.ArrayList;
import java.util.List;

/**
 * The scan in progress: what it looks for, who hears about it, and when it ends. A scan with a
 * timeout is stopped that long after it started.
 */
public abstract class ScanListener {

    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private String[] deviceNames;
    private String deviceMac;
    private boolean fuzzy;
    private boolean needConnect;
    private long scanTimeout;
    private ScanProgressListener callback;

    private final Runnable timeoutTask = new Runnable() {
        @Override
        public void run() {
            BleScanManager.getInstance().stopScan();
        }
    };

    public abstract void onScanStarted(boolean preScan);

    public abstract void onLeScan(BleDevice result);

    public abstract void onScanning(BleDevice devices);

    public abstract void onScanFinished(List<BleDevice> devices);

    public void prepare(String[] names, String mac, boolean fuzzy, boolean needConnect, long timeoutMillis, ScanProgressListener callback) {
        this.deviceNames = names;
        this.deviceMac = mac;
        this.fuzzy = fuzzy;
        this.needConnect = needConnect;
        this.scanTimeout = timeoutMillis;
        this.callback = callback;
    }

    public ScanProgressListener getCallback() {
        return callback;
    }

    public boolean isNeedConnect() {
        return needConnect;
    }

    public final void notifyScanStarted(boolean success) {
        mainHandler.removeCallbacks(timeoutTask);
        if (success && scanTimeout > 0) {
            mainHandler.postDelayed(timeoutTask, scanTimeout);
        }
        onScanStarted(success);
    }

    /**
     * The devices found were handed over one by one while scanning, so the finished list is new
     * and empty.
     */
    public final void notifyScanStopped() {
        mainHandler.removeCallbacks(timeoutTask);
        onScanFinished(new ArrayList<BleDevice>());
    }
}
