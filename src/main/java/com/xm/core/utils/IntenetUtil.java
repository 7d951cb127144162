/*
 * getWifiSignalStrength builds on getNetworkNode: the RSSI is read only when the active network is
 * connected Wi-Fi, and each missing piece (context, service, network info) yields the none code or
 * 0.
 */
package com.xm.core.utils;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;

import com.xm.core.CS;

/**
 * The phone's network as a node code (CS.NodeCode net codes) and its Wi-Fi signal.
 */
public class IntenetUtil {

    public static int getNetworkNode(Context context) {
        if (context == null) {
            return CS.NodeCode.node_net_none;
        }
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = manager == null ? null : manager.getActiveNetworkInfo();
        // A network that exists but is not connected counts as none.
        if (info == null || !info.isConnected()) {
            return CS.NodeCode.node_net_none;
        }
        // Any connected type other than Wi-Fi, such as Ethernet, is reported as mobile.
        return info.getType() == ConnectivityManager.TYPE_WIFI ? CS.NodeCode.node_net_wifi : CS.NodeCode.node_net_mobile;
    }

    /**
     * The Wi-Fi RSSI in dBm, or 0 when not on Wi-Fi.
     */
    public static Integer getWifiSignalStrength(Context context) {
        // A null context also stops here, because getNetworkNode returns the none code for it, so
        // getApplicationContext below never sees null.
        if (getNetworkNode(context) != CS.NodeCode.node_net_wifi) {
            return 0;
        }
        WifiManager wifi = (WifiManager) context.getApplicationContext().getSystemService(Context.WIFI_SERVICE);
        WifiInfo info = wifi == null ? null : wifi.getConnectionInfo();
        return info == null ? 0 : info.getRssi();
    }
}
