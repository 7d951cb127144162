// Stand-in for a class of the device-cloud SDK (its core is not part of this app): a channel that
// relays the state and data points of mesh devices.
package com.calverex.sdk.yu.api;

public interface IYuChannel {
    /** A device's state on the channel. */
    interface DeviceStatus {
        boolean isOnline();
    }

    void onlineStatusChanged(String devId, boolean online, String dps);

    void reportDps(String devId, String dps);

    void offlineYuAndAddLocalDevice(String devId);

    void removeLocal(String devId);

    DeviceStatus getStatus(String devId);

    void workStationStart();

    void start();

    void release();
}
