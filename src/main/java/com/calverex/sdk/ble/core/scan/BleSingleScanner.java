/*
 * Singleton BLE scanner that registers one reusable ScanRequest with ThingBleScanner and forwards
 * results to one BlueScanResponse. startScanWith must run first: it stores the setting and the
 * listener, applies the setting's timeout, clears the duplicate list and adds the request.
 * stopScan detaches the listener, clears the list and removes the request. Each found device
 * passes a repeat filter keyed on a hash of its advertising data and, only when the setting's scan
 * types include SINGLE, becomes a BLEScanDevBean that is reported. Scanner start, cancel and stop
 * events are passed on, stops with a reason string.
 */
package com.calverex.sdk.ble.core.scan;

import android.annotation.TargetApi;

import androidx.annotation.Keep;

import com.calverex.sdk.ble.core.BleProtocolInit;
import com.calverex.sdk.ble.core.bean.BLEScanDevBean;
import com.calverex.sdk.ble.utils.BLog;
import com.calverex.sdk.blescan.FilterTypeEnum;
import com.calverex.sdk.blescan.LeScanResponse;
import com.calverex.sdk.blescan.ScanLeBean;
import com.calverex.sdk.blescan.ScanRequest;
import com.calverex.sdk.blescan.ThingBleScanner;
import com.calverex.sdk.bluetooth.BleScanDevFactory;
import com.calverex.sdk.bluetooth.ScanRecordHasher;
import com.calverex.smart.android.ble.api.LeScanSetting;
import com.calverex.smart.android.ble.api.ScanType;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * <b>Description:</b><br>
 * (蓝牙扫描)<br>
 */
@Keep
public final class BleSingleScanner {

  /**
   * 默认 30 s
   */
  private final static int TIME_OUT_SCAN = 30000;

  private static final String TAG = "";

  /**
   * 已扫描到的设备标识,用于重复过滤
   */
  private final CopyOnWriteArrayList<String> mAlwaysScanDevices = new CopyOnWriteArrayList<>();

  /**
   * 扫描设置
   */
  private LeScanSetting scanSetting;

  /**
   * 前台扫描通知
   */
  private BlueScanResponse bleScanResponse;


  /**
   * Built once and reused for every scan, so each startScanWith changes only its duration.
   */
  private final ScanRequest request = new ScanRequest.Builder()
      .setType(FilterTypeEnum.ADD)
      .setDuration(TIME_OUT_SCAN)
      .setTag("BleSingleScanner")
      .setResponse(new LeScanResponse() {
        @Override
        public void onDeviceFounded(ScanLeBean scanLeBean) {
          dealWithDevice(scanLeBean);
        }

        @Override
        public void onScanCancel() {
          BLog.i(TAG, "onScanCancel() called");
          // The listener is read when the event arrives, so once stopScan has nulled it, later
          // scanner events are dropped.
          if (bleScanResponse != null) {
            bleScanResponse.onScanStop("SCAN_CANCEL");
          }
        }

        @Override
        public void onScanStart() {
          BLog.d(TAG, "onScanStart() called");
          if (bleScanResponse != null) {
            bleScanResponse.onScanStart();
          }
        }

        @Override
        public void onScanStop() {
          BLog.i(TAG, "onScanStop() called");
          if (bleScanResponse != null) {
            // Timeouts and errors share this one reason, while a cancel reports SCAN_CANCEL.
            bleScanResponse.onScanStop("SCAN_TIMEOUT_OR_ERROR");
          }
        }
      }).build();
  private BleSingleScanner() {

  }

  private boolean containSingleBle() {
    // Needs an earlier startScanWith, because scanSetting and its type list are read without null
    // checks.
    List<ScanType> scanTypeList = scanSetting.getScanTypeList();
    for (ScanType scanType : scanTypeList) {
      if (scanType == ScanType.SINGLE) {
        return true;
      }
    }
    return false;
  }


  /***
   * 这里需要处理设备
   * @param scanLeBean 蓝牙设备信息
   */
  private void dealWithDevice(ScanLeBean scanLeBean) {

    // A lock on the class makes filtering and reporting one step at a time, so the check-then-add
    // on the duplicate list cannot pass the same record twice.
    synchronized (BleSingleScanner.class) {
      boolean isDeviceFounded = deviceNeedDeal(scanLeBean);
      if (!isDeviceFounded) {
        return;
      }

      //返回设备的基本信息
      if (containSingleBle()) {
        // Without SINGLE among the scan types, a device that passed the filter is still added to
        // the duplicate list but never reported.
        BLEScanDevBean bleScanDevBean = BleScanDevFactory.createScanDevBean(scanLeBean.name,
            scanLeBean.address,
            scanLeBean.rssi,
            scanLeBean.scanRecord);

        // A null bean from the factory, or no listener, means nothing is reported.
        if (bleScanDevBean != null && this.bleScanResponse != null) {
          BLog.i(TAG, "onScanDeviceFound isShare = " + bleScanDevBean.isShare + ", isBind = " + bleScanDevBean.isBind + ",uuid = " +bleScanDevBean.devUuId +  ", type =" +bleScanDevBean.deviceType + ", mac = " +bleScanDevBean.address);
          this.bleScanResponse.onResult(bleScanDevBean);
        }
      }

    }


  }

  /**
   * true 代表这个设备需要处理
   * false
   *
   * @param scanLeBean 蓝牙
   * @return isDeviceFounded
   */
  private boolean deviceNeedDeal(ScanLeBean scanLeBean) {
    // With repeat filtering off every device passes, even one with no scan record.
    boolean deviceNeedDeal = true;
    if (scanSetting.isRepeatFilter()) {
      String searchResultId = generateSearchResultId(scanLeBean.scanRecord);
      // A hash not seen in this scan is remembered and passed; an exact repeat of the same
      // advertising bytes is dropped.
      if (searchResultId != null) {
        if (!mAlwaysScanDevices.contains(searchResultId)) {
          // put the new device in the list
          mAlwaysScanDevices.add(searchResultId);
          return true;
        } else {
          return false;
        }
      }
      // With filtering on, a device with no scan record is always dropped.
      return false;
    }
    return deviceNeedDeal;
  }


  private String generateSearchResultId(byte[] advData) {
    if (advData != null) {
      return ScanRecordHasher.hashScanRecord(advData);
    }
    return null;
  }


  public static BleSingleScanner getInstance() {
    return SingletonHolder.getInstance();
  }

  /**
   * 启动蓝牙扫描
   *
   */
  public void startScanWith(LeScanSetting scanSetting, BlueScanResponse bleScanResponse) {
    this.scanSetting = scanSetting;
    this.bleScanResponse = bleScanResponse;
    // Replaces the 30 s default with the caller's timeout for this scan and later ones.
    this.request.setDuration(scanSetting.getTimeout());
    // Clearing here lets devices seen in an earlier scan be reported again.
    this.mAlwaysScanDevices.clear();
    BLog.d(TAG, "startScanWith startScanWith: request = " + request);
    ThingBleScanner.newInstance(BleProtocolInit.getInstance().getContext()).addScanRequest(request);
  }

  /**
   * 停止蓝牙扫描
   */
  public void stopScan() {
    // The listener is nulled before the request is removed, so any event arriving during removal
    // is ignored.
    this.bleScanResponse = null;
    this.mAlwaysScanDevices.clear();
    BLog.d(TAG, "stopScan");
    ThingBleScanner.newInstance(BleProtocolInit.getInstance().getContext()).removeScanRequest(request);
  }


  public static class SingletonHolder {
    /**
     * Created when SingletonHolder is first loaded, which happens on the first getInstance call or
     * the first direct access to this field.
     */
    public final static BleSingleScanner instance = new BleSingleScanner();

    public static BleSingleScanner getInstance() {
      return instance;
    }
  }
}
