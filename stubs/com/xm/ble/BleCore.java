// Stand-in for the BLE SDK's client core (scanning, GATT connections, reads and writes go through
// the Bluetooth radio, which the host has not). It keeps the settings it is given, answers from
// the platform's Bluetooth adapter where there is one, scans through BleScanManager, and reports
// every link operation as failed: no device can be connected here.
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

public class BleCore {

    private static final int NOT_CONNECTED = 100;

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

    public static synchronized BleCore getInstance() {
        if (instance == null) {
            instance = new BleCore();
        }
        return instance;
    }

    public void init(Application application) {
        this.context = application;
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
        if (callback != null) {
            callback.onStartConnect();
            mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    callback.onConnectFail(device, notConnected());
                }
            });
        }
        return null;
    }

    public BluetoothGatt connectMac(String mac, BleGattCallback callback) {
        BluetoothAdapter adapter = getBluetoothAdapter();
        BleDevice device = adapter == null ? null : new BleDevice(adapter.getRemoteDevice(mac));
        return connect(device, callback);
    }

    public boolean isConnected(BleDevice device) {
        return false;
    }

    public boolean isConnectedMac(String mac) {
        return false;
    }

    public int getState(BleDevice device) {
        return BluetoothGatt.STATE_DISCONNECTED;
    }

    public List<BleDevice> getConnectedDevices() {
        return new ArrayList<>();
    }

    public BleConnection getGattConnection(BleDevice device) {
        return null;
    }

    public BluetoothGatt getBluetoothGatt(BleDevice device) {
        return null;
    }

    public List<BluetoothGattService> getServices(BleDevice device) {
        return null;
    }

    public boolean startNotify(BleDevice device, String serviceUuid, String notifyUuid, GattEventListener listener) {
        if (listener != null) listener.onError(notConnected());
        return false;
    }

    public boolean stopNotify(BleDevice device, String serviceUuid, String notifyUuid) {
        return false;
    }

    public void startIndicate(BleDevice device, String serviceUuid, String indicateUuid, BleIndicateCallback callback) {
        if (callback != null) callback.onIndicateFailure(notConnected());
    }

    public boolean stopIndicate(BleDevice device, String serviceUuid, String indicateUuid) {
        return false;
    }

    public void readData(BleDevice device, String serviceUuid, String readUuid, BleReadCallback callback) {
        if (callback != null) callback.onReadFailure(notConnected());
    }

    public void readRssiValue(BleDevice device, BleRssiCallback callback) {
        if (callback != null) callback.onRssiFailure(notConnected());
    }

    public void writePacket(BleDevice device, String serviceUuid, String writeUuid, byte[] data, BleDataCallback callback) {
        if (callback != null) callback.onWriteFailure(notConnected());
    }

    public boolean requestPriority(BleDevice device, int connectionPriority) {
        return false;
    }

    public void clearCallbacks(BleDevice device) {
    }

    public void disconnect(BleDevice device) {
    }

    public void disconnectAll() {
    }

    public void release() {
        BleScanManager.getInstance().stopScan();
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
        return new BleException(NOT_CONNECTED, "no Bluetooth link on this host");
    }
}
