/*
 * Wraps the Android BLE scanner, filtering to advertisements that carry service data for CHIP_UUID
 * and passing each result to a single ScanListener. startScan checks the BLUETOOTH_SCAN
 * permission, switches the adapter on if needed, lazily builds one shared ScanCallback and starts
 * a low-latency scan. stopScan stops the scan using that same callback instance. A
 * SCAN_FAILED_ALREADY_STARTED error triggers one stop-and-restart; other failures go to the
 * listener and end the scan.
 */
package com.calverex.sdk.matter.discover;

import android.Manifest;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.le.ScanCallback;
import android.bluetooth.le.ScanFilter;
import android.bluetooth.le.ScanRecord;
import android.bluetooth.le.ScanResult;
import android.bluetooth.le.ScanSettings;
import android.os.ParcelUuid;

import androidx.annotation.RequiresApi;

import com.calverex.sdk.matterlib.MatterPermissionUtil;
import com.calverex.smart.android.common.utils.L;
import com.calverex.smart.sdk.ThingBaseSdk;

import java.util.ArrayList;
import java.util.List;

/** @noinspection unused*/
@RequiresApi
public enum MatterBleScanner {
    INSTANCE;
    private static final String TAG = "MatterBleScanner";
    /**
     * Built once and reused, because stopScan must pass the same callback object that started the
     * scan.
     */
    private volatile ScanCallback mInnerScanCallback;
    /**
     * Only one listener is held; each setScanCallback call replaces the previous one.
     */
    private ScanListener scanCallback;
    private final Object mLock = new Object();

    private BluetoothAdapter mBluetoothAdapter;
    private static final String CHIP_UUID = "0000FFF6-0000-1000-8000-00805F9B34FB";
    /**
     * Once the retry path clears this flag, nothing in this class sets it back to true, so the
     * already-started restart happens only once for the life of the enum constant.
     */
    private volatile boolean retryFlag = true;

    public BluetoothAdapter getBluetoothAdapter() {
      // The default adapter is cached on first use; it is null on devices without Bluetooth.
      if (mBluetoothAdapter == null) {
        mBluetoothAdapter = BluetoothAdapter.getDefaultAdapter();
      }
      return mBluetoothAdapter;
    }
    @RequiresApi
    private void createNewInnerScanCallback() {
      if (mInnerScanCallback == null) {
        synchronized (mLock) {
          if (mInnerScanCallback == null) {
            mInnerScanCallback = new ScanCallback() {
              @Override
              public void onScanFailed(int errorCode) {
                super.onScanFailed(errorCode);
                L.e(TAG, "onScanFailed, errorCode = " + errorCode + ", retryFlag = " + retryFlag);
                if (errorCode == ScanCallback.SCAN_FAILED_ALREADY_STARTED && retryFlag) {
                  // Restart the scan once when it is already running
                  retryFlag = false;
                  // Stopping with the same callback first frees the scanner before the restart.
                  stopScan();
                  startScan();
                } else {
                  if (scanCallback != null) {
                    scanCallback.onBleScanFailed(errorCode);
                  }
                  stopScan();
                }
              }

              @Override
              public void onScanResult(int callbackType, ScanResult result) {
                super.onScanResult(callbackType, result);
                if (scanCallback != null) {
                  boolean connectable = result.isConnectable();
                  scanCallback.onBleDeviceFound(connectable, result.getScanRecord(), result.getDevice());
                }
              }
            };
          }
        }
      }
    }


    public void setScanCallback(ScanListener scanCallback) {
      this.scanCallback = scanCallback;
    }

    public void startScan() {
      try {
        // Without the permission, startScan returns with only a log; the listener is not told.
        if (MatterPermissionUtil.lacksPermission(ThingBaseSdk.getApplication(), Manifest.permission.BLUETOOTH_SCAN)) {
          L.e(TAG, "stopActivator no connect permission");
          return;
        }
        // 判断蓝牙是否开启
        if (!getBluetoothAdapter().isEnabled()) {
          L.i(TAG, "BluetoothAdapter isEnabled = " + mBluetoothAdapter.isEnabled());
          // Enabling the adapter is asynchronous, so the scan below may still find no LE scanner.
          mBluetoothAdapter.enable();
        }

        L.i(TAG, "start scanning");
        createNewInnerScanCallback();
        List<ScanFilter> filters = new ArrayList<>();
        // The filter matches on the CHIP_UUID service-data key with no data pattern.
        filters.add(new ScanFilter.Builder()
          .setServiceData(ParcelUuid.fromString(CHIP_UUID), null)
          .build());
        ScanSettings scanSettings = new ScanSettings.Builder()
          .setScanMode(ScanSettings.SCAN_MODE_LOW_LATENCY)
          .build();

        // The field is safe to read directly here because getBluetoothAdapter() in the enabled
        // check has already cached it. The LE scanner can be null, for example while the adapter
        // is not yet on; that case is reported as SCAN_FAILED_INTERNAL_ERROR and no scan starts.
        if (mBluetoothAdapter.getBluetoothLeScanner() == null) {
          L.e(TAG, "startScan fail: LE scanner not available");
          if (scanCallback != null) {
            scanCallback.onBleScanFailed(ScanCallback.SCAN_FAILED_INTERNAL_ERROR);
          }
          return;
        }
        mBluetoothAdapter.getBluetoothLeScanner().startScan(filters, scanSettings, mInnerScanCallback);
      } catch (Exception e) {
        // Other exceptions are only logged; the listener is not called.
        L.e(TAG, "startScan fail: ", e);
      }
    }

    public void stopScan() {
      try {
        L.i(TAG, "stopBleScan");
        // Nothing is stopped if no callback was ever built or the LE scanner is unavailable.
        if (mInnerScanCallback != null && mBluetoothAdapter.getBluetoothLeScanner() != null) {
          mBluetoothAdapter.getBluetoothLeScanner().stopScan(mInnerScanCallback);
        }
      } catch (Exception e) {
        L.w(TAG, "stopBleScan ", e);
      }
    }

    /**
     * Receives scan failures and every filtered advertisement; it is called from the system scan
     * callback.
     */
    public interface ScanListener {
      void onBleScanFailed(int errorCode);

      /**
       *
       * @param connectable whether the advertisement is connectable
       *                   (PDU type "ADV_IND" or "ADV_DIRECT_IND")
       *
       */
      void onBleDeviceFound(boolean connectable, ScanRecord scanRecord, BluetoothDevice bluetoothDevice);

    }

}
