/*
 * Turns the network-commissioning scan response into WiFiScanResult entries appended to a list the
 * creator supplies. It then passes that list to the listener once per response, from onSuccess or
 * from onError. The Thread scan results, the networking status and the debug text are not read.
 */
package com.calverex.sdk.matterlib;

import chip.devicecontroller.ChipClusters;
import chip.devicecontroller.ChipStructs;

import com.calverex.sdk.matter.business.ModuleBusiness;
import com.calverex.smart.android.common.utils.L;
import com.calverex.smart.sdk.api.IThingMatterAvailableWiFiListCallback;
import com.calverex.smart.sdk.bean.WiFiScanResult;

import java.util.ArrayList;
import java.util.Optional;

/**
 * Hands the Wi-Fi networks a connected device scanned to the caller of scanAroundNetwork. A failed
 * scan hands over the list as it is, like every other early exit there.
 */
public class AvailableWifiScanCallback implements ChipClusters.NetworkCommissioningCluster.ScanNetworksResponseCallback {
    public final PaseConnectionManager manager;
    public final IThingMatterAvailableWiFiListCallback callback;
    /**
     * This list is shared with the creator and is only appended to, so any entries it already
     * holds are reported along with the new ones.
     */
    public final ArrayList<WiFiScanResult> results;

    public AvailableWifiScanCallback(PaseConnectionManager manager, IThingMatterAvailableWiFiListCallback callback, ArrayList<WiFiScanResult> results) {
        this.manager = manager;
        this.callback = callback;
        this.results = results;
    }

    @Override
    public void onSuccess(Integer networkingStatus, Optional<String> debugText,
            Optional<ArrayList<ChipStructs.NetworkCommissioningClusterWiFiInterfaceScanResult>> wiFiScanResults,
            Optional<ArrayList<ChipStructs.NetworkCommissioningClusterThreadInterfaceScanResult>> threadScanResults) {
        // When the response carries no Wi-Fi list, the listener is still called, with the list
        // unchanged.
        if (wiFiScanResults.isPresent()) {
            for (ChipStructs.NetworkCommissioningClusterWiFiInterfaceScanResult wiFiInterfaceScanResult : wiFiScanResults.get()) {
                String ssid = new String(wiFiInterfaceScanResult.ssid);
                String bssid = ModuleBusiness.INSTANCE.getNacString(wiFiInterfaceScanResult.bssid);
                // Security, channel, band and RSSI are copied as the device reported them; only
                // the SSID and BSSID are turned into strings.
                results.add(new WiFiScanResult(wiFiInterfaceScanResult.security, ssid, bssid,
                        wiFiInterfaceScanResult.channel, wiFiInterfaceScanResult.wiFiBand, wiFiInterfaceScanResult.rssi));
            }
        }
        callback.onMatterDeviceAvailableWiFiList(results);
    }

    @Override
    public void onError(Exception error) {
        // Only the exception's string form is logged, as a warning under PaseConnectionManager's
        // tag.
        L.w(PaseConnectionManager.TAG, "scanAroundNetwork failure " + error);
        callback.onMatterDeviceAvailableWiFiList(results);
    }
}
