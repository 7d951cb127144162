// Stand-in for the BLE SDK's client core: scanning, GATT connections, notifications and writes go
// through the platform's Bluetooth (android.bluetooth). It keeps the settings it is given, answers
// from the platform's Bluetooth adapter, scans through BleScanManager and keeps each device's link
// (BleConnection) in a BleConnectionRegistry. Reads, RSSI and indications are not asked for by the
// app and report a BleException.
package com.xm.ble;

import android.app.Application;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattService;
import android.bluetooth.le.ScanResult;
import android.os.Handler;
import android.os.Looper;

import com.xm.ble.callback.BleGattCallback;
import com.xm.ble.callback.BleIndicateCallback;
import com.xm.ble.callback.BleReadCallback;
import com.xm.ble.callback.BleRssiCallback;
import com.xm.ble.callback.BleScanCallback;
import com.xm.ble.data.BleDevice;
import com.xm.ble.exception.BleException;
import com.xm.ble.scan.BleScanRuleConfig;
import com.xm.ble.utils.BleLog;

import java.util.ArrayList;
import java.util.List;

/**
 * Serves as one process-wide instance from getInstance; init must be given the Application before
 * connect, which passes that context on to connectGatt. connect reports onStartConnect first. It
 * then either posts onConnectFail on the main thread, when Bluetooth is off or the device is
 * unknown, or has connections() create a link and starts it with the current connect timeout. That
 * link calls back connected and closed to update the registry. Notification, write, priority and
 * callback-clearing calls look up the device's connection and answer false or a not-connected
 * BleException when there is none. writePacket uses splitWriteNum as the piece size, 20 bytes
 * unless changed. startScan passes the current scan rule's fields to BleScanManager, or reports
 * onScanStarted(false) when Bluetooth is off or has no LE scanner. isConnectedMac compares
 * addresses without regard to case.
 */
public class BleCore {

    private static final int NOT_CONNECTED = 100;
    private static final int NOT_SUPPORTED = 103;

    private static BleCore instance;

    public int mtu = 23;
    public String sn;

    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private Application context;
    private BleScanRuleConfig scanRule = new BleScanRuleConfig.Builder().build();
    private int maxConnectCount = 7;
    private int operateTimeout = 5000;
    private int reConnectCount = 0;
    private long connectTimeout = 10000;
    private int splitWriteNum = 20;
    private BleConnectionRegistry connections;

    public static synchronized BleCore getInstance() {
        if (instance == null) {
            instance = new BleCore();
        }
        return instance;
    }

    public void init(Application application) {
        this.context = application;
        connections();
    }

    /** Made on first use: the registry reads the maximum from this core when it is made. */
    private synchronized BleConnectionRegistry connections() {
        if (connections == null) connections = new BleConnectionRegistry();
        return connections;
    }

    void connected(BleConnection connection) {
        connections().removePending(connection);
        connections().addConnection(connection);
    }

    void closed(BleConnection connection) {
        connections().removePending(connection);
        connections().removeConnection(connection);
    }

    public BluetoothAdapter getBluetoothAdapter() {
        return BluetoothAdapter.getDefaultAdapter();
    }

    public boolean isSupported() {
        return getBluetoothAdapter() != null;
    }

    public boolean isEnabled() {
        BluetoothAdapter adapter = getBluetoothAdapter();
        return adapter != null && adapter.isEnabled();
    }

    public void enable() {
        BluetoothAdapter adapter = getBluetoothAdapter();
        if (adapter != null) adapter.enable();
    }

    public void disable() {
        BluetoothAdapter adapter = getBluetoothAdapter();
        if (adapter != null) adapter.disable();
    }

    public void setScanRule(BleScanRuleConfig scanRuleConfig) {
        this.scanRule = scanRuleConfig;
    }

    public void startScan(BleScanCallback callback) {
        if (!isEnabled() || getBluetoothAdapter().getBluetoothLeScanner() == null) {
            BleLog.e("Bluetooth not enabled");
            if (callback != null) callback.onScanStarted(false);
            return;
        }
        BleScanManager.getInstance().startScan(scanRule.getServiceUuids(), scanRule.getDeviceNames(), scanRule.getDeviceMac(),
                scanRule.isFuzzy(), scanRule.getScanTimeOut(), 0, callback);
    }

    public BluetoothGatt connect(final BleDevice device, final BleGattCallback callback) {
        if (callback != null) callback.onStartConnect();
        if (device == null || device.getDevice() == null || !isEnabled()) {
            if (callback != null) {
                mainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        callback.onConnectFail(device, new BleException(NOT_CONNECTED, "Bluetooth is off or the device is unknown"));
                    }
                });
            }
            return null;
        }
        return connections().createConnection(device).connect(context, callback, connectTimeout);
    }

    public BluetoothGatt connectMac(String mac, BleGattCallback callback) {
        BluetoothAdapter adapter = getBluetoothAdapter();
        BleDevice device = adapter == null ? null : new BleDevice(adapter.getRemoteDevice(mac));
        return connect(device, callback);
    }

    public boolean isConnected(BleDevice device) {
        return connections().isConnected(device);
    }

    public boolean isConnectedMac(String mac) {
        for (BleDevice device : getConnectedDevices()) {
            if (mac != null && mac.equalsIgnoreCase(device.getMac())) return true;
        }
        return false;
    }

    public int getState(BleDevice device) {
        return isConnected(device) ? BluetoothGatt.STATE_CONNECTED : BluetoothGatt.STATE_DISCONNECTED;
    }

    public List<BleDevice> getConnectedDevices() {
        return connections().getDevices();
    }

    public BleConnection getGattConnection(BleDevice device) {
        return connections().getConnection(device);
    }

    public BluetoothGatt getBluetoothGatt(BleDevice device) {
        BleConnection connection = getGattConnection(device);
        return connection == null ? null : connection.getGatt();
    }

    public List<BluetoothGattService> getServices(BleDevice device) {
        BluetoothGatt gatt = getBluetoothGatt(device);
        return gatt == null ? null : gatt.getServices();
    }

    public boolean startNotify(BleDevice device, String serviceUuid, String notifyUuid, GattEventListener listener) {
        BleConnection connection = getGattConnection(device);
        if (connection == null) {
            if (listener != null) listener.onError(notConnected());
            return false;
        }
        return connection.startNotify(serviceUuid, notifyUuid, listener);
    }

    public boolean stopNotify(BleDevice device, String serviceUuid, String notifyUuid) {
        BleConnection connection = getGattConnection(device);
        return connection != null && connection.stopNotify(serviceUuid, notifyUuid);
    }

    public void startIndicate(BleDevice device, String serviceUuid, String indicateUuid, BleIndicateCallback callback) {
        if (callback != null) callback.onIndicateFailure(notSupported());
    }

    public boolean stopIndicate(BleDevice device, String serviceUuid, String indicateUuid) {
        return false;
    }

    public void readData(BleDevice device, String serviceUuid, String readUuid, BleReadCallback callback) {
        if (callback != null) callback.onReadFailure(notSupported());
    }

    public void readRssiValue(BleDevice device, BleRssiCallback callback) {
        if (callback != null) callback.onRssiFailure(notSupported());
    }

    public void writePacket(BleDevice device, String serviceUuid, String writeUuid, byte[] data, BleDataCallback callback) {
        BleConnection connection = getGattConnection(device);
        if (connection == null) {
            if (callback != null) callback.onWriteFailure(notConnected());
            return;
        }
        connection.write(serviceUuid, writeUuid, data, splitWriteNum, callback);
    }

    public boolean requestPriority(BleDevice device, int connectionPriority) {
        BleConnection connection = getGattConnection(device);
        return connection != null && connection.requestPriority(connectionPriority);
    }

    public void clearCallbacks(BleDevice device) {
        BleConnection connection = getGattConnection(device);
        if (connection != null) connection.clearCallbacks();
    }

    public void disconnect(BleDevice device) {
        connections().closeDevice(device);
    }

    public void disconnectAll() {
        connections().closeAll();
    }

    public void release() {
        BleScanManager.getInstance().stopScan();
        connections().releaseAll();
    }

    public BleDevice toBleDevice(BluetoothDevice device) {
        return new BleDevice(device);
    }

    public BleDevice toBleDevice(ScanResult result) {
        return new BleDevice(result.getDevice(), result.getRssi(),
                result.getScanRecord() == null ? null : result.getScanRecord().getBytes(), result.getTimestampNanos());
    }

    public void setLogEnabled(boolean enabled) {
        BleLog.isPrint = enabled;
    }

    public void setOperateTimeout(int operateTimeout) {
        this.operateTimeout = operateTimeout;
    }

    public void setReConnectCount(int reConnectCount) {
        this.reConnectCount = reConnectCount;
    }

    public void setConnectTimeout(long connectTimeout) {
        this.connectTimeout = connectTimeout;
    }

    public void setMaxConnectCount(int maxConnectCount) {
        this.maxConnectCount = maxConnectCount;
    }

    public int getMaxConnectCount() {
        return maxConnectCount;
    }

    public void setSplitWriteNum(int splitWriteNum) {
        this.splitWriteNum = splitWriteNum;
    }

    private static BleException notConnected() {
        return new BleException(NOT_CONNECTED, "the device is not connected");
    }

    private static BleException notSupported() {
        return new BleException(NOT_SUPPORTED, "not supported by this SDK");
    }
}
