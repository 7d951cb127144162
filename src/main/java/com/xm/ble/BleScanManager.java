/*
 * Runs one Android BLE scan at a time through a shared instance and relays its results to a
 * caller's scan callback. startScanInternal hands the caller's settings to scanListener, builds
 * service-UUID filters and starts the system scanner with scanCallback; scanState blocks a second
 * start until stopScan or a scan failure returns it to idle. Each advertised device with a name is
 * reported once per scan, tracked by address in scanResults. When the listener is in connect mode,
 * results go to BleScanUtils instead, and the first device of a finished scan is connected shortly
 * afterwards.
 */
package com.xm.ble;

import android.bluetooth.le.ScanCallback;
import android.bluetooth.le.ScanFilter;
import android.bluetooth.le.ScanResult;
import android.bluetooth.le.ScanSettings;
import android.os.Handler;
import android.os.Looper;
import android.os.ParcelUuid;
import android.text.TextUtils;
import android.util.SparseArray;

import com.xm.ble.callback.BleGattCallback;
import com.xm.ble.callback.BleScanCallback;
import com.xm.ble.data.BleDevice;
import com.xm.ble.utils.BleLog;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

public class BleScanManager {

    /**
     * Guards startScanInternal; set to scanning on start and back to idle by stopScan or
     * onScanFailed.
     */
    private ScanState scanState = ScanState.STATE_IDLE;
    /**
     * MAC addresses already reported in the current scan, cleared each time a scan starts.
     */
    private List<String> scanResults = new ArrayList();
    private ScanCallback scanCallback = new ScanCallback() {
        @Override
        public void onScanResult(int callbackType, ScanResult result) {
            super.onScanResult(callbackType, result);
            if (result != null && result.getDevice() != null && result.getDevice().getAddress() != null) {
                BleLog.i("mac=" + result.getDevice().getAddress() + " name=" + result.getDevice().getName());
                // Skips addresses already seen and devices without a name, so a device advertising
                // repeatedly is delivered once per scan.
                if (getScanResults(BleScanManager.this).contains(result.getDevice().getAddress()) || TextUtils.isEmpty(result.getDevice().getName())) {
                    return;
                }
                SparseArray sparseArray = result.getScanRecord().getManufacturerSpecificData();
                BleDevice v2Device = new BleDevice(result.getDevice(), result.getRssi(), result.getScanRecord().getBytes(), result.getTimestampNanos());
                v2Device.setSparseArray(sparseArray);
                // Recorded only after the checks pass, so an unnamed device that later advertises
                // a name can still be reported.
                getScanResults(BleScanManager.this).add(result.getDevice().getAddress());
                BleLog.e("uuid start:" + v2Device.getName());
                List<ParcelUuid> serviceUuids = result.getScanRecord().getServiceUuids();
                if (serviceUuids != null) {
                    for (ParcelUuid uuid : serviceUuids) {
                        try {
                            BleLog.e("uuid:" + uuid.getUuid().toString());
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }
                BleLog.e("uuid end:" + v2Device.getName() + "\n------");
                // In connect mode the device is not passed to the callback; control goes to
                // BleScanUtils instead.
                if (getScanListener(BleScanManager.this).isNeedConnect()) {
                    BleScanUtils.handleScanAndConnect(getScanListener(BleScanManager.this).getCallback());
                    return;
                }
                BleScanCallback callback = (BleScanCallback) getScanListener(BleScanManager.this).getCallback();
                if (callback != null) {
                    callback.onScanning(v2Device);
                }
            }
        }

        @Override
        public void onBatchScanResults(List<ScanResult> results) {
            super.onBatchScanResults(results);
            BleLog.i("onBatchScanResults");
            BleScanCallback callback = (BleScanCallback) getScanListener(BleScanManager.this).getCallback();
            if (callback != null && results != null) {
                List<BleDevice> devices = new ArrayList<>();
                for (ScanResult result : results) {
                    devices.add(new BleDevice(result.getDevice(), result.getRssi(), result.getScanRecord().getBytes(), result.getTimestampNanos()));
                }
                callback.onScanFinished(devices);
            }
        }

        @Override
        public void onScanFailed(int errorCode) {
            super.onScanFailed(errorCode);
            BleLog.e("onScanFailed errorCode=" + errorCode);
            // Locked on the manager, matching the synchronized start and stop methods, so the next
            // startScanInternal sees the idle state.
            synchronized (BleScanManager.this) {
                BleScanManager.this.scanState = ScanState.STATE_IDLE;
            }
            BleScanCallback callback = (BleScanCallback) getScanListener(BleScanManager.this).getCallback();
            if (callback != null) {
                // A null list signals that the scan ended by failure.
                callback.onScanFinished(null);
            }
        }
    };
    /**
     * Bridge between scan events and the caller's callback; each method fetches the callback
     * through getCallback and checks isNeedConnect to choose between connecting and forwarding.
     */
    private final ScanListener scanListener = new ScanListener() {
        @Override
        public void onScanStarted(boolean preScan) {
            ScanProgressListener scanCallback = getScanListener(BleScanManager.this).getCallback();
            if (scanCallback != null) {
                scanCallback.onScanStarted(preScan);
            }
        }

        @Override
        public void onLeScan(BleDevice result) {
            if (getScanListener(BleScanManager.this).isNeedConnect()) {
                BleScanUtils.handleScanAndConnect(getScanListener(BleScanManager.this).getCallback());
                return;
            }
            BleScanCallback listener = (BleScanCallback) getScanListener(BleScanManager.this).getCallback();
            if (listener != null) {
                listener.onLeScan(result);
            }
        }

        @Override
        public void onScanning(BleDevice devices) {
            ScanProgressListener listener = getScanListener(BleScanManager.this).getCallback();
            if (listener != null) {
                listener.onScanning(devices);
            }
        }

        @Override
        public void onScanFinished(List<BleDevice> devices) {
            if (getScanListener(BleScanManager.this).isNeedConnect()) {
                BleScanUtils.handleScanAndConnect(getScanListener(BleScanManager.this).getCallback());
                // In connect mode, a null or empty device list ends here without any connection
                // attempt.
                if (devices != null && devices.size() >= 1) {
                    // connect to the first device found, shortly after the scan ends
                    new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            // Connects with no gatt callback of its own, on the main thread after
                            // a 100 ms delay.
                            BleCore.getInstance().connect(devices.get(0), (BleGattCallback) null);
                        }
                    }, 100L);
                    return;
                }
                return;
            }
            BleScanCallback sender = (BleScanCallback) getScanListener(BleScanManager.this).getCallback();
            if (sender != null) {
                sender.onScanFinished(devices);
            }
        }
    };

    public BleScanManager() {
    }

    /**
     * Holder class whose static field creates the shared manager when the holder is first used,
     * relying on class initialization for a single creation.
     */
    public static abstract class SingletonHolder2 {
        private static final BleScanManager instance = new BleScanManager();

        public static BleScanManager getInstance() {
            return instance;
        }
    }

    /**
     * Static accessors used by the anonymous callbacks to reach the manager's fields.
     */
    public static List<String> getScanResults(BleScanManager manager) {
        return manager.scanResults;
    }

    public static ScanListener getScanListener(BleScanManager manager) {
        return manager.scanListener;
    }

    public static BleScanManager getInstance() {
        return SingletonHolder2.getInstance();
    }

    /**
     * Scans started here never request an automatic connection, since needConnect is passed as
     * false.
     */
    public void startScan(UUID[] serviceUuids, String[] names, String mac, boolean fuzzy, long timeoutMillis, long reportDelayMillis, BleScanCallback callback) {
        startScanInternal(serviceUuids, names, mac, fuzzy, false, timeoutMillis, reportDelayMillis, callback);
    }

    public synchronized void stopScan() {
        try {
            // Any exception here, for example a null scanner while Bluetooth is off, is printed
            // and swallowed, and scanState then stays as it was.
            BleCore.getInstance().getBluetoothAdapter().getBluetoothLeScanner().stopScan(this.scanCallback);
            this.scanState = ScanState.STATE_IDLE;
            if (this.scanListener != null) {
                this.scanListener.notifyScanStopped();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private synchronized void startScanInternal(UUID[] serviceUuids, String[] names, final String mac, final boolean fuzzy, final boolean needConnect, long timeoutMillis, long reportDelayMillis, final ScanProgressListener callback) {
        // A scan already running makes the call report onScanStarted(false) and return without
        // touching the running scan's settings.
        if (this.scanState != ScanState.STATE_IDLE) {
            BleLog.w("scan action already exists, complete the previous scan action first");
            if (callback != null) {
                callback.onScanStarted(false);
            }
            return;
        }
        // Settings are handed over before the scanner starts so the first result already sees the
        // new callback and options.
        this.scanListener.prepare(names, mac, fuzzy, needConnect, timeoutMillis, callback);
        ArrayList scanFilters = new ArrayList();
        if (serviceUuids != null) {
            for (UUID serviceUuid : serviceUuids) {
                // Null entries are skipped; with no UUIDs the filter list is empty and Android
                // scans for all devices.
                if (serviceUuid != null) {
                    ScanFilter scanFilter = new ScanFilter.Builder().setServiceUuid(new ParcelUuid(serviceUuid)).build();
                    scanFilters.add(scanFilter);
                }
            }
        }
        // A report delay of 0 delivers each result to onScanResult; a positive delay batches
        // results into onBatchScanResults.
        ScanSettings scanSettings = new ScanSettings.Builder().setReportDelay(reportDelayMillis).build();
        BleCore.getInstance().getBluetoothAdapter().getBluetoothLeScanner().startScan(scanFilters, scanSettings, this.scanCallback);
        // State is set only after startScan returns, so an exception from the scanner leaves the
        // manager idle.
        this.scanState = ScanState.STATE_SCANNING;
        this.scanListener.notifyScanStarted(true);
        // Clears the previous scan's addresses so devices seen before are reported again.
        this.scanResults.clear();
    }
}
