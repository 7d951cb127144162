/*
 * Turns connectivity broadcasts into one int for a single listener: the active network's type when
 * it is connected, or -1 otherwise.
 */
package com.xm.xm_mqtt.utils;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

/**
 * Tells its listener the network state on each connectivity change: -1 none, else the
 * ConnectivityManager type of the active network (0 mobile, 1 Wi-Fi, ...).
 */
public class NetChangeReceiver extends BroadcastReceiver {
    private NetChangeListener netChangeListener;

    public void setNetChangeListener(NetChangeListener netChangeListener) {
        this.netChangeListener = netChangeListener;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        // With no listener set, a broadcast is ignored, and so is any action other than a
        // connectivity change.
        if (netChangeListener == null || !ConnectivityManager.CONNECTIVITY_ACTION.equals(intent.getAction())) {
            return;
        }
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        // A missing manager, no active network, or a network that is not yet connected all end as
        // -1.
        NetworkInfo info = manager == null ? null : manager.getActiveNetworkInfo();
        netChangeListener.onChangeListener(info != null && info.isConnected() ? info.getType() : -1);
    }

    public interface NetChangeListener {
        void onChangeListener(int state);
    }
}
