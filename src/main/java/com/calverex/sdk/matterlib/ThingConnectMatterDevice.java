/*
 * Runs one Matter pairing attempt from discovery to a connected result. startDiscover starts a
 * shared countdown and a BLE/mDNS search, and the first usable device goes to
 * prepareEstablishPase. That method builds a DiscoveryResult, and applyNodeId asks NodeIdAllocator
 * for a node id; NodeIdCallback then opens a PASE session. PairCallback stores the
 * EstablishResult, and Thread devices also go through UuidCallback to read a uuid and pid.
 * checkDevice then reports through notifyConnected. The connecting flag, the candidates map,
 * setupPayload and the two callbacks are shared across these callbacks. Failures go to
 * onEstablishPaseError, which tries the next candidate when the discriminator is short; otherwise
 * it calls onConnectError, which reports once and calls release.
 */
package com.calverex.sdk.matterlib;

import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.Pair;

import androidx.annotation.RequiresApi;

import chip.devicecontroller.ChipDeviceController;

import com.calverex.sdk.blescan.ScanLeBean;
import com.calverex.sdk.matter.activator.SetupPayload;
import com.calverex.sdk.matter.control.ThingMatterController;
import com.calverex.sdk.matter.discover.DiscoveryDeviceManager;
import com.calverex.sdk.matter.discover.bean.DiscoveryBean;
import com.calverex.sdk.matter.discover.ble.BleServiceConnectManager;
import com.calverex.sdk.matter.model.bean.MatterNodeId;
import com.calverex.sdk.matter.presenter.MatterNocChainIssuer;
import com.calverex.sdk.matter.presenter.PaseConnectionKeeper;
import com.calverex.sdk.matter.util.CertifiedUtil;
import com.calverex.sdk.matter.util.CountdownUtil;
import com.calverex.sdk.matter.util.RecordPairLog;
import com.calverex.smart.android.common.utils.L;
import com.calverex.smart.android.common.utils.MainThreadPoster;
import com.calverex.smart.home.sdk.callback.IThingResultCallback;
import com.calverex.smart.sdk.api.IDiscoveryServiceListener;
import com.calverex.smart.sdk.api.IThingConnectDeviceCallback;
import com.calverex.smart.sdk.api.IThingDataCallback;
import com.calverex.smart.sdk.api.MatterDevicePairCallback;
import com.calverex.smart.sdk.api.MatterDiscoveryCallback;
import com.calverex.smart.sdk.bean.BaseDiscoveryInfo;
import com.calverex.smart.sdk.bean.ConnectDeviceBuilder;
import com.calverex.smart.sdk.bean.ConnectResult;
import com.calverex.smart.sdk.bean.DiscoveryResult;
import com.calverex.smart.sdk.bean.EstablishResult;
import com.calverex.smart.sdk.bean.MatterDiscoveryInfo;
import com.calverex.smart.sdk.bean.PASEParameters;
import com.calverex.smart.sdk.bean.ThreadNetworkScanResult;
import com.calverex.smart.sdk.bean.UuidInfo;
import com.calverex.smart.sdk.enums.MatterDeviceTypeEnum;

import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.atomic.AtomicBoolean;

/**
 * Registered as the CountdownUtil listener in startDiscover, so when the shared countdown expires
 * onTimeout ends the attempt with error 3007.
 */
@RequiresApi
public class ThingConnectMatterDevice implements CountdownUtil.CountdownListener {

    public static final String LOG_TAG = "thing_matter ThingConnectMatterDevice";

    /**
     * Receives onFound, onConnected and onError; it is set to null after onConnected or onError,
     * so each of those reaches it at most once.
     */
    public IThingConnectDeviceCallback connectCallback;

    /**
     * Supplies the payload, timeout, spaceId, gwId and both callbacks; tryNextPrepareEstablishPase
     * and NodeIdCallback read it again later, so it must stay unchanged during an attempt.
     */
    public ConnectDeviceBuilder connectBuilder;

    /**
     * True from when an attempt is scheduled or prepareEstablishPase starts until notifyConnected
     * or onEstablishPaseError clears it; it
     * blocks a second attempt from starting in parallel.
     */
    public AtomicBoolean connecting = new AtomicBoolean(false);

    /** Candidate devices detected during scanning, keyed by discriminator. */
    public final Map<Integer, CandidateDevice> candidates = new HashMap<>();

    /**
     * Gets onFound only when ClassMethodLister reports no unimplemented methods on its class, and
     * gets the raw DiscoveryResult through onDiscovered rather than a ConnectResult.
     */
    public MatterDiscoveryCallback discoveryCallback;

    /**
     * Used both for the cloud node id request in applyNodeId and for the product id lookup in
     * checkDevice.
     */
    public NodeIdAllocator nodeIdAllocator;

    /**
     * Set by startDiscover; prepareEstablishPase and onEstablishPaseError dereference it, so
     * startDiscover must run before either. The mDNS path and onReadCommissioningInfo overwrite
     * its vendorId, productId and discriminator value during pairing.
     */
    public SetupPayload setupPayload;

    public ThingConnectMatterDevice(ConnectDeviceBuilder connectDeviceBuilder) {
        // A null builder fails fast, because every later step reads its payload, timeout and
        // callbacks.
        if (connectDeviceBuilder == null) {
            throw new IllegalArgumentException("Parameter builder is not allowed to be empty");
        }
        nodeIdAllocator = new NodeIdAllocator();
        connectBuilder = connectDeviceBuilder;
        // Both callbacks are captured once here; release and the terminal reports null these
        // fields, so a finished instance reports nothing more.
        discoveryCallback = connectDeviceBuilder.getCallback();
        connectCallback = connectBuilder.getConnectCallback();
    }

    /**
     * Release device resources and stop ongoing operations.
     */
    public void release() {
        // Nulls both callbacks before stopping discovery and the BLE connection, so any late
        // events find no listener. It is also reached from onConnectError's main-thread runnable
        // after the errors were already delivered.
        L.i(LOG_TAG, "ThingConnectMatterDevice release");
        if (discoveryCallback != null) {
            discoveryCallback = null;
        }
        if (connectCallback != null) {
            connectCallback = null;
        }
        connecting.set(false);
        DiscoveryDeviceManager.INSTANCE.stopDiscovery();
        BleServiceConnectManager.INSTANCE.releaseConnectResource();
        ActivatorStatus.pairingState = ActivatorStatus.STATE_IDLE;
    }


    /**
     * Entry point: clears the previous candidate state, starts the countdown, registers the
     * discovery listener, then starts the search. A null payload ends the attempt with 3013 before
     * any countdown starts.
     */
    public void startDiscover() {
        CertifiedUtil.startRecord();
        setupPayload = connectBuilder.getSetupPayload();
        long timeout = connectBuilder.getTimeout();
        long spaceId = connectBuilder.getSpaceId();

        if (setupPayload == null) {
            L.e("thing_matter_pair ", "startDiscover payload is null");
            onConnectError("3013", "MatterCodeInfoPayload is empty");
            return;
        }

        // Clears candidates and the connecting flag left by an earlier run of startDiscover on
        // this instance.
        candidates.clear();
        connecting.set(false);
        // Captured as final so the anonymous listener below can read the mode without touching
        // setupPayload.
        final boolean shortDiscriminator = setupPayload.discriminator.shortDiscriminator;

        RecordPairLog.INSTANCE.start = System.currentTimeMillis() / 1000;

        // The fabric and countdown are set up before the search starts, so the first discovery
        // already finds a running countdown and an initialised FabricManager.
        FabricManager.getInstance().init();
        CountdownUtil.INSTANCE.startCountdown(timeout);
        CountdownUtil.INSTANCE.setCountdownListener(this);
        DiscoveryDeviceManager.INSTANCE.registerSearchListener(
                new DiscoverySearchListener() {
                    // Belongs to this listener only; the first device that gets past the candidate
                    // bookkeeping takes the direct path to prepareEstablishPase, and every later
                    // device stops at the check below.
                    private AtomicBoolean repeated = new AtomicBoolean(false);

                    @Override
                    public void onDeviceDiscovered(DiscoveryBean discoveryBean) {
                        // Devices reported after the countdown has expired are dropped, because
                        // onTimeout has already reported failure.
                        if (CountdownUtil.INSTANCE.isTimeout()) {
                            return;
                        }
                        // A short discriminator can match several devices, so each new
                        // discriminator is stored once as PENDING. Example: devices 5 then 9
                        // arrive. Device 5 makes the size 1 and is paired directly, which marks it
                        // MARKED. Device 9 makes the size 2 and calls tryNextPrepareEstablishPase,
                        // which picks 9 but returns because connecting is already true. Device 9
                        // is then tried only if device 5 fails.
                        if (shortDiscriminator
                                && !candidates.containsKey(discoveryBean.getDiscoveryDiscriminator())) {
                            final CandidateDevice currentCandidate = new CandidateDevice();
                            currentCandidate.discoveryBean = discoveryBean;
                            currentCandidate.state = CandidateDevice.STATE_PENDING;
                            candidates.put(discoveryBean.getDiscoveryDiscriminator(), currentCandidate);
                            L.w(LOG_TAG, "onFound: ---- discoveryBean.getDiscoveryDiscriminator:" + discoveryBean.getDiscoveryDiscriminator() + ", size :" + candidates.keySet().size());
                            if (candidates.keySet().size() > 1) {
                                tryNextPrepareEstablishPase();
                            }
                        }

                        // Stops every device after the first one here.
                        if (this.repeated.getAndSet(true)) {
                            L.w(LOG_TAG, "**repeat device, ignore -------**");
                            return;
                        }
                        // With a full discriminator only one device is expected, so the search
                        // stops at the first hit.
                        if (!shortDiscriminator) {
                            DiscoveryDeviceManager.INSTANCE.stopDiscovery();
                        }
                        // old device diff
                        CertifiedUtil.recordStep(LOG_TAG, "onFound");
                        // A null device type counts as an old device; the onFound flag is true
                        // only for a non-old device that is also a thing matter device.
                        boolean isOldDevice = discoveryBean.getDeviceType() == null;

                        L.i("thing_matter_pair ", "Current device " + (isOldDevice ? "is" : "is not") + " a old device");
                        L.i("thing_matter_pair ", "found matter device....");
                        if(discoveryCallback != null) {
                            List<String> method = ClassMethodLister.getUnimplementedMethods(discoveryCallback.getClass());
                            L.i("thing_matter_pair ", "Current device " + (!discoveryBean.isThingMatter() ? "is not" : "is") + " a thing matter device");
                            if(method.size() == 0) {
                                L.w("thing_matter_pair ", "The onFound method is implemented");
                                discoveryCallback.onFound(!isOldDevice && discoveryBean.isThingMatter(), discoveryBean.getDeviceType());
                            } else {
                                for (String entry : method) {
                                    if (entry.contains("onFound")) {
                                        L.w("thing_matter_pair ", "The onFound method is not implemented");
                                    }
                                }
                            }
                        }
                        if (connectCallback != null) {
                            connectCallback.onFound(!isOldDevice && discoveryBean.isThingMatter(), discoveryBean.getDeviceType());
                        }
                        // This gateway check and the node-id-reuse check below also run in
                        // tryNextPrepareEstablishPase. There, a failing candidate is only marked
                        // SKIPPED; here, the first device ends the whole attempt with 3054 or
                        // 3060.
                        if (discoveryBean.getDiscoveryType() == DiscoveryResult.DiscoveryType.BLE) {
                            if (MatterCommonUtil.isThreadDeviceGatewayNotAvailable2(
                                    connectBuilder.getSetupPayload().gwId,
                                    spaceId,
                                    discoveryBean)
                            ) {
                                onConnectError("3054", "thread gwId is empty");
                                return;
                            }
                        } else if (discoveryBean.getDiscoveryType() == DiscoveryResult.DiscoveryType.MDNS) {
                            boolean nodeIdReuseActive = MatterCommonUtil.isNodeIdReuseActive(
                                    discoveryBean.isThingMatter(),
                                    (MatterDiscoveryInfo) discoveryBean.getParseObject()
                            );
                            if (nodeIdReuseActive) {
                                onConnectError(
                                        "3060",
                                        "Multiple fabric not support gateway");
                                return;
                            }
                        }
                        // Only the first device reaches this call; later candidates are started
                        // through tryNextPrepareEstablishPase.
                        prepareEstablishPase(spaceId, discoveryBean);
                    }

                    @Override
                    public void onError(String errorCode, String errorMsg) {
                        L.i(LOG_TAG, "searchDevice error: " + errorMsg);
                        onConnectError(errorCode, errorMsg);
                        DiscoveryDeviceManager.INSTANCE.unregisterSearchListener(this);
                    }
                });
        // Example: with a timeout of 60000 the search runs for 58000, so it ends before the
        // countdown. A timeout of 2000 or less is passed on unchanged.
        DiscoveryDeviceManager.INSTANCE.searchDevice(
                timeout > 2000 ? (timeout - 2000) : timeout,
                setupPayload);
    }

    /**
     * Picks the first PENDING candidate, in HashMap iteration order, that passes the same gateway
     * and node-id-reuse checks as onDeviceDiscovered. Candidates that fail are marked SKIPPED and
     * are never retried. The chosen one starts only if connecting can be switched from false to
     * true.
     */
    public final void tryNextPrepareEstablishPase() {
        DiscoveryBean waitPairDevice = null;
        for (Integer discoveryDiscriminator : candidates.keySet()) {
            final CandidateDevice currentCandidate = candidates.get(discoveryDiscriminator);
            if (currentCandidate == null) {
                continue;
            }
            DiscoveryBean candidateBean = currentCandidate.discoveryBean;
            // MARKED candidates have already been attempted and SKIPPED ones failed a precheck, so
            // only PENDING ones are considered.
            if (candidateBean == null || currentCandidate.state != CandidateDevice.STATE_PENDING) {
                continue;
            }
            if (candidateBean.getDiscoveryType() == DiscoveryResult.DiscoveryType.BLE) {
                if (MatterCommonUtil.isThreadDeviceGatewayNotAvailable2(
                        connectBuilder.getSetupPayload().gwId,
                        connectBuilder.getSpaceId(),
                        candidateBean)
                ) {
                    currentCandidate.state = CandidateDevice.STATE_SKIPPED;
                    continue;
                }
            } else if (candidateBean.getDiscoveryType() == DiscoveryResult.DiscoveryType.MDNS) {
                boolean nodeIdReuseActive = MatterCommonUtil.isNodeIdReuseActive(
                        candidateBean.isThingMatter(),
                        (MatterDiscoveryInfo) candidateBean.getParseObject()
                );
                if (nodeIdReuseActive) {
                    currentCandidate.state = CandidateDevice.STATE_SKIPPED;
                    continue;
                }
            }
            waitPairDevice = candidateBean;
            break;
        }
        if (waitPairDevice != null) {
            // If another attempt already holds the flag, the candidate stays PENDING and is picked
            // up when that attempt fails.
            if (!connecting.compareAndSet(false, true)) {
                L.i(LOG_TAG, "prepareEstablishPase: please wait ");
                return;
            }
            // Tears down the previous BLE connection and controller session before the next device
            // is tried.
            BleServiceConnectManager.INSTANCE.releaseConnectResource();
            ChipDeviceController controller = FabricManager.getInstance().getController();
            if (controller != null) {
                controller.close();
            }
            DiscoveryBean finalWaitPairDevice = waitPairDevice;
            // The next attempt starts on the main looper after a 1000 ms delay, giving the closed
            // controller and BLE resources time to settle.
            new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
                @Override
                public void run() {
                    L.i(LOG_TAG, "tryNextPrepareEstablishPase: start Next connect");
                    prepareEstablishPase(connectBuilder.getSpaceId(), finalWaitPairDevice);
                }
            }, 1000);
        } else {
            // No error is reported when candidates run out; the attempt ends only when the
            // countdown calls onTimeout.
            L.i(LOG_TAG, "tryNextPrepareEstablishPase: all device is processed size :" + candidates.keySet().size() + ", wait... unit timeout");
        }
    }

    /**
     * Sets connecting and marks the device MARKED so tryNextPrepareEstablishPase will not choose
     * it again. It then builds a DiscoveryResult from either the BLE connection or the mDNS
     * record, and both paths end in applyNodeId.
     */
    public final void prepareEstablishPase(long spaceId, DiscoveryBean discoveryBean) {
        L.i(LOG_TAG, "prepareEstablishPase:  start EstablishPase: currentDiscriminator :"
                + discoveryBean.getDiscoveryDiscriminator()
                + ", targetDiscriminator"
                + setupPayload.discriminator.value);
        //mark pairing start
        connecting.set(true);
        // Candidates are only recorded in short-discriminator mode, so the marking loop matters
        // only there.
        if (setupPayload.discriminator.shortDiscriminator) {
            final Set<Integer> discoveryDiscriminatorSet = candidates.keySet();
            for (final Integer discoveryDiscriminator: discoveryDiscriminatorSet) {
                if (discoveryDiscriminator == discoveryBean.getDiscoveryDiscriminator()) {
                    final CandidateDevice currentCandidate = candidates.get(discoveryDiscriminator);
                    if (currentCandidate != null) {
                        currentCandidate.state = CandidateDevice.STATE_MARKED;
                    }
                }
            }
        }
        if (discoveryBean.getDiscoveryType() == DiscoveryResult.DiscoveryType.BLE) {
            L.i("thing_matter_pair ", "founded device by ble ");
            ScanLeBean leDiscoveryResult = (ScanLeBean) discoveryBean.getParseObject();
            IDiscoveryServiceListener iDiscoveryServiceListener = new IDiscoveryServiceListener() {
                @Override
                public void onError(String errorCode, String errorMsg) {
                    L.i("thing_matter_pair ", "Ble service connect error");
                    onEstablishPaseError(errorCode, errorMsg);
                }
                @Override
                public void onServiceConnected(DiscoveryResult.BleDiscoveryResult pairData) {
                    // A BLE service connection that completes after the countdown expired is
                    // ignored.
                    if (CountdownUtil.INSTANCE.isTimeout()) {
                        return;
                    }
                    L.i("thing_matter_pair ", "Ble service connected ");
                    RecordPairLog.INSTANCE.deviceKind = "Scan_BLE";
                    DiscoveryResult discoveryResult = new DiscoveryResult();
                    discoveryResult.discoveryType = DiscoveryResult.DiscoveryType.BLE;
                    discoveryResult.isThingMatter = discoveryBean.isThingMatter();
                    discoveryResult.isBLEGateway = discoveryBean.isBLEGateway;
                    discoveryResult.deviceType = discoveryBean.getDeviceType();
                    discoveryResult.msv = discoveryBean.getMsv();
                    // The discriminator from the setup payload replaces the one in the BLE result
                    // before the result is used for pairing.
                    pairData.discriminator = setupPayload.discriminator.value;
                    discoveryResult.bleResult = pairData;
                    boolean isNotOldDevice = discoveryBean.getDeviceType() != null;
                    // Uses the same rule as the onFound flag: a non-null device type that is also
                    // a thing matter device.
                    ThingMatterController.INSTANCE.setPairThingDevice(isNotOldDevice && discoveryBean.isThingMatter());
                    applyNodeId(discoveryResult, spaceId, setupPayload);
                }
            };
            // The listener is registered before the connect call below so that its result or error
            // is not missed.
            BleServiceConnectManager.INSTANCE.registerConnectServiceListener(iDiscoveryServiceListener);
            // 配网
            if (setupPayload.setupPinCode == 0L) {
                BleServiceConnectManager.INSTANCE.dealWithAutoScanResult(leDiscoveryResult, setupPayload);
            } else {
                BleServiceConnectManager.INSTANCE.dealWithScanResult(leDiscoveryResult.device);
            }
        } else if (discoveryBean.getDiscoveryType() == DiscoveryResult.DiscoveryType.MDNS) {
            L.i("thing_matter_pair ", "founded device by mdns ");
            MatterDiscoveryInfo mNSDResult = (MatterDiscoveryInfo) discoveryBean.getParseObject();
            L.i("thing_matter_pair ", "Nsd discover success " + mNSDResult);
            RecordPairLog.INSTANCE.deviceKind = "ON_NETWORK";
            L.i("thing_matter_pair ", "commissioning mode " + mNSDResult.commissioningMode);
            DiscoveryResult discoveryResult = new DiscoveryResult();
            discoveryResult.discoveryType = DiscoveryResult.DiscoveryType.MDNS;
            discoveryResult.isThingMatter = discoveryBean.isThingMatter();
            discoveryResult.thingActive = mNSDResult.thingActive;
            discoveryResult.containTCAS = mNSDResult.containTCAS;
            discoveryResult.deviceType = MatterDeviceTypeEnum.UN_KNOW;
            discoveryResult.mdnsResult = mNSDResult;
            discoveryResult.msv = discoveryBean.getMsv();
            // The payload takes the vendor, product and discriminator advertised over mDNS. The
            // same object is later passed to NodeIdCallback and used in the PASE parameters.
            setupPayload.vendorId = mNSDResult.vendorId;
            setupPayload.productId = mNSDResult.productId;
            setupPayload.discriminator.value = mNSDResult.discriminator;
            // Recorded as "1" when the advertised commissioning method is enhanced and "0"
            // otherwise.
            RecordPairLog.INSTANCE.multipleFabric = mNSDResult.isEnhanceCommissioningMethod() ? "1" : "0";
            applyNodeId(discoveryResult, spaceId, setupPayload);
        }
    }


    /**
     * Synchronized on this instance. The callback carries this instance, the result and the
     * payload, so the later steps can reach all three without more lookups.
     */
    public final synchronized void applyNodeId(DiscoveryResult discoveryResult, long spaceId, SetupPayload setupPayload) {
        CertifiedUtil.recordStep(LOG_TAG, "apply node id");
        nodeIdAllocator.requestNodeId(
                discoveryResult, spaceId,
                new NodeIdCallback(this, discoveryResult, setupPayload)
        );
    }


    /**
     * Stops the countdown so no timeout follows a success. A WiFi device paired over BLE keeps its
     * PASE session alive. The result goes to discoveryCallback as is, and it is mapped into a
     * ConnectResult for connectCallback. Any throwable is sent to onEstablishPaseError with 3036.
     */
    public final void checkDevice(DiscoveryResult currentResult) {
        try {
            if (CountdownUtil.INSTANCE.isTimeout()) {
                return;
            }
            CountdownUtil.INSTANCE.stopCountdown();
            CertifiedUtil.recordStep(LOG_TAG, "checkDevice success");

            RecordPairLog.INSTANCE.vendorBelong = currentResult.isThingMatter ? 1 : 2;

            // bleResult.establishResult is filled in by PairCallback.matterPairSuccess before this
            // runs.
            if (currentResult.discoveryType == DiscoveryResult.DiscoveryType.BLE
                    && currentResult.bleResult.establishResult.typeEnum == MatterDeviceTypeEnum.WIFI) {
                long deviceId = currentResult.nodeId;
                long fabricId = FabricManager.getInstance().getDevicePointer(deviceId);
                PaseConnectionKeeper.INSTANCE.startKeeper(fabricId);
            }

            if (discoveryCallback != null) {
                L.i("thing_matter_pair ", "------connect device finish-----");
                MatterConnectManager.getInstance().onPairFinished();
                discoveryCallback.onDiscovered(currentResult);
                discoveryCallback = null;
            }

            if (connectCallback != null) {
                L.i("thing_matter_pair ", "------connect device finish-----");
                MatterConnectManager.getInstance().onPairFinished();
                ConnectResult result = new ConnectResult();
                // ipAddress and port come only from mDNS, and gwId only from a BLE Thread scan
                // result. uuid is copied only when uuidInfo exists.
                switch (currentResult.discoveryType) {
                    case MDNS:
                        result.wiFiScanResultList =
                                currentResult.mdnsResult.establishResult.wiFiScanResultList;
                        result.discoveryType = ConnectResult.DiscoveryType.MDNS;
                        result.ipAddress = currentResult.mdnsResult.ipAddress;
                        result.port = currentResult.mdnsResult.port;
                        result.typeEnum = currentResult.mdnsResult.establishResult.typeEnum;
                        if (currentResult.mdnsResult.uuidInfo != null) {
                            result.uuid = currentResult.mdnsResult.uuidInfo.uuid;
                        }
                        break;
                    case BLE:
                        result.wiFiScanResultList =
                                currentResult.bleResult.establishResult.wiFiScanResultList;
                        result.discoveryType = ConnectResult.DiscoveryType.BLE;
                        result.typeEnum = currentResult.bleResult.establishResult.typeEnum;
                        if (currentResult.bleResult.establishResult.threadNetworkScanResult != null) {
                            result.gwId = currentResult.bleResult.establishResult.threadNetworkScanResult.gwId;
                        }
                        if (currentResult.bleResult.uuidInfo != null) {
                            result.uuid = currentResult.bleResult.uuidInfo.uuid;
                        }
                        break;
                }
                result.isThingMatter = currentResult.isThingMatter;
                result.thingActive = currentResult.thingActive;
                result.containTCAS = currentResult.containTCAS;
                result.nodeId = currentResult.nodeId;

                // A cloud product id lookup runs only for a thing-active mDNS device that is not
                // Thread and has no product id yet. A Thread device whose pid was read by
                // UuidCallback goes straight to notifyConnected.
                boolean thingWifiMatterDevice = MatterCommonUtil.isMdnsThingActiveMatter(currentResult);
                // 获取 thing product id
                if (thingWifiMatterDevice
                        && result.typeEnum != MatterDeviceTypeEnum.THREAD
                        && TextUtils.isEmpty(currentResult.thingProductId)) {
                    L.i(LOG_TAG, "thing wifi matter device, get pid from cloud");
                    nodeIdAllocator.requestProductId(result.uuid, new IThingDataCallback<String>() {
                        @Override
                        public void onSuccess(String productId) {
                            L.i("thing_matter_pair ","getMatterProductInfo success: "+ productId);
                            // An empty product id counts as a failure (3036) even though the
                            // request succeeded.
                            if(TextUtils.isEmpty(productId)){
                                onConnectError("3036", "getMatterProductInfo failed");
                                return;
                            }
                            result.thingProductId = productId;
                            notifyConnected(result);
                        }

                        @Override
                        public void onError(String errorCode, String errorMessage) {
                            L.i(LOG_TAG, "checkShareProduct error: " + errorCode + " msg: " + errorMessage);
                            onConnectError("3062", errorMessage);
                        }
                    });
                } else {
                    result.thingProductId = currentResult.thingProductId;
                    notifyConnected(result);
                }
            }
        } catch (Throwable throwable) {
            onEstablishPaseError("3036", throwable.toString());
            L.w("thing_matter_pair ","getMatterProductInfo ",throwable);
        }
    }

    /**
     * Clears connecting immediately, then delivers onConnected on the main thread and nulls the
     * callback so a second success is not delivered. It does not call release.
     */
    public final void notifyConnected(ConnectResult result) {
        connecting.set(false);
        MainThreadPoster.INSTANCE.post(new Runnable() {
            @Override
            public void run() {
                L.i(LOG_TAG, "onConnected Success :" + result);
                if (connectCallback != null) {
                    connectCallback.onConnected(result);
                }
                connectCallback = null;
            }
        });
    }

    /**
     * In short-discriminator mode a failed device leads to the next candidate instead of ending
     * the attempt; with a full discriminator the error is final.
     */
    public final void onEstablishPaseError(String code, String msg) {
        connecting.set(false);
        boolean isShort = setupPayload.discriminator.shortDiscriminator;
        L.e(LOG_TAG, "onEstablishPaseError errorCode " + code + ",msg:" + msg + ",isShort: " + isShort);
        if (isShort) {
            tryNextPrepareEstablishPase();
        } else {
            onConnectError(code, msg);
        }
    }

    /**
     * Both callbacks are notified and nulled on the main thread, then release runs. A second error
     * still posts a runnable, but it finds null callbacks and only calls release again.
     */
    public final synchronized void onConnectError(String code, String msg) {
        L.w("thing_matter_pair ", "onConnectError: " + msg);
        MainThreadPoster.INSTANCE.post(new Runnable() {
            @Override
            public void run() {
                if(discoveryCallback != null) {
                    discoveryCallback.onError(code, msg);
                    discoveryCallback = null;
                }
                if (connectCallback != null) {
                    connectCallback.onError(code, msg);
                    connectCallback = null;
                }
                release();
            }
        });
    }

    @Override
    public void onTimeout() {
        L.i(LOG_TAG, "connectDevice timeout");
        onConnectError("3007", "connectDevice timeout");
    }

    /**
     * Links the node id response to PASE setup; it keeps the owner, the DiscoveryResult being
     * built and the payload for PairCallback and UuidCallback to use.
     */
    public class NodeIdCallback implements IThingDataCallback<MatterNodeId> {
        private final ThingConnectMatterDevice owner;
        private final DiscoveryResult result;
        private final SetupPayload payload;

        public NodeIdCallback(
                final ThingConnectMatterDevice owner,
                final DiscoveryResult result,
                final SetupPayload payload
        ) {
            this.owner = owner;
            this.result = result;
            this.payload = payload;
        }

        @Override
        public void onSuccess(MatterNodeId matterNodeId) {
            L.d("thing_matter_pair ", "matterNodeId " + matterNodeId.nodeId + " cats " + Arrays.toString(matterNodeId.cats));
            if (CountdownUtil.INSTANCE.isTimeout()) {
                return;
            }
            CertifiedUtil.recordStep(LOG_TAG, "apply node id success");
            // BLE gateway or node-id-reuse devices switch the NOC issuer to CATs; in either case
            // the cats from the response are set afterwards.
            final boolean nodeIdReuse = MatterCommonUtil.isBleGatewayOrNodeIdReuse(result);
            if (nodeIdReuse) {
                L.d("thing_matter_pair ", "gateway device use CATs");
                MatterNocChainIssuer.INSTANCE.shouldUseCat();
            } else {
                L.d("thing_matter_pair ", "not gateway device not use CATs");
                MatterNocChainIssuer.INSTANCE.shouldNotUseCat();
            }
            MatterNocChainIssuer.INSTANCE.setCats(matterNodeId.cats);
            long nodeId = matterNodeId.nodeId;
            // Stored on the shared result, which checkDevice later copies into
            // ConnectResult.nodeId.
            result.nodeId = nodeId;
            // Use the payload's gateway id, falling back to the builder's
            String currentGwId = payload.gwId;
            if (TextUtils.isEmpty(currentGwId)) {
                currentGwId = owner.connectBuilder.getGwId();
            }

            final PairCallback pairCallback = new PairCallback(this, nodeId);

            PASEParameters build = new PASEParameters
                    .PASEParametersBuilder()
                    .setupPinCode(payload.setupPinCode)
                    .discoveryResult(result)
                    .gwId(currentGwId)
                    .build();

            // The pair callback is set on the shared manager before the connection starts, so its
            // events reach this attempt; a later attempt replaces it.
            final PaseConnectionManager manager = PaseConnectionManager.getInstance();
            manager.setPairCallback(pairCallback);
            manager.establishPaseConnection(build);
        }

        @Override
        public void onError(String errorCode, String errorMsg) {
            L.w(LOG_TAG, "[applyNodeId mNSD] Cloud distribution node id fail " + errorMsg);
            // 云端无权限
            if (TextUtils.equals("PERMISSION_DENIED", errorCode) || errorMsg.contains("没权限")) {
                errorCode = "3063";
            }
            owner.onEstablishPaseError(errorCode, errorMsg);
        }
    }

    /**
     * Receives PASE results for one node id and routes them to the Thread uuid read or straight to
     * checkDevice.
     */
    public class PairCallback implements MatterDevicePairCallback {
        private final NodeIdCallback callback;
        private final long nodeId;

        public PairCallback(final NodeIdCallback callback, final long nodeId) {
            this.callback = callback;
            this.nodeId = nodeId;
        }

        @Override
        public void matterPairSuccess(EstablishResult establishResult) {
            // 配网成功后可以关闭扫描通道.
            DiscoveryDeviceManager.INSTANCE.stopDiscovery();
            // Discovery is stopped before this timeout check, so it stops even when the success
            // arrives too late.
            if (CountdownUtil.INSTANCE.isTimeout()) {
                return;
            }
            // The EstablishResult goes on the sub-result that matches the discovery type;
            // checkDevice reads it from there.
            switch (callback.result.discoveryType) {
                case MDNS:
                    callback.result.mdnsResult.establishResult = establishResult;
                    break;
                case BLE:
                    callback.result.bleResult.establishResult = establishResult;
                    break;
            }
            // The device pointer for this node id is what readThingUuid needs to address the
            // device.
            long fabricId = FabricManager.getInstance().getDevicePointer(nodeId);
            // Thread 设备再次读取 uuid 和 pid
            if (establishResult.typeEnum == MatterDeviceTypeEnum.THREAD) {
                AccessControlManager.readThingUuid(fabricId, new UuidCallback(this));
            } else {
                callback.owner.checkDevice(callback.result);
            }
        }

        @Override
        public void onReadCommissioningInfo(int vendorId, int productId, int discriminator, int commissioningMode) {
            callback.payload.vendorId = vendorId;
            callback.payload.productId = productId;
        }

        @Override
        public void onError(String warnCode, String msg) {
            L.i(LOG_TAG, "[establishPASEConnection ] pair device fail " + msg);
            callback.owner.onEstablishPaseError(warnCode, msg);
        }
    }

    /**
     * Handles the Thread-only uuid and pid read, and always continues to checkDevice unless the
     * countdown has expired.
     */
    public class UuidCallback implements IThingResultCallback<Pair<String, String>> {
        private final PairCallback pairCallback;

        public UuidCallback(final PairCallback pairCallback) {
            this.pairCallback = pairCallback;
        }

        @Override
        public void onSuccess(Pair<String, String> pair) {
            if (CountdownUtil.INSTANCE.isTimeout()) {
                return;
            }
            String uuid = pair.first;
            String pid = pair.second;
            //标识为 thing中间键设备
            pairCallback.callback.result.isThingMatter = true;
            if (!TextUtils.isEmpty(uuid)) {
                BaseDiscoveryInfo baseDiscoveryInfo = null;
                final DiscoveryResult result = pairCallback.callback.result;
                if (result.discoveryType == DiscoveryResult.DiscoveryType.MDNS) {
                    baseDiscoveryInfo = result.mdnsResult;
                } else if (result.discoveryType == DiscoveryResult.DiscoveryType.BLE) {
                    baseDiscoveryInfo = result.bleResult;
                }
                // The uuid goes on the sub-result for the discovery type, and a UuidInfo is
                // created when none exists.
                if (baseDiscoveryInfo != null && baseDiscoveryInfo.uuidInfo != null) {
                    baseDiscoveryInfo.uuidInfo.uuid = uuid;
                } else  {
                    if (baseDiscoveryInfo != null) {
                        baseDiscoveryInfo.uuidInfo = new UuidInfo();
                        baseDiscoveryInfo.uuidInfo.uuid = uuid;
                    }
                }
            }
            // A non-empty pid here lets checkDevice skip the cloud product id lookup.
            if (!TextUtils.isEmpty(pid)) {
                pairCallback.callback.result.thingProductId = pid;
            }
            pairCallback.callback.owner.checkDevice(pairCallback.callback.result);
        }

        @Override
        public void onError(String errorCode, String errorMsg) {
            if (CountdownUtil.INSTANCE.isTimeout()) {
                return;
            }
            final boolean thingWifiMatterDevice = MatterCommonUtil.isMdnsThingActiveMatter(
                    pairCallback.callback.result
            );
            // A failed read clears isThingMatter for a thing-active mDNS device; pairing still
            // goes on to checkDevice.
            if (thingWifiMatterDevice) {
                pairCallback.callback.result.isThingMatter = false;
                L.i(LOG_TAG, "share device set thingMatter false");
            }
            L.i("thing_matter_pair ", "readThingUuid error: " + errorMsg);
            pairCallback.callback.owner.checkDevice(pairCallback.callback.result);
        }
    }

    /**
     * PENDING means the device can still be tried, MARKED means prepareEstablishPase has started
     * it, and SKIPPED means it failed a precheck. States are reset only when startDiscover clears
     * the map.
     */
    public class CandidateDevice {
        public static final int STATE_PENDING = 0;
        public static final int STATE_MARKED = 1;
        public static final int STATE_SKIPPED = 2;
        public DiscoveryBean discoveryBean;
        public int state = STATE_PENDING;
    }
}
