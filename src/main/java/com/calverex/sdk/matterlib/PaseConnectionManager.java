/*
 * Singleton that opens a PASE session with a discovered Matter device over BLE or mDNS, then works
 * out what network the device needs and reports one EstablishResult or error to the registered
 * pair callback. setPairCallback must come first: it registers this object as the commissioning
 * listener, and without a callback every result is dropped. establishPaseConnection stores
 * discoveryResult, nodeId, gwId and isMdns, which onPairingComplete, handleDeviceType,
 * startNetworkScan and scanAroundNetwork read later. After a successful PASE, the device type is
 * taken from discovery or read from the device, networks may be scanned, and a fail-safe timer is
 * re-armed every 50 seconds on the main thread.
 */
package com.calverex.sdk.matterlib;

import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import chip.devicecontroller.ChipClusters;
import chip.devicecontroller.ChipDeviceController;
import chip.devicecontroller.ChipStructs;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.calverex.sdk.matter.business.DatasetManagerInstance;
import com.calverex.sdk.matter.business.ModuleBusiness;
import com.calverex.sdk.matter.util.CertifiedUtil;
import com.calverex.sdk.matter.util.RecordPairLog;
import com.calverex.smart.android.base.ThingSmartSdk;
import com.calverex.smart.android.common.utils.L;
import com.calverex.smart.android.common.utils.MainThreadPoster;
import com.calverex.smart.android.common.utils.WiFiUtil;
import com.calverex.smart.sdk.api.IMatterAttributeCallback;
import com.calverex.smart.sdk.api.IThingMatterAvailableWiFiListCallback;
import com.calverex.smart.sdk.api.MatterDevicePairCallback;
import com.calverex.smart.sdk.bean.ConnectResult;
import com.calverex.smart.sdk.bean.DiscoveryResult;
import com.calverex.smart.sdk.bean.EstablishResult;
import com.calverex.smart.sdk.bean.MatterDiscoveryInfo;
import com.calverex.smart.sdk.bean.PASEParameters;
import com.calverex.smart.sdk.bean.ThreadNetworkScanResult;
import com.calverex.smart.sdk.bean.WiFiScanResult;
import com.calverex.smart.sdk.enums.MatterDeviceTypeEnum;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Optional;

public class PaseConnectionManager implements MatterCommissioningListener {
  public static final String TAG = "thing_matter " + " EstablishPaseConnection";

  /**
   * The JVM builds INSTANCE once, when getInstance first touches this holder class.
   */
  public static class InstanceHolder {
    public static final PaseConnectionManager INSTANCE = new PaseConnectionManager();
  }

  /**
   * Set by setPairCallback and cleared after a success or error is delivered, so each pairing
   * reports at most once through it.
   */
  public MatterDevicePairCallback pairCallback;
  /**
   * Node id of the device being paired; used to fetch the commissioning device pointer and to
   * check the ConnectResult given to scanAroundNetwork.
   */
  public long nodeId;
  /**
   * Gateway id from the pairing parameters; when non-empty, Thread devices skip the network scan
   * and use this gateway's dataset.
   */
  public String gwId;

  public DiscoveryResult discoveryResult;
  /**
   * Volatile so a value written during establishPaseConnection is seen by the device-type
   * callback, whatever thread runs it.
   */
  public volatile boolean isMdns = false;
  /**
   * Bound to the main looper, so the fail-safe refresh loop runs on the main thread.
   */
  public final Handler handler = new Handler(Looper.getMainLooper());

  public static PaseConnectionManager getInstance() {
    return InstanceHolder.INSTANCE;
  }

  /**
   * Registers on every call; the listener is cleared again by onPairSuccess and onPairError.
   */
  public void setPairCallback(MatterDevicePairCallback pairCallback) {
    MatterService.getInstance().registerListener(this);
    this.pairCallback = pairCallback;
  }

  /**
   * 执行配对流程
   */
  public void establishPaseConnection(PASEParameters parameters) {
    try {
      discoveryResult = parameters.getDiscoveryResult();
      // Null discovery or a non-positive node id returns without any callback, so the caller waits
      // with no answer.
      if (discoveryResult == null) {
        L.i("thing_matter_pair ", "DiscoveryResult is empty");
        return;
      }
      long l = discoveryResult.nodeId;
      if (l <= 0) {
        return;
      }
      nodeId = l;
      // Admin vendor id depends on the discovery's msv and device type; the BLE and mDNS paths
      // both pass it on.
      int adminVendorId =
          FabricManager.getAdminVendorId(discoveryResult.msv, discoveryResult.deviceType);
      L.i(
          "thing_matter_pair ",
          "start PASE connection by: "
              + discoveryResult.discoveryType
              + ",adminVendorId: "
              + adminVendorId
              + "， msv: "
              + discoveryResult.msv
              + ", deviceType: "
              + discoveryResult.deviceType
              + ", customVid:"
              + FabricManager.getCustomVendorId());
      // Discovery types other than BLE and MDNS fall to default and start nothing.
      switch (discoveryResult.discoveryType) {
        case BLE:
          isMdns = false;
          DiscoveryResult.BleDiscoveryResult bleDiscoveryResult = discoveryResult.bleResult;
          if (bleDiscoveryResult == null) {
            L.i("thing_matter " + " EstablishPaseConnection", "BleDiscoveryResult is empty");
            return;
          }
          int connectionId = bleDiscoveryResult.connectionId;
          L.d(
              "thing_matter " + " EstablishPaseConnection",
              "Start establish PASE connection, connectionId: "
                  + connectionId
                  + " ,nodeId: "
                  + l);
          // A non-positive BLE connection id also ends silently; gwId is taken from parameters
          // only on paths that go on to connect.
          if (connectionId <= 0) {
            return;
          }
          gwId = parameters.getGwId();
          MatterService.getInstance()
              .establishBlePaseConnection(
                  adminVendorId, connectionId, l, parameters.getSetupPinCode());
          break;
        case MDNS:
          isMdns = true;
          gwId = parameters.getGwId();
          MatterDiscoveryInfo matterDiscoveryInfo = discoveryResult.mdnsResult;
          if (matterDiscoveryInfo == null) {
            L.i("thing_matter " + " EstablishPaseConnection", "MatterDiscoveryInfo is empty");
            return;
          }
          L.i(
              "thing_matter " + " EstablishPaseConnection",
              "mdnsResult ip address: "
                  + matterDiscoveryInfo.ipAddress
                  + ",port"
                  + matterDiscoveryInfo.port);
          // Drops any scope suffix after "%", e.g. "fe80::1%wlan0" becomes "fe80::1"; an address
          // without "%" passes unchanged, while a null address throws and is reported as 3011.
          String ipAddress = matterDiscoveryInfo.ipAddress.split("%")[0];
          L.i("thing_matter " + " EstablishPaseConnection", "ip address: " + ipAddress);
          int port = matterDiscoveryInfo.port;
          MatterService.getInstance()
              .establishMdnsPaseConnection(
                  adminVendorId, l, ipAddress, port, parameters.getSetupPinCode());
          break;
        default:
          break;
      }
    } catch (Throwable e) {
      L.w("thing_matter " + " EstablishPaseConnection", "establishPaseConnection ", e);
      onPairError("3011", e.toString());
    }
  }

  /**
   * 扫描设备周围网络，回调给用户
   */
  public void scanAroundNetwork(
      ConnectResult result, IThingMatterAvailableWiFiListCallback callback) {
    // Without a callback there is nowhere to report, so nothing is scanned.
    if (callback == null) {
      return;
    }
    ArrayList<WiFiScanResult> results = new ArrayList<>();
    // Needs a prior establishPaseConnection for a WiFi device of the SDK's own kind; otherwise the
    // callback gets an empty list at once.
    if (discoveryResult == null
        || !discoveryResult.isThingMatter
        || discoveryResult.deviceType != MatterDeviceTypeEnum.WIFI) {
      L.w("thing_matter " + " EstablishPaseConnection", "show connect first or type not support");
      callback.onMatterDeviceAvailableWiFiList(results);
      return;
    }
    // The caller's ConnectResult must describe the same WiFi node that is being paired.
    if (result == null
        || !result.isThingMatter
        || result.typeEnum != MatterDeviceTypeEnum.WIFI
        || result.nodeId != nodeId) {
      L.w("thing_matter " + " EstablishPaseConnection", "param check error");
      callback.onMatterDeviceAvailableWiFiList(results);
      return;
    }
    L.i("thing_matter " + " EstablishPaseConnection", "scanAroundNetwork for wifi");
    try {
      ChipDeviceController controller =
          FabricManager.getInstance().getDeviceController();
      if (controller == null) {
        L.w("thing_matter " + " EstablishPaseConnection", "mainDeviceController is null");
        callback.onMatterDeviceAvailableWiFiList(results);
        return;
      }
      // Endpoint 0 of the device being commissioned receives the scan; the shared results list is
      // handed to the callback object.
      long devicePointer = controller.getDeviceBeingCommissionedPointer(nodeId);
      new ChipClusters.NetworkCommissioningCluster(devicePointer, 0).scanNetworks(
              new AvailableWifiScanCallback(this, callback, results), null, null);
    } catch (Exception e) {
      L.w(
          "thing_matter " + " EstablishPaseConnection",
          "get device being commissioned pointer exception: ",
          e);
      // Lookup or scan failures still answer the caller, with the empty list.
      callback.onMatterDeviceAvailableWiFiList(results);
    }
  }

  /**
   * Commissioning-stage events are ignored; in this class only pairing completion and errors drive
   * the flow.
   */
  @Override
  public void onReadCommissioningInfo(
      int vendorId, int productId, int commissioningFlow, int rendezvousInformation) {}

  @Override
  public void onConnectNetworkResponse(long deviceId, int status, String deviceAddress) {}

  @Override
  public void onCommissioningStatusUpdate(long nodeId, String stage, int errorCode) {}

  @Override
  public void onCommissioningComplete(long nodeId, int errorCode) {}

  @Override
  public void onDeviceAttestationFailed(long devicePointer, long failedDeviceAttestation, int unpairReason) {}

  /**
   * errorCode 0 means the PASE session is up; any other value is reported as pair error 3011.
   */
  @Override
  public void onPairingComplete(int errorCode) {
    L.i("thing_matter " + " EstablishPaseConnection", "Pase Connection onPairingComplete " + errorCode);
    if (errorCode == 0) {
      CertifiedUtil.recordLog("thing_matter " + " EstablishPaseConnection", "pase success");
      try {
        ChipDeviceController controller = FabricManager.getInstance().getDeviceController();
        if (controller != null) {
          long devicePointer = controller.getDeviceBeingCommissionedPointer(nodeId);
          // Type handling runs first and the fail-safe loop is started only after it, both on the
          // same device pointer.
          handleDeviceType(devicePointer);
          scheduleFailSafeRefresh(devicePointer);
        } else {
          // Without a controller no device pointer exists, so pairing is reported as failed.
          onPairError("3011", "Device pairing failed 1");
        }
      } catch (Exception e) {
        L.w(
            "thing_matter " + " EstablishPaseConnection",
            "get device being commissioned pointer exception: ",
            e);
        onPairError("3011", "Device pairing failed 2");
      }
    } else {
      onPairError("3011", "Device pairing failed 3");
    }
  }

  /**
   * Removes every pending post on the handler, which stops the fail-safe refresh loop; nothing
   * else stops it except an arm failure.
   */
  public void cancelPendingCallbacks() {
    handler.removeCallbacksAndMessages(null);
  }

  /**
   * First arm happens 50 seconds after PASE and then every 50 seconds; each arm sets a 60 second
   * expiry, so a new arm lands 10 seconds before the last one runs out, e.g. arms at 50 s and 100
   * s cover up to 110 s and 160 s.
   */
  public final void scheduleFailSafeRefresh(long devicePointer) {
    Runnable runnable = new Runnable() {
      @Override
      public void run() {
        armFailSafe2(devicePointer);
        // Re-posts itself, so the loop keeps going until the handler's callbacks are removed.
        handler.postDelayed(this, 50000);
      }
    };
    handler.postDelayed(runnable, 50000);
  }

  public final void armFailSafe2(long devicePointer) {
    L.i("thing_matter " + " EstablishPaseConnection", "armFailSafe");
    try {
      // Expiry is in seconds; breadcrumb 0 is sent with each arm.
      Integer expiryLengthSeconds = 60;
      Long breadcrumb = 0L;
      ChipClusters.GeneralCommissioningCluster generalCommissioningCluster =
          new ChipClusters.GeneralCommissioningCluster(devicePointer, 0);
      generalCommissioningCluster.armFailSafe(
          new ChipClusters.GeneralCommissioningCluster.ArmFailSafeResponseCallback() {
            @Override
            public void onError(Exception error) {
              L.w(
                  "thing_matter " + " EstablishPaseConnection",
                  "get device being commissioned pointer exception: " + error);
              // A failed arm stops the whole refresh loop, and every other pending post on this
              // handler with it.
              handler.removeCallbacksAndMessages(null);
            }

            @Override
            public void onSuccess(Integer errorCode, String debugText) {
              L.i(
                  "thing_matter " + " EstablishPaseConnection",
                  "onSuccess() called with: errorCode = ["
                      + errorCode
                      + "], debugText = ["
                      + debugText
                      + "]");
            }
          },
          expiryLengthSeconds,
          breadcrumb);
    } catch (Exception e) {
      // Exceptions while building or sending the command are only logged; the loop keeps running.
      L.w(
          "thing_matter " + " EstablishPaseConnection",
          "get device being commissioned pointer exception: ",
          e);
    }
  }

  /**
   * Picks the device type by three routes: discovery says WiFi, discovery says Thread, or the type
   * is read from the device; each route ends in onPairSuccess, directly or through
   * startNetworkScan.
   */
  public final void handleDeviceType(long devicePointer) {
    List<WiFiScanResult> availableWifiList = new ArrayList<>();
    if (discoveryResult != null
        && discoveryResult.isThingMatter
        && discoveryResult.deviceType == MatterDeviceTypeEnum.WIFI) {
      MatterDeviceTypeEnum deviceType = MatterDeviceTypeEnum.WIFI;
      L.i(
          "thing_matter " + " EstablishPaseConnection",
          "thing matter multimode wifi device");
      startNetworkScan(devicePointer, deviceType, availableWifiList);
      return;
    }

    if (discoveryResult != null
            && discoveryResult.isThingMatter
            && discoveryResult.deviceType == MatterDeviceTypeEnum.THREAD) {
      // The dataset is saved before scanning so Thread dataset lookups can use it.
      DatasetManagerInstance.INSTANCE.saveDataset();
      MatterDeviceTypeEnum deviceType = MatterDeviceTypeEnum.THREAD;
      L.i(
              "thing_matter " + " EstablishPaseConnection",
              "thing matter thread device");
      startNetworkScan(devicePointer, deviceType, availableWifiList);
      return;
    }

    // Neither the WiFi nor the Thread check matched, so the type is read from endpoint 0 of the
    // device.
    AccessControlManager.readDeviceType(
        devicePointer,
        0,
        new IMatterAttributeCallback<MatterDeviceTypeEnum>() {

          @Override
          public void onSuccess(MatterDeviceTypeEnum result) {
            // Records the type name in the pairing log before anything else branches on it.
            RecordPairLog.INSTANCE.deviceKind = result.name();
            L.i("thing_matter " + " EstablishPaseConnection", "device type is: " + result);
            if (result ==MatterDeviceTypeEnum.THREAD) {
              ChipDeviceController controller =
                      FabricManager.getInstance().getDeviceController();
              if (controller != null) {
                L.i("thing_matter " + " EstablishPaseConnection", "thread vendorId update : adminVendorId " +  FabricManager.getCustomVendorId());
                // Thread devices get their admin vendor id switched to the custom vendor id on the
                // controller.
                controller.updateAdminVendorID(FabricManager.getCustomVendorId());
              }
            }
            // An mDNS device already has an IP link, so success is reported with an empty list and
            // no scan.
            if (isMdns) {
              EstablishResult establishResult =
                  new EstablishResult(result, nodeId, availableWifiList, null);
              onPairSuccess(establishResult);
              return;
            }
            if (result == MatterDeviceTypeEnum.WIFI) {
              L.i(
                  "thing_matter " + " EstablishPaseConnection",
                  "Third matter multimode wifi device");
              String currentSSID = WiFiUtil.getCurrentSSID(ThingSmartSdk.getApplication());
              L.i("thing_matter " + " EstablishPaseConnection", "current ssid name is: " + currentSSID);
              // The list gets a single entry built from the phone's current SSID, used as both
              // SSID and BSSID, with the numeric fields fixed at 1.
              WiFiScanResult wiFiScanResult = new WiFiScanResult(1, currentSSID, currentSSID, 1, 1, 1);
              availableWifiList.add(wiFiScanResult);
              EstablishResult establishResult =
                  new EstablishResult(result, nodeId, availableWifiList, null);
              onPairSuccess(establishResult);
            } else if (result == MatterDeviceTypeEnum.THREAD) {
              DatasetManagerInstance.INSTANCE.saveDataset();
              startNetworkScan(devicePointer, result, availableWifiList);
            } else {
              EstablishResult establishResult =
                  new EstablishResult(result, nodeId, availableWifiList, null);
              onPairSuccess(establishResult);
            }
          }

          @Override
          public void onError(String errorCode, String errorMessage) {
            // A failed type read still ends in success, with type UN_KNOW and an empty list.
            L.w(
                "thing_matter " + " EstablishPaseConnection",
                "readFeatureMapAttribute error is" + errorMessage);
            EstablishResult establishResult =
                new EstablishResult(MatterDeviceTypeEnum.UN_KNOW, nodeId, availableWifiList, null);
            onPairSuccess(establishResult);
          }
        });
  }

  /**
   * Fills threadMap with at most one rssi-to-dataset entry. With a gwId, only that gateway's
   * stored dataset is used, under key 1, and only if its devId equals gwId. Otherwise scan results
   * are walked in order and the first one is kept whose dataset belongs to the current fabric and
   * whose device is known and locally online.
   */
  public final void collectThreadDatasets(ArrayList<ChipStructs.NetworkCommissioningClusterThreadInterfaceScanResult> results, HashMap<Integer, String> threadMap) {
    if (!TextUtils.isEmpty(gwId)) {
      String datasetInfo = DatasetManagerInstance.INSTANCE.getDatasetInfo(gwId);
      if (TextUtils.isEmpty(datasetInfo)) {
        return;
      }
      String devId = JSON.parseObject(datasetInfo).getString("devId");
      if (TextUtils.equals(devId, gwId)) {
        threadMap.put(1, datasetInfo);
      }
      return;
    }
    for (ChipStructs.NetworkCommissioningClusterThreadInterfaceScanResult threadInterfaceScanResult: results) {
      // Extended PAN id in lowercase hex without leading zeros, e.g. 4386 becomes "1122", is the
      // lookup key for stored datasets.
      String record = Long.toHexString(threadInterfaceScanResult.extendedPanId);
      L.i("thing_matter " + " EstablishPaseConnection", "Scanned to the thread network： " + record);
      String dataSet =
          DatasetManagerInstance.INSTANCE.getThreadDatasetInfo(
              record);
      if (!TextUtils.isEmpty(dataSet)) {
        JSONObject jsonObject = JSON.parseObject(dataSet);
        String fabricId = jsonObject.getString("fabricId");
        long userFabricId = FabricManager.getInstance().getFabricId();
        L.i("thing_matter " + " EstablishPaseConnection", "fabric info: current fabric: " + userFabricId + " dataset fabric: " + fabricId);

        // Fabric ids are compared as decimal strings, so a dataset whose fabricId is "12" matches
        // only fabric 12.
        if (!TextUtils.equals(fabricId, Long.toString(userFabricId))) {
          continue;
        }
        String devId = jsonObject.getString("devId");
        if (ModuleBusiness.INSTANCE.getDeviceBean(devId) == null ||
                !ModuleBusiness.INSTANCE.isLocalOnline(devId)) {
          L.i("thing_matter " + " EstablishPaseConnection", "current device not onLine ");
          continue;
        }
        Integer rssi = threadInterfaceScanResult.rssi;
        threadMap.put(rssi, dataSet);
        L.i("thing_matter " + " EstablishPaseConnection", String.format("dataSet is: %s, rssi is %d", dataSet, rssi));
        // Stops at the first usable network, so later scan results are never looked at.
        break;
      }
    }
  }

  /**
   * Scans networks from endpoint 0 and turns the answer into an EstablishResult; both success and
   * error of the scan end in onPairSuccess.
   */
  public final void startNetworkScan(
      long devicePointer,
      MatterDeviceTypeEnum deviceType,
      List<WiFiScanResult> availableWifiList) {
    // A Thread device with a known gateway skips the scan; the result names that gateway with no
    // dataset.
    if (!TextUtils.isEmpty(gwId) && MatterDeviceTypeEnum.THREAD == deviceType) {
      ThreadNetworkScanResult result = new ThreadNetworkScanResult(null, gwId);
      EstablishResult establishResult = new EstablishResult(deviceType, nodeId, availableWifiList, result);
      onPairSuccess(establishResult);
      return;
    }
    new ChipClusters.NetworkCommissioningCluster(devicePointer, 0)
        .scanNetworks(
            new ChipClusters.NetworkCommissioningCluster.ScanNetworksResponseCallback() {
              // Stays null unless a Thread dataset is chosen, so WiFi results and Thread scans
              // with no match carry no thread result.
              private ThreadNetworkScanResult threadResult;

              @Override
              public void onError(Exception error) {
                // A failed scan is still reported as pair success, with whatever the list holds
                // and no thread result.
                L.w("thing_matter " + " EstablishPaseConnection", "Scan networks failure " + error);
                EstablishResult establishResult = new EstablishResult(deviceType, nodeId, availableWifiList, null);
                onPairSuccess(establishResult);
              }

              @Override
              public void onSuccess(
                  Integer errorCode,
                  Optional<String> debugText,
                  Optional<ArrayList<ChipStructs.NetworkCommissioningClusterWiFiInterfaceScanResult>>
                      wifiScanResults,
                  Optional<ArrayList<ChipStructs.NetworkCommissioningClusterThreadInterfaceScanResult>>
                      threadScanResults) {
                switch (deviceType) {
                  case WIFI:
                    if (wifiScanResults.isPresent()) {
                      for (ChipStructs.NetworkCommissioningClusterWiFiInterfaceScanResult wiFiInterfaceScanResult :
                          wifiScanResults.get()) {
                        // SSID bytes are decoded with the platform default charset.
                        String ssid = new String(wiFiInterfaceScanResult.ssid);
                        // BSSID bytes are turned into a string by a business helper before the
                        // entry is added.
                        String bssid =
                            ModuleBusiness.INSTANCE.getNacString(wiFiInterfaceScanResult.bssid);
                        WiFiScanResult scanResult =
                            new WiFiScanResult(
                                wiFiInterfaceScanResult.security,
                                ssid,
                                bssid,
                                wiFiInterfaceScanResult.channel,
                                wiFiInterfaceScanResult.wiFiBand,
                                wiFiInterfaceScanResult.rssi);
                        availableWifiList.add(scanResult);
                      }
                    }
                    break;
                  case THREAD:
                    if (threadScanResults.isPresent()) {
                      ArrayList<ChipStructs.NetworkCommissioningClusterThreadInterfaceScanResult> results = threadScanResults.get();
                      HashMap<Integer, String> threadMap = new HashMap<>();
                      L.i("thing_matter " + " EstablishPaseConnection", "found Thread network: " + results.size());
                      collectThreadDatasets(results, threadMap);

                      // Keys are rssi values; sorting them in descending order puts the strongest
                      // first, e.g. -40 before -70.
                      ArrayList<Integer> sortedKeys = new ArrayList<>(threadMap.keySet());
                      int size = sortedKeys.size();
                      if (size == 0) {
                        L.i("thing_matter " + " EstablishPaseConnection", "Not found Thread network");
                      } else {
                        if (size > 1) {
                          Collections.sort(sortedKeys, new Comparator<Integer>() {
                                          @Override
                                          public int compare(Integer o1, Integer o2) {
                                            return o2.intValue() - o1.intValue();
                                          }
                                        });
                        }
                        String dataSet = threadMap.get(sortedKeys.get(0));
                        // This local gwId is the devId of the chosen dataset and hides the field
                        // of the same name.
                        String gwId = JSON.parseObject(dataSet).getString("devId");
                        threadResult = new ThreadNetworkScanResult(null, gwId);
                      }
                    }
                    break;
                  default:
                    break;
                }
                // Reached for every device type after the switch; WiFi fills availableWifiList and
                // Thread fills threadResult.
                EstablishResult establishResult =
                    new EstablishResult(deviceType, nodeId, availableWifiList, threadResult);
                onPairSuccess(establishResult);
              }
            },
            null,
            null);
  }

  /**
   * Clears the listener at once, then delivers on the main thread and drops the callback so it is
   * not used again.
   */
  public final void onPairSuccess(EstablishResult establishResult) {
    L.i("thing_matter_pair ", "pair success: " + establishResult.toString());
    MatterService.getInstance().clearListener();
    if (pairCallback != null) {
      MainThreadPoster.INSTANCE.post(
          new Runnable() {
            @Override
            public void run() {
              pairCallback.matterPairSuccess(establishResult);
              pairCallback = null;
            }
          });
    }
  }

  /**
   * Logs the error, posts it to the pair callback on the main thread, drops that callback after
   * delivery, and clears the listener last.
   */
  public final void onPairError(String errorCode, String errorMsg) {
    L.i(
        "thing_matter_pair ",
        "pair errorCode: "
            + errorCode
            + " errorMsg"
            + errorMsg);
    if (pairCallback != null) {
      MainThreadPoster.INSTANCE.post(
          new Runnable() {
            @Override
            public void run() {
              pairCallback.onError(errorCode, errorMsg);
              pairCallback = null;
            }
          });
    }
    MatterService.getInstance().clearListener();
  }

  /**
   * Listener-level errors go through the same path as pairing errors.
   */
  @Override
  public void onError(String errorCode, String errorMsg) {
    onPairError(errorCode, errorMsg);
  }
}
