// Stand-in for a class of the device-cloud SDK (its core is not part of this app): what a
// device reports while it is watched: data points, removal, online state, network and info.
package com.calverex.smart.sdk.api;

public interface IDevListener {
    void onDpUpdate(String devId, String dpStr);
    void onRemoved(String devId);
    void onStatusChanged(String devId, boolean online);
    void onNetworkStatusChanged(String devId, boolean status);
    void onDevInfoUpdate(String devId);
}
