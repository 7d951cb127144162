/*
 * Singleton that runs Matter device searches over BLE and DNS-SD together and reports each hit as
 * a DiscoveryBean to registered DiscoverySearchListeners. searchDevice reads the discriminator
 * from a setup payload and hands it to a task on ThingExecutor. dualChannelScan starts a BLE scan
 * through ThingMatterBleScanManager and an NSD search through DiscoverServiceImp with the same
 * timeout, filtering both by discriminator. autoSearchDevice runs both channels for 180 s without
 * discriminator filtering. Each result goes only to the listeners registered at that moment, and
 * stopDiscovery halts both channels and drops all listeners on both sides.
 */
package com.calverex.sdk.matter.discover;

import androidx.annotation.RequiresApi;

import com.calverex.sdk.blescan.ScanLeBean;
import com.calverex.sdk.matter.activator.SetupPayload;
import com.calverex.sdk.matter.api.IMatterNsdDiscoverListener;
import com.calverex.sdk.matter.discover.bean.DiscoveryBean;
import com.calverex.sdk.matter.discover.ble.ThingMatterBleScanManager;
import com.calverex.sdk.matter.discover.ble.bean.ThingMatterLeBean;
import com.calverex.sdk.matterlib.DiscoverySearchListener;
import com.calverex.sdk.matterlib.DiscriminatorMatcher;
import com.calverex.sdk.matterlib.MatterBleScanCallback;
import com.calverex.smart.android.common.task.ThingExecutor;
import com.calverex.smart.android.common.utils.L;
import com.calverex.smart.sdk.bean.DiscoveryResult;
import com.calverex.smart.sdk.bean.MatterDiscoveryInfo;
import com.calverex.smart.sdk.enums.MatterDeviceTypeEnum;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

@RequiresApi
public enum DiscoveryDeviceManager {
    INSTANCE;

    private final static String TAG = "thing_matter DiscoveryDevice";

    /**
     * Copy-on-write, so callbacks iterate a snapshot and listeners may unregister while results
     * are delivered. Being a list, it keeps duplicates: a listener registered twice gets two
     * callbacks per result.
     */
    private final List<DiscoverySearchListener> mDiscoveryListenerList = new CopyOnWriteArrayList<>();

    public void registerSearchListener(DiscoverySearchListener discoverySearchListener) {
        if (discoverySearchListener != null) {
            mDiscoveryListenerList.add(discoverySearchListener);
        }
    }

    public void unregisterSearchListener(DiscoverySearchListener discoverySearchListener) {
        if (discoverySearchListener != null) {
            mDiscoveryListenerList.remove(discoverySearchListener);
        }
    }

    public void searchDevice(long timeout, SetupPayload mSetupPayload) {

        // Both values are captured as finals so the search task can compare advertised
        // discriminators against them.
        final int discriminator = mSetupPayload.discriminator.value;
        final boolean shortDiscriminator = mSetupPayload.discriminator.shortDiscriminator;

        // The search runs in a DiscoveryDeviceManager$1 task, which receives the manager, payload,
        // short flag, timeout and discriminator from here.
        ThingExecutor.getInstance().excutorCallerRunsPolicy(
                new DiscoveryDeviceManager$1(this, mSetupPayload, shortDiscriminator, timeout, discriminator));
    }

    private void dualChannelScan(boolean onNetwork, long timeout, int discriminator, boolean shortDiscriminator) {

      // Both channels start back to back and report independently, so one device can be reported
      // twice, once with BLE and once with MDNS as its DiscoveryType.
      ThingMatterBleScanManager.INSTANCE.startScan(timeout, new MatterBleScanCallback() {
            @Override
            public void onDeviceFound(ScanLeBean scanLeBean, int scanDiscriminator) {

                // BLE hits whose advertised discriminator does not match are dropped without any
                // log.
                if (!DiscriminatorMatcher.matchesScanDiscriminator(scanDiscriminator, discriminator, shortDiscriminator, true)) {
                    return;
                }

                // The cast relies on ThingMatterBleScanManager storing a ThingMatterLeBean in
                // parseObject.
                ThingMatterLeBean thingMatterLeBean = ( ThingMatterLeBean ) scanLeBean.parseObject;

                for (DiscoverySearchListener discoverySearchListener : mDiscoveryListenerList) {
                    DiscoveryBean discoveryBean = new DiscoveryBean();
                    discoveryBean.isBLEGateway = thingMatterLeBean.isBLEGateway();
                    discoveryBean.setDeviceType(thingMatterLeBean.getDeviceType());
                    discoveryBean.setThingMatter(thingMatterLeBean.isThingMatter());
                    discoveryBean.setDiscoveryType(DiscoveryResult.DiscoveryType.BLE);
                    discoveryBean.setParseObject(scanLeBean);
                    discoveryBean.setMsv(thingMatterLeBean.getMsv());
                    // The bean carries the discriminator from the advertisement, not the requested
                    // one.
                    discoveryBean.setDiscoveryDiscriminator(scanDiscriminator);
                    discoverySearchListener.onDeviceDiscovered(discoveryBean);
                }
            }

            @Override
            public void onScanFailed(int errorCode) {
                // A BLE failure is only logged; the NSD half keeps running.
                L.w(TAG, "ble scan failed, errorCode = " + errorCode);
            }
        });

      DiscoverServiceImp.getInstance().startDiscoveryServicesByNsd(timeout, new IMatterNsdDiscoverListener() {
            @Override
            public void matterDnsDiscover(MatterDiscoveryInfo matterDiscoveryInfo) {

                // With onNetwork false, only records using the enhanced commissioning method pass.
                // For example, a record without it is logged as "not on_network or not ECM" and
                // dropped, even when its discriminator matches.
                if (onNetwork || matterDiscoveryInfo.isEnhanceCommissioningMethod()) {
                    if (DiscriminatorMatcher.matchesDiscriminator(matterDiscoveryInfo.discriminator,
                            discriminator, shortDiscriminator)) {
                        for (DiscoverySearchListener discoverySearchListener : mDiscoveryListenerList) {
                            DiscoveryBean discoveryBean = new DiscoveryBean();
                            discoveryBean.setDeviceType(MatterDeviceTypeEnum.ON_NETWORK);
                            discoveryBean.setThingMatter(matterDiscoveryInfo.thingRotatingDeviceIdentifier != null);
                            discoveryBean.setDiscoveryType(DiscoveryResult.DiscoveryType.MDNS);
                            discoveryBean.setParseObject(matterDiscoveryInfo);
                            discoveryBean.setMsv(matterDiscoveryInfo.msv);
                            discoveryBean.setDiscoveryDiscriminator(matterDiscoveryInfo.discriminator);
                            discoverySearchListener.onDeviceDiscovered(discoveryBean);
                        }
                    } else {
                      L.d(TAG, "**** matterDiscoveryInfo.discriminator" + matterDiscoveryInfo.discriminator + " origin: " + discriminator + " shortDiscriminator: " + shortDiscriminator);
                    }
                } else {
                  L.w(TAG, "not on_network or not ECM.");
                }
            }

            @Override
            public void onError(String errorCode, String errorMessage) {
                L.w(TAG, "startDiscoveryServicesByNsd error: " + errorMessage);
                // The error arrives on the NSD timeout. Removing this listener keeps it from
                // receiving records from later searches in the shared static set.
                DiscoverServiceImp.getInstance().removeListener(this);
            }
        });
    }


    public void autoSearchDevice() {
      // Both channels run for 180 s with no discriminator filter, and the beans built here carry
      // no discriminator.
      ThingMatterBleScanManager.INSTANCE.startScan(180 * 1000, new MatterBleScanCallback() {
            @Override
            public void onDeviceFound(ScanLeBean scanLeBean, int scanDiscriminator) {
                ThingMatterLeBean thingMatterLeBean = ( ThingMatterLeBean ) scanLeBean.parseObject;
                for (DiscoverySearchListener discoverySearchListener : mDiscoveryListenerList) {
                    DiscoveryBean discoveryBean = new DiscoveryBean();
                    discoveryBean.isBLEGateway = thingMatterLeBean.isBLEGateway();
                    discoveryBean.setDeviceType(thingMatterLeBean.getDeviceType());
                    discoveryBean.setThingMatter(thingMatterLeBean.isThingMatter());
                    discoveryBean.setMsv(thingMatterLeBean.getMsv());
                    discoveryBean.setDiscoveryType(DiscoveryResult.DiscoveryType.BLE);
                    discoveryBean.setParseObject(scanLeBean);
                    discoverySearchListener.onDeviceDiscovered(discoveryBean);
                }
            }

            @Override
            public void onScanFailed(int errorCode) {
              L.w(TAG, "ble scan failed, errorCode = " + errorCode);
            }
        });

      DiscoverServiceImp.getInstance().startDiscoveryServicesByNsd(180 * 1000, new IMatterNsdDiscoverListener() {
            @Override
            public void matterDnsDiscover(MatterDiscoveryInfo matterDiscoveryInfo) {
                // This is the reverse of dualChannelScan: records using the enhanced commissioning
                // method are skipped here.
                if (matterDiscoveryInfo.isEnhanceCommissioningMethod()) {
                  L.i(TAG, "only support base thing gateway matter");
                    return;
                }
                for (DiscoverySearchListener discoverySearchListener : mDiscoveryListenerList) {
                    DiscoveryBean discoveryBean = new DiscoveryBean();
                    discoveryBean.setDeviceType(MatterDeviceTypeEnum.ON_NETWORK);
                    discoveryBean.setThingMatter(matterDiscoveryInfo.thingRotatingDeviceIdentifier != null);
                    discoveryBean.setDiscoveryType(DiscoveryResult.DiscoveryType.MDNS);
                    discoveryBean.setMsv(matterDiscoveryInfo.msv);
                    discoveryBean.setParseObject(matterDiscoveryInfo);
                    discoverySearchListener.onDeviceDiscovered(discoveryBean);
                }
            }

            @Override
            public void onError(String errorCode, String errorMessage) {
              // This listener is not removed on error. It stays in the shared NSD set until
              // DiscoverServiceImp.stopDiscovery clears it.
              L.w(TAG, "startDiscoveryServicesByNsd error: " + errorMessage);
            }
        });
    }

    public void stopDiscovery() {
        L.i(TAG, "stopDiscovery() called stop ble & stop mdns");
        ThingMatterBleScanManager.INSTANCE.stopScan();
        mDiscoveryListenerList.clear();
        // Clears every NSD listener in the static set, including ones registered outside this
        // class.
        DiscoverServiceImp.getInstance().stopDiscovery();
    }

    // Accessors used by the search task classes.
    public static List getListeners(DiscoveryDeviceManager manager) {
        // Returns the live list rather than a copy, so callers iterate the same copy-on-write list
        // that register and unregister change.
        return manager.mDiscoveryListenerList;
    }

    public static void startDualChannelScan(DiscoveryDeviceManager manager, boolean onNetwork, long timeout,
            int discriminator, boolean shortDiscriminator) {
        manager.dualChannelScan(onNetwork, timeout, discriminator, shortDiscriminator);
    }
}
