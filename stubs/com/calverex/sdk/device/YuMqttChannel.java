// Stand-in for a class of the device-cloud SDK (its core is not part of this app): the mesh relay
// channel over MQTT. It keeps each device's state and last data points; nothing leaves the app.
package com.calverex.sdk.device;

import com.calverex.sdk.yu.api.IYuChannel;

import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArraySet;

public class YuMqttChannel implements IYuChannel {
    private final String yuId;
    private final String yuKey;
    private final String clientId;
    private final Map<String, Boolean> online = new ConcurrentHashMap<>();
    private final Map<String, String> dps = new ConcurrentHashMap<>();
    private final Set<String> localDevices = new CopyOnWriteArraySet<>();
    private boolean started;

    public YuMqttChannel(String yuId, String yuKey, String clientId) {
        this.yuId = yuId;
        this.yuKey = yuKey;
        this.clientId = clientId;
    }

    @Override
    public void onlineStatusChanged(String devId, boolean isOnline, String devDps) {
        online.put(devId, isOnline);
        if (devDps != null) {
            dps.put(devId, devDps);
        }
    }

    @Override
    public void reportDps(String devId, String devDps) { dps.put(devId, devDps); }

    @Override
    public void offlineYuAndAddLocalDevice(String devId) {
        online.put(devId, false);
        localDevices.add(devId);
    }

    @Override
    public void removeLocal(String devId) { localDevices.remove(devId); }

    @Override
    public DeviceStatus getStatus(String devId) {
        final boolean isOnline = Boolean.TRUE.equals(online.get(devId));
        return () -> isOnline;
    }

    @Override
    public void workStationStart() { started = true; }

    @Override
    public void start() { started = true; }

    @Override
    public void release() {
        started = false;
        online.clear();
        dps.clear();
        localDevices.clear();
    }
}
