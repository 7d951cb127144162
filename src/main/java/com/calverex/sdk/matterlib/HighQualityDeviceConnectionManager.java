/*
 * Keeps a set of device ids and connects them one at a time through MatterDeviceConnector, then
 * hands control to LowQualityDeviceConnectionManager. addDevice accepts only ids found in
 * ThingMatterDeviceConnectManager's operational device map, then calls startConnection, which
 * starts a chain unless one is already running. Each connect callback removes its device and calls
 * connectNextDevice with a fresh iterator over the set, so devices added during the chain are
 * still reached. When no device is left, the busy flag is cleared and low-quality connection
 * starts. Failed devices go to low-quality connection unless the failure text contains one of two
 * listed messages.
 */
package com.calverex.sdk.matterlib;

import com.calverex.sdk.matter.presenter.ThingMatterDeviceConnectManager;
import com.calverex.smart.android.common.utils.L;
import com.calverex.smart.sdk.api.IMatterConnectedCallback;

import java.util.Iterator;
import java.util.Set;
import java.util.concurrent.CopyOnWriteArraySet;

public class HighQualityDeviceConnectionManager {
    public static final String TAG = "onlineManager  HighQualityDeviceConnectionManager";
    /**
     * True from startConnection until connectNextDevice finds the set empty, which blocks a second
     * chain from starting in parallel.
     */
    public boolean isConnecting = false;
    public static final HighQualityDeviceConnectionManager INSTANCE = new HighQualityDeviceConnectionManager();
    /**
     * CopyOnWriteArraySet iterators work on a snapshot, so removing ids inside callbacks never
     * throws ConcurrentModificationException.
     */
    public final Set<String> highQualityDeviceSet = new CopyOnWriteArraySet<>();

    /**
     * 添加设备
     *
     * @param devId 设备id
     */
    public void addDevice(String devId) {
        L.i(TAG, "add device: " + devId);
        // A duplicate id returns here without restarting or disturbing a running chain.
        if (highQualityDeviceSet.contains(devId)) {
            L.d(TAG, "device already in highQualityDeviceSet");
            return;
        }
        // Ids unknown to the operational map are logged and dropped, not queued.
        if (ThingMatterDeviceConnectManager.INSTANCE.getOperationalDeviceMap().containsKey(devId)) {
            highQualityDeviceSet.add(devId);
            startConnection();
        } else {
            L.w(TAG, "The device not in operationalDeviceMap");
        }
    }

    /**
     * 开始连接,如果已经在连接中return,
     */
    public void startConnection() {
        L.i(TAG, "start high quality device connection");
        if (highQualityDeviceSet.isEmpty()) {
            L.i(TAG, "highQualityDeviceSet is empty");
            return;
        }
        // Only one connection chain runs at a time. The flag is set for each device connect and
        // cleared in its callback.
        if (isConnecting) {
            L.d(TAG, "is connecting, return");
            return;
        }
        isConnecting = true;
        Iterator<String> iterator = highQualityDeviceSet.iterator();
        connectNextDevice(iterator);
    }


    // 有待连接的设备
    public boolean hasPendingDevices() {
        return !highQualityDeviceSet.isEmpty();
    }

    /**
     * 停止连接
     */
    public void stopConnection() {
        L.i(TAG, "stop high quality device connection");
        // The connect in progress is not cancelled; when its callback fires, the fresh iterator is
        // empty, so the chain ends and low-quality connection starts.
        highQualityDeviceSet.clear();
    }


    public final void connectNextDevice(Iterator<String> iterator) {
        //是否还有未连接的设备
        if (!iterator.hasNext()) {
            //通知开启低质量设备连接
            L.i(TAG, "connect all device, start low quality device connection");
            isConnecting = false;
            // Reached both after a normal run and when the chain finds the set already empty.
            LowQualityDeviceConnectionManager.getInstance().startConnection();
            return;
        }
        isConnecting = true;
        String deviceId = iterator.next();
        MatterDeviceConnector.getInstance().connectDevice(deviceId, new IMatterConnectedCallback() {
            @Override
            public void onDeviceConnected(String dev) {
                L.i(TAG, "onDeviceConnected: " + dev);
                isConnecting = false;
                //删除已经连接的设备
                highQualityDeviceSet.remove(deviceId);
                //继续下一个设备连接
                connectNextDevice(highQualityDeviceSet.iterator());
            }

            @Override
            public void onConnectionFailure(String dev, String info) {
                L.w(TAG, "onConnectionFailure: " + dev + ", " + info);
                isConnecting = false;
                //删除连接失败的设备
                highQualityDeviceSet.remove(deviceId);
                // Failures with either of these two messages are dropped and not retried as
                // low-quality; all other failures are queued there.
                if(!(info.contains("Invalid CASE parameter") || info.contains("No shared trusted root"))){
                    //添加失败的设备，去做低质量连接
                    LowQualityDeviceConnectionManager.getInstance().addDevice(deviceId);
                }
                //继续下一个设备连接
                connectNextDevice(highQualityDeviceSet.iterator());
            }
        });
    }

    public static HighQualityDeviceConnectionManager getInstance() {
        return INSTANCE;
    }
}
