/*
 * Watches Wi-Fi network-state broadcasts and reports the active Network once the connected Wi-Fi
 * matches a target SSID. onReceive acts only on NETWORK_STATE_CHANGED_ACTION whose NetworkInfo
 * says connected. It first compares the NetworkInfo extra string and, failing that, the SSID that
 * WifiManager reports. Quotes are stripped before both comparisons. The receiver never unregisters
 * itself, so the callback can fire on each matching broadcast until its owner unregisters it.
 */
package com.calverex.smart.android.common.connecthelper;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.Network;
import android.net.NetworkInfo;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.text.TextUtils;

import com.calverex.smart.android.common.utils.L;

public class WiFiBroadcastReceiver extends BroadcastReceiver {

    /**
     * SSID to match, compared without surrounding quotes.
     */
    private final String targetSSID;
    private static final String TAG = "WiFiBroadcastReceiver";

    private final INetConnectResultCallback callback;

    public WiFiBroadcastReceiver(String targetSSID, INetConnectResultCallback callback) {
        this.targetSSID = targetSSID;
        this.callback = callback;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        if (TextUtils.equals(intent.getAction(), WifiManager.NETWORK_STATE_CHANGED_ACTION)) {
            NetworkInfo networkInfo = intent.getParcelableExtra(WifiManager.EXTRA_NETWORK_INFO);
            if (networkInfo != null && networkInfo.isConnected()) {
                // Stays null when ConnectivityManager is unavailable, and the callback still
                // receives that null.
                Network network = null;
                ConnectivityManager connManager =
                    (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
                if (connManager != null) {
                    network = connManager.getActiveNetwork();
                } else {
                    L.e(TAG, "[onReceive] connManager is null!");
                }
                String wifiConnected = networkInfo.getExtraInfo();
                L.d(TAG, "onReceive: wifi connected:" + wifiConnected);
                // The extra info of a Wi-Fi NetworkInfo normally holds the quoted SSID, so a match
                // here avoids querying WifiManager.
                if (TextUtils.equals(removeQuotationMarks(wifiConnected), targetSSID)) {
                    if (callback != null) {
                        callback.onConnectSuccess(network);
                    }
                } else {
                    // Fallback for when the extra info is missing or differs: the SSID that
                    // WifiManager currently reports is matched against the target instead.
                    WifiManager wifiManager =
                        (WifiManager) context.getSystemService(Context.WIFI_SERVICE);
                    WifiInfo wifiInfo = wifiManager.getConnectionInfo();
                    if (wifiInfo != null) {
                        String sSSID = wifiInfo.getSSID();
                        L.d(TAG, "onReceive: wifi connected: " + sSSID + ", targetSSID: " + targetSSID);
                        sSSID = removeQuotationMarks(sSSID);
                        if (TextUtils.equals(sSSID, targetSSID)) {
                            if (callback != null) {
                                callback.onConnectSuccess(network);
                            }
                        } else {
                            L.w(TAG, "onReceive: wifi connected: " + sSSID + " not match targetSSID: " + targetSSID);
                        }
                    }
                }
            }
        }
    }

    /**
     * Example: "\"Home\"" becomes "Home". "\"\"" is returned unchanged because the length must
     * exceed 2. Null or empty becomes "", which keeps TextUtils.equals from comparing against
     * null.
     */
    private String removeQuotationMarks(String ssid) {
        if (TextUtils.isEmpty(ssid)) return "";
        if (ssid.startsWith("\"") && ssid.endsWith("\"") && ssid.length() > 2){
            return ssid.substring(1, ssid.length() - 1);
        }
        return ssid;
    }


    /**
     * Invoked on each matching connected broadcast; the network argument may be null.
     */
    public interface INetConnectResultCallback {
        void onConnectSuccess(Network network);
    }
}
