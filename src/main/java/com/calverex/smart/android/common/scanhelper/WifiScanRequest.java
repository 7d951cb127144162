/*
 * Performs one Wi-Fi scan through the system WifiManager and hands the resulting list to a
 * response callback. The first startScanRequest registers a receiver for scan-results-available
 * broadcasts; each broadcast passes the "results updated" flag to an internal callback, which logs
 * it and reads getScanResults whatever the flag is. stopScan unregisters the receiver and drops
 * both callbacks, so a later request builds them again.
 */
package com.calverex.smart.android.common.scanhelper;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.wifi.ScanResult;
import android.net.wifi.WifiManager;

import com.calverex.smart.android.common.utils.L;

import java.util.List;

class WifiScanRequest {
    private static final String TAG = "WifiScanRequest";
    private Context mContext;
    private WifiManager mWifiManager;
    private IWifiScanResult<List<ScanResult>> mResponse;
    private IWifiScanResult<Boolean> mScanResult;
    private BroadcastReceiver mReceiver;

    /**
     * Makes repeated startScanRequest calls register only once and keep the first response
     * callback; it also makes stopScan unregister only what was registered.
     */
    private volatile boolean hasRegister;

    private void checkReceiverAndResult() {
        if (mReceiver == null) {
            mReceiver = new BroadcastReceiver() {
                @Override
                public void onReceive(Context context, Intent intent) {
                    boolean processSuccess = intent.getBooleanExtra(WifiManager.EXTRA_RESULTS_UPDATED, false);
                    if (getScanResultCallback() != null) {
                        getScanResultCallback().onResult(processSuccess);
                    }
                }
            };
        }
        if (mScanResult == null) {
            mScanResult = new IWifiScanResult<Boolean>() {
                @Override
                public void onResult(Boolean result) {
                    L.i(TAG, "scan result = " + result);
                    if (getResponse() != null) {
                        // Results are read even when the flag is false, in which case the system
                        // returns the previous scan's list.
                        getResponse().onResult(getWifiManager().getScanResults());
                    }
                }
            };
        }
    }

    public boolean startScan() {
        // Scanning Wi-Fi is an asynchronous operation.
        // The results become available only after the scanning operation.
        return mWifiManager.startScan();
    }

    public boolean startScanRequest(Context context, IWifiScanResult<List<ScanResult>> response) {
       // Only the first call registers and captures the callback; every call starts a new scan and
       // returns whether the system accepted it.
       if (!hasRegister) {
           hasRegister = true;
           // use the application context rather than the caller's context
           mContext = context.getApplicationContext();
           checkReceiverAndResult();
           mWifiManager = (WifiManager) mContext.getSystemService(Context.WIFI_SERVICE);
           IntentFilter filter = new IntentFilter();
           filter.addAction(WifiManager.SCAN_RESULTS_AVAILABLE_ACTION);
           mContext.registerReceiver(mReceiver, filter);
           mResponse = response;
       }
       return startScan();
    }

    public void stopScan() {
        if (hasRegister) {
            hasRegister = false;
            // Dropping the receiver and the internal callback makes the next startScanRequest
            // build fresh ones through checkReceiverAndResult.
            mContext.unregisterReceiver(mReceiver);
            mReceiver = null;
            mResponse = null;
            mScanResult = null;
        }
    }

    public WifiScanRequest() {
    }

    private IWifiScanResult getResponse() {
        return mResponse;
    }

    private IWifiScanResult getScanResultCallback() {
        return mScanResult;
    }

    private WifiManager getWifiManager() {
        return mWifiManager;
    }
}
