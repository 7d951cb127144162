/*
 * Runs the pairing of one Matter device from setup payload to cloud activation. commissionDevice
 * checks the parameters, builds the ThingMatterDeviceBean and starts a timeout.
 * compatWithCacheSync may refresh device nodes for MDNS Thread devices, and startCommissioning
 * then registers the listeners and commissions the device on the network, over Wi-Fi or over
 * Thread. cloudActivateDevice picks third-party, Thread-gateway, status-check or token-write
 * activation, and ThingMatterActivatorManager reports back through onActivatorSuccess and onError.
 * The callback, parameters and device bean fields and the global ActivatorStatus.status are shared
 * across these steps; notifyError reports once and calls release, which closes the controller once
 * a step has begun.
 */
package com.calverex.sdk.matterlib;

import android.text.TextUtils;

import androidx.annotation.RequiresApi;

import chip.devicecontroller.ChipClusters;
import chip.devicecontroller.ChipDeviceController;
import chip.devicecontroller.ChipStructs;
import chip.devicecontroller.GetConnectedDeviceCallbackJni;
import chip.devicecontroller.model.AttributeState;
import chip.devicecontroller.model.ChipAttributePath;
import chip.devicecontroller.model.ClusterState;
import chip.devicecontroller.model.EndpointState;
import chip.devicecontroller.model.NodeState;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.calverex.sdk.matter.activator.SetupPayload;
import com.calverex.sdk.matter.api.IMatterActivatorListener;
import com.calverex.sdk.matter.bean.FabricInfo;
import com.calverex.sdk.matter.business.DatasetManagerInstance;
import com.calverex.sdk.matter.business.ModuleBusiness;
import com.calverex.sdk.matter.control.ThingMatterController;
import com.calverex.sdk.matter.discover.ble.BleServiceConnectManager;
import com.calverex.sdk.matter.presenter.MatterDevicePresenter;
import com.calverex.sdk.matter.presenter.ThingMatterDeviceConnectManager;
import com.calverex.sdk.matter.presenter.pipeline.MatterCommandUtils;
import com.calverex.sdk.matter.util.CertifiedUtil;
import com.calverex.sdk.matter.util.CountdownUtil;
import com.calverex.sdk.matter.util.RecordPairLog;
import com.calverex.smart.android.common.utils.L;
import com.calverex.smart.android.hardware.bean.HgwBean;
import com.calverex.smart.interior.device.bean.DeviceRespBean;
import com.calverex.smart.sdk.api.IResultCallback;
import com.calverex.smart.sdk.api.IThingDataCallback;
import com.calverex.smart.sdk.api.MatterActivatorCallback;
import com.calverex.smart.sdk.api.MatterActivatorExtCallback;
import com.calverex.smart.sdk.api.MatterOnlineListener;
import com.calverex.smart.sdk.bean.CommissioningParameters;
import com.calverex.smart.sdk.bean.ConnectResult;
import com.calverex.smart.sdk.bean.DeviceBean;
import com.calverex.smart.sdk.bean.DeviceNodeBean;
import com.calverex.smart.sdk.bean.ThingMatterDeviceBean;
import com.calverex.smart.sdk.bean.ThreadNetworkInfoBean;
import com.calverex.smart.sdk.enums.MatterDeviceTypeEnum;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import helpers.RequestLogUtil;

@RequiresApi
public class ThingCommissionMatterDevice implements IMatterActivatorListener {
    /**
     * Also the tag used by the nested listener classes.
     */
    public static final String TAG = "thing_matter ThingCommissionMatterDevice";
    /**
     * Cleared after the first success or error report and by release, so later events find it null
     * and report nothing.
     */
    public MatterActivatorCallback callback;
    /**
     * Null once release has run; the Thread gateway lookup checks it before reading the timeout.
     */
    public CommissioningParameters parameters;
    /**
     * Built by commissionDevice and never cleared by release, so the log methods can still read it
     * after the session ends.
     */
    public ThingMatterDeviceBean matterDeviceBean;
    /**
     * Set by CommissioningListener.onReadCommissioningInfo and zero before that;
     * activateThirdDevice sends both as decimal strings.
     */
    public int vendorId;
    public int productId;

    @Override
    public void onActivatorSuccess(DeviceBean deviceBean) {
        L.i("thing_matter_pair ", "---activator success--- " + deviceBean.getDevId());
        CountdownUtil countdownUtil = CountdownUtil.INSTANCE;
        // Once the countdown reports a timeout, a late success is ignored; the timeout listener
        // set in commissionDevice reports 3008 instead.
        if (countdownUtil.isTimeout()) {
            return;
        }
        countdownUtil.stopCountdown();
        // The dev id is put on the bean first so that the saved bean holds it.
        this.matterDeviceBean.setDevId(deviceBean.getDevId());
        saveActiveDeviceInfo(deviceBean, this.matterDeviceBean);
        if (this.callback != null) {
            L.i("thing_matter_pair ", "---commission finish--- " + deviceBean.getDevId());
            this.callback.onActivatorSuccess(deviceBean);
        }
        // Cleared here so that release, and any later notifyError, report nothing more to the
        // caller.
        this.callback = null;
        RecordPairLog.INSTANCE.deviceUuid = deviceBean.getUuid();
        // The success log and uuid are recorded, then release closes the controller unless status
        // is already empty or IDLE.
        recordSuccessLog();
        release();
    }

    @Override
    public void onError(String errorCode, String errorMessage) {
        kotlin.collections.a_2.F("activator fail ", errorMessage, "thing_matter_pair ");
        CountdownUtil countdownUtil = CountdownUtil.INSTANCE;
        // A late error after a timeout is dropped, as a late success is.
        if (countdownUtil.isTimeout()) {
            return;
        }
        countdownUtil.stopCountdown();
        // Reported first, then logged; recordFailLog only needs the device bean, which release
        // leaves set.
        notifyError(errorCode, errorMessage);
        recordFailLog(errorCode, errorMessage);
    }

    public ThingCommissionMatterDevice(CommissioningParameters commissioningParameters, MatterActivatorCallback matterActivatorCallback) {
        // With null parameters the callback is kept only long enough for notifyError to send 3029;
        // it is then cleared and release runs. With a null callback nothing is reported and both
        // fields stay null.
        if (commissioningParameters == null) {
            L.e(TAG, "CommissioningParameters is empty!");
            if (matterActivatorCallback != null) {
                this.callback = matterActivatorCallback;
                notifyError("3029", "CommissioningParameters is empty");
            }
            return;
        }
        this.parameters = commissioningParameters;
        this.callback = matterActivatorCallback;
    }

    public void commissionDevice() {
        // Needs the constructor to have received non-null parameters.
        ConnectResult connectResult = this.parameters.getConnectResult();
        if (connectResult == null) {
            L.w("thing_matter_pair ", "The discoveryResult is empty");
            notifyError("3029", "discoveryResult is empty");
            return;
        }
        SetupPayload setupPayload = this.parameters.getSetupPayload();
        if (setupPayload == null) {
            L.w(TAG, "The SetupPayload is empty");
            notifyError("3029", "SetupPayload is empty");
            return;
        }
        String uuid = connectResult.uuid;
        long j = connectResult.nodeId;
        L.i("thing_matter_pair ", "[commissionDevice] matter device node id is: " + j);
        // A zero node id is refused before any bean, log or countdown is set up.
        if (j == 0) {
            L.e(TAG, "invalid nodeId");
            notifyError("3029", "invalid nodeId");
            return;
        }
        this.matterDeviceBean = new ThingMatterDeviceBean();
        this.matterDeviceBean.setMatterDevUuid(uuid);
        this.matterDeviceBean.setNodeId(j);
        this.matterDeviceBean.setThingProductId(connectResult.thingProductId);
        // Access type is 1 for results not flagged isThingMatter and 0 for those that are;
        // startCommissioning, cloudActivateDevice and readEndpointAndActivate branch on the value
        // 1.
        this.matterDeviceBean.setAccessType(!connectResult.isThingMatter ? 1 : 0);
        FabricInfo fabricInfo = FabricManager.getInstance().getFabricInfo();
        // Without fabric info the bean's fabric id keeps its default.
        if (fabricInfo != null) {
            this.matterDeviceBean.setFabricId(fabricInfo.fabricId);
        }
        this.matterDeviceBean.setDeviceTypeEnum(connectResult.typeEnum);
        FabricManager.getInstance().setCommissioningNodeId(j);
        RecordPairLog recordPairLog = RecordPairLog.INSTANCE;
        recordPairLog.token = this.parameters.getToken();
        recordPairLog.updateStatType(connectResult.isThingMatter);
        recordPairLog.configStatStart();
        // The countdown runs from here over the whole session; its timeout listener reports 3008
        // and, through notifyError, releases everything.
        CountdownUtil countdownUtil = CountdownUtil.INSTANCE;
        countdownUtil.startCountdown(this.parameters.getTimeOut());
        countdownUtil.setCountdownListener(new CountdownUtil.CountdownListener() {
            @Override
            public void onTimeout() {
                ThingCommissionMatterDevice.this.notifyError("3008", "Activator out of time");
            }
        });
        // A gateway id from the parameters is used only when discovery supplied none; a discovered
        // id is kept.
        if (TextUtils.isEmpty(connectResult.gwId) && !TextUtils.isEmpty(this.parameters.getGwId())) {
            connectResult.gwId = this.parameters.getGwId();
        }
        // Every later step, including the optional cache refresh, starts from here.
        compatWithCacheSync(connectResult, setupPayload);
    }

    public void release() {
        // Fields are nulled and the countdown stopped on every call; the controller cleanup below
        // runs only while status is neither empty nor IDLE.
        if (this.callback != null) {
            this.callback = null;
        }
        if (this.parameters != null) {
            this.parameters = null;
        }
        CountdownUtil.INSTANCE.stopCountdown();
        RequestLogUtil.logInfoBuilder(new StringBuilder("[release ] current status is: "), ActivatorStatus.status, "thing_matter_pair ");
        if (TextUtils.isEmpty(ActivatorStatus.status) || TextUtils.equals(ActivatorStatus.status, ActivatorStatus.IDLE)) {
            return;
        }
        // The old status is saved because the field is set to IDLE next, and the CLOUD_ACTIVATING
        // test at the end needs the old value.
        String previousStatus = ActivatorStatus.status;
        // Setting IDLE before closing makes a second release return at the early check, so the
        // controller is closed once per session.
        ActivatorStatus.status = ActivatorStatus.IDLE;
        ChipDeviceController controller = FabricManager.getInstance().getDeviceController();
        if (controller == null) {
            L.e(TAG, "ChipDeviceController is empty");
            return;
        }
        controller.close();
        BleServiceConnectManager.INSTANCE.releaseConnectResource();
        // Only cloud activation also stops the activator manager; after commissioning or
        // third-party activation, the controller and BLE resources are released but the manager is
        // not stopped.
        if (TextUtils.equals(previousStatus, ActivatorStatus.CLOUD_ACTIVATING)) {
            ThingMatterActivatorManager.getInstance().stopActivator();
        }
    }

    public final void startCommissioning(ConnectResult connectResult, SetupPayload setupPayload) {
        // release tests this status to decide whether to close the controller.
        ActivatorStatus.status = ActivatorStatus.COMMISSIONING;
        MatterActivatorCallback matterActivatorCallback = this.callback;
        // Progress codes go only to callbacks that implement MatterActivatorExtCallback.
        if (matterActivatorCallback instanceof MatterActivatorExtCallback) {
            ((MatterActivatorExtCallback) matterActivatorCallback).onCommissioningStatusUpdate(2);
        }
        L.i("thing_matter_pair ", "[PAIR_MATTER_ ] current status is: " + ActivatorStatus.COMMISSIONING);
        MatterCommissioner commissioner = MatterCommissioner.getInstance();
        // Both listeners are set before any commission call, so results from the activator manager
        // and the commissioner reach this object along with this session's ConnectResult and
        // SetupPayload.
        ThingMatterActivatorManager.getInstance().setListener(this);
        commissioner.setCompletionListener(new ThingCommissionMatterDevice$CommissioningListener(this, connectResult, setupPayload));
        long nodeId = this.matterDeviceBean.getNodeId();
        // MDNS results are commissioned on the network with address, port, discriminator and PIN;
        // the switch below handles every other discovery type by transport.
        if (connectResult.discoveryType == ConnectResult.DiscoveryType.MDNS) {
            // For an MDNS Thread device, a gateway may be picked from the cached device list
            // before commissioning.
            if (connectResult.typeEnum == MatterDeviceTypeEnum.THREAD) {
                List<DeviceRespBean> deviceRespBeanList = ModuleBusiness.INSTANCE.getDeviceRespBeanList();
                if (deviceRespBeanList != null && deviceRespBeanList.size() > 0) {
                    for (DeviceRespBean deviceRespBean : deviceRespBeanList) {
                        if (deviceRespBean.isMatter()) {
                            String devId = deviceRespBean.getDevId();
                            if (TextUtils.isEmpty(devId)) {
                                continue;
                            }
                            ModuleBusiness moduleBusiness = ModuleBusiness.INSTANCE;
                            HgwBean cacheHgwBeanByDevId = moduleBusiness.getCacheHgwBeanByDevId(devId);
                            // proAbility must have bit 0 set: for example 3 & 1 = 1 passes, while
                            // 2 & 1 = 0 skips to the next device.
                            if (cacheHgwBeanByDevId != null && (cacheHgwBeanByDevId.proAbility & 1) > 0) {
                                boolean isLocalOnline = moduleBusiness.isLocalOnline(devId);
                                L.i("thing_matter_pair ", "[-share ] gateway is local online: " + isLocalOnline);
                                ThingMatterDeviceBean gatewayBean = MatterDeviceManager.getInstance().getMatterDeviceBean(devId);
                                // An entry without a cached matter bean is skipped; the first
                                // entry that has one ends the search.
                                if (gatewayBean == null) {
                                    L.e("thing_matter_pair ", "gateway matterDevBean is null  ");
                                    continue;
                                }
                                // That entry becomes the gateway only when it is on the current
                                // fabric and locally online; otherwise gwId stays as it was, and
                                // no later entry is tried.
                                if (gatewayBean.getFabricId() == FabricManager.getInstance().getFabricId() && isLocalOnline) {
                                    connectResult.gwId = devId;
                                }
                                break;
                            }
                        }
                    }
                }
            }
            // The gateway picked above is not passed here; it stays on connectResult for later
            // steps.
            commissioner.commissionOnNetwork(Long.valueOf(nodeId), connectResult.ipAddress, connectResult.port, setupPayload.discriminator.value, setupPayload.setupPinCode);
            return;
        }
        // Types other than WIFI and THREAD make no commission call here.
        switch (connectResult.typeEnum) {
            case WIFI: {
                // Devices with access type 1 get the Wi-Fi credentials directly; the rest first
                // receive the activation token.
                if (this.matterDeviceBean.getAccessType() == 1 && !connectResult.isThingMatter) {
                    commissioner.commissionWifi(this.parameters.getSsid(), this.parameters.getPassword(), nodeId);
                    return;
                }
                L.i("thing_matter_pair ", "start write wifi token to device");
                String token = this.parameters.getToken();
                long deviceBeingCommissionedPointer = FabricManager.getInstance().getDeviceController().getDeviceBeingCommissionedPointer(nodeId);
                // t is the token and n is the node id in lowercase hex; for example, node 255
                // gives "n":"ff".
                String tokenAttribute = "{\"t\":\"" + token + "\",\"n\":\"" + Long.toHexString(nodeId) + "\"}";
                // The attribute carries the activation token, so only the node is logged
                L.i("thing_matter_pair ", "write active token attribute for node: " + Long.toHexString(nodeId));
                int writeActiveToken = ThingMatterController.INSTANCE.writeActiveToken(deviceBeingCommissionedPointer, tokenAttribute);
                // Only 0 continues to Wi-Fi commissioning; any other result ends the session with
                // 10001.
                if (writeActiveToken == 0) {
                    L.i("thing_matter_pair ", "writeActiveToken onSuccess ");
                    commissioner.commissionWifi(this.parameters.getSsid(), this.parameters.getPassword(), nodeId);
                    break;
                }
                L.w("thing_matter_pair ", "writeActiveToken error: " + writeActiveToken);
                notifyError("10001", "write token error");
                break;
            }
            case THREAD:
                // Thread commissioning needs the gateway's dataset, so an empty gwId fails there
                // with 3054.
                queryThreadDataset(connectResult.gwId, commissioner, nodeId);
                break;
            default:
                break;
        }
    }

    public final void compatWithCacheSync(final ConnectResult connectResult, final SetupPayload setupPayload) {
        HashSet<String> hashSet = new HashSet<>();
        // Ids are collected only for MDNS Thread devices, and only for matter entries that have a
        // non-empty dev id and no cached matter bean yet.
        if (connectResult.discoveryType == ConnectResult.DiscoveryType.MDNS && connectResult.typeEnum == MatterDeviceTypeEnum.THREAD) {
            List<DeviceRespBean> deviceRespBeanList = ModuleBusiness.INSTANCE.getDeviceRespBeanList();
            if (deviceRespBeanList != null) {
                for (DeviceRespBean deviceRespBean : deviceRespBeanList) {
                    String devId = deviceRespBean.getDevId();
                    if (deviceRespBean.isMatter() && !TextUtils.isEmpty(devId) && MatterDeviceManager.getInstance().getMatterDeviceBean(devId) == null) {
                        hashSet.add(devId);
                    }
                }
            }
        }
        L.i("thing_matter_pair ", "[compatWithCacheSync] refresh devList : " + hashSet);
        // The query's result is ignored: success and error both go on to startCommissioning, so
        // the refresh can delay commissioning but not stop it.
        if (!hashSet.isEmpty()) {
            MatterDevicePresenter.getInstance().queryDeviceNodes(hashSet, new IThingDataCallback<ArrayList<DeviceNodeBean>>() {
                @Override
                public void onError(String errorCode, String errorMessage) {
                    ThingCommissionMatterDevice.this.startCommissioning(connectResult, setupPayload);
                }

                @Override
                public void onSuccess(ArrayList<DeviceNodeBean> arrayList) {
                    ThingCommissionMatterDevice.this.startCommissioning(connectResult, setupPayload);
                }
            });
        } else {
            // With nothing to refresh, commissioning starts at once.
            startCommissioning(connectResult, setupPayload);
        }
    }

    public final void checkVidForOldDeviceCompat(final long nodeId, final ConnectResult connectResult, final IResultCallback resultCallback) {
        // The read runs only for MDNS, non-Thread, thing-matter results without TCAS; every other
        // result goes straight to onSuccess with thingActive unchanged.
        if (connectResult.discoveryType == ConnectResult.DiscoveryType.MDNS && connectResult.typeEnum != MatterDeviceTypeEnum.THREAD && connectResult.isThingMatter && !connectResult.containTCAS) {
            // Without a controller the check fails through the callback instead of reading.
            if (FabricManager.getInstance().getDeviceController() == null) {
                resultCallback.onError("error", "getMainDeviceController is null");
                return;
            }
            L.i(TAG, "checkVidForOldDeviceCompat: readFabricsAttribute");
            FabricManager.getInstance().getDeviceController().getConnectedDevicePointer(nodeId, new GetConnectedDeviceCallbackJni.GetConnectedDeviceCallback() {
                @Override
                public void onConnectionFailure(long failedNodeId, Exception exc) {
                    com.google.android.gms.internal.mlkit_common.a_2.w(new StringBuilder()
                            .append("checkVidForOldDeviceCompat onConnectionFailure() called with: nodeId = [")
                            .append(failedNodeId).append("], error = [").append(exc), "]", TAG);
                    resultCallback.onError("error", "readFabricsAttribute onConnectionFailure() called with: nodeId = [" + failedNodeId + "], error = [" + exc + "]");
                }

                @Override
                public void onDeviceConnected(long devicePointer) {
                    // A missing key or a non-numeric value in the attribute map is printed, and
                    // the read goes ahead with an empty path list.
                    ArrayList<ChipAttributePath> arrayList = new ArrayList<>();
                    try {
                        Map<String, Object> readFabricInfoAttr = MatterCommandUtils.INSTANCE.readFabricInfoAttr();
                        arrayList.add(ChipAttributePath.newInstance(Long.parseLong(String.valueOf(readFabricInfoAttr.get("endpointId"))), Long.parseLong(String.valueOf(readFabricInfoAttr.get("clusterId"))), Long.parseLong(String.valueOf(readFabricInfoAttr.get("attributeId")))));
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    // A read error is the only route to onError from here; a successful read
                    // always ends in onSuccess, even when no vendor id is found.
                    AccessControlManager.readAttributes(devicePointer, arrayList, false, new IThingDataCallback<NodeState>() {
                        @Override
                        public void onError(String errorCode, String errorMessage) {
                            L.e(ThingCommissionMatterDevice.TAG, "onError() called with: errorCode = [" + errorCode + "], errorMessage = [" + errorMessage + "]");
                            resultCallback.onError("error", "readFabricsAttribute onConnectionFailure() called with: errorCode = [" + errorCode + "], error = [" + errorMessage + "]");
                        }

                        @Override
                        public void onSuccess(NodeState nodeState) {
                            L.d(ThingCommissionMatterDevice.TAG, "readFabricsAttribute onSuccess: result :" + nodeState);
                            List<Integer> parseVendorIds = null;
                            if (nodeState != null) {
                                try {
                                    if (nodeState.getEndpointStates() != null) {
                                        Map<Integer, EndpointState> endpointStates = nodeState.getEndpointStates();
                                        // Each attribute's value replaces the list, so the list
                                        // ends up holding the vendor ids of the last attribute
                                        // visited; with the single path requested, that is the one
                                        // read.
                                        for (Integer num : endpointStates.keySet()) {
                                            Map<Long, ClusterState> clusterStates = endpointStates.get(num).getClusterStates();
                                            for (Long l : clusterStates.keySet()) {
                                                Map<Long, AttributeState> attributeStates = clusterStates.get(l).getAttributeStates();
                                                for (Long attributeId : attributeStates.keySet()) {
                                                    parseVendorIds = ThingCommissionMatterDevice.this.parseVendorIds(attributeStates.get(attributeId).getValue());
                                                }
                                            }
                                        }
                                    }
                                } catch (Exception e) {
                                    // An exception keeps whatever list was parsed before it.
                                    kotlin.collections.a_2.C(e, new StringBuilder("readFabricsAttribute exception: "), ThingCommissionMatterDevice.TAG);
                                }
                            }
                            // No node state, or no parsed attribute, gives an empty list and a
                            // count of 0.
                            List<Integer> vendorIds = parseVendorIds == null ? new ArrayList<>() : parseVendorIds;
                            int i = 0;
                            // Counts matches: for example, vendor ids [4701, 4701, 10] give i = 2
                            // and set thingActive, while [4701] gives 1 and leaves thingActive
                            // unchanged.
                            for (Integer vendorId : vendorIds) {
                                if (vendorId.intValue() == 4701) {
                                    i++;
                                }
                            }
                            kotlin.collections.a_2.w("readFabricsAttribute vendorId count: ", i, ThingCommissionMatterDevice.TAG);
                            // Vendor 4701 on two or more fabrics marks the device as thing-active
                            if (i >= 2) {
                                connectResult.thingActive = true;
                            }
                            resultCallback.onSuccess();
                        }
                    });
                }
            });
            return;
        }
        resultCallback.onSuccess();
    }

    /**
     * Only an ArrayList value yields ids; any other value, null included, gives an empty list, and
     * elements that are not FabricDescriptor structs are skipped.
     */
    public final List<Integer> parseVendorIds(Object attributeValue) {
        ArrayList<Integer> arrayList = new ArrayList<>();
        if (attributeValue instanceof ArrayList) {
            Iterator<?> it = ((ArrayList<?>) attributeValue).iterator();
            while (it.hasNext()) {
                Object next = it.next();
                if (next instanceof ChipStructs.OperationalCredentialsClusterFabricDescriptorStruct) {
                    arrayList.add(((ChipStructs.OperationalCredentialsClusterFabricDescriptorStruct) next).vendorID);
                }
            }
        }
        return arrayList;
    }

    public final void queryThreadDataset(final String gwId, final MatterCommissioner matterCommissioner, final long nodeId) {
        // An empty gateway id fails with 3054 without querying.
        if (TextUtils.isEmpty(gwId)) {
            notifyError("3054", "gwId is empty");
        } else {
            DatasetManagerInstance.INSTANCE.queryDataset(gwId, new IThingDataCallback<String>() {
                @Override
                public void onError(String errorCode, String errorMessage) {
                    L.w("thing_matter_pair ", "gateway dataSet does not exist:" + gwId);
                    ThingCommissionMatterDevice.this.notifyError("3054", "The dataSet does not exist");
                }

                @Override
                public void onSuccess(String response) {
                    // The response is parsed as JSON and its data object read; missing data, a
                    // null bean or an empty dataSet all end with the same 3054 error.
                    JSONObject data = JSON.parseObject(response).getJSONObject("data");
                    if (data == null) {
                        L.w(ThingCommissionMatterDevice.TAG, "【queryDataset】 data is empty");
                        ThingCommissionMatterDevice.this.notifyError("3054", "The dataSet does not exist");
                        return;
                    }
                    ThreadNetworkInfoBean threadNetworkInfoBean = JSON.parseObject(data.toJSONString(), ThreadNetworkInfoBean.class);
                    if (threadNetworkInfoBean == null) {
                        L.w(ThingCommissionMatterDevice.TAG, "【queryDataset】 dataSet is empty");
                        ThingCommissionMatterDevice.this.notifyError("3054", "The dataSet does not exist");
                        return;
                    }
                    L.d(ThingCommissionMatterDevice.TAG, " threadNetworkInfo: " + data.toJSONString() + "devId is： " + gwId);
                    String dataSet = threadNetworkInfoBean.getDataSet();
                    if (TextUtils.isEmpty(dataSet)) {
                        L.w(ThingCommissionMatterDevice.TAG, " dataSet is empty");
                        ThingCommissionMatterDevice.this.notifyError("3054", "The dataSet does not exist");
                        return;
                    }
                    // The dataset text from the gateway is passed unchanged to Thread
                    // commissioning.
                    matterCommissioner.commissionThread(dataSet, nodeId);
                }
            });
        }
    }

    public final void cloudActivateDevice(long nodeId, SetupPayload setupPayload, ConnectResult connectResult) {
        int mode;
        // With this status, release also stops the activator manager.
        ActivatorStatus.status = ActivatorStatus.CLOUD_ACTIVATING;
        MatterActivatorCallback matterActivatorCallback = this.callback;
        if (matterActivatorCallback instanceof MatterActivatorExtCallback) {
            ((MatterActivatorExtCallback) matterActivatorCallback).onCommissioningStatusUpdate(4);
        }
        RequestLogUtil.logInfoBuilder(new StringBuilder("[PAIR_MATTER_ ] current status is: "), ActivatorStatus.CLOUD_ACTIVATING, "thing_matter_pair ");
        // Mode is 2 for MDNS results that are not ON_NETWORK and 1 otherwise: MDNS Wi-Fi gives 2,
        // MDNS ON_NETWORK gives 1, and any non-MDNS result gives 1.
        if (connectResult.discoveryType == ConnectResult.DiscoveryType.MDNS && connectResult.typeEnum != MatterDeviceTypeEnum.ON_NETWORK) {
            mode = 2;
        } else {
            mode = 1;
        }
        String gwId = connectResult.gwId;
        L.i(TAG, "cloudActiveDevice discoveryType:" + connectResult.discoveryType + " , thingActive: " + connectResult.thingActive + ",vid:" + this.vendorId + ",tcas: " + connectResult.containTCAS + ",access:" + this.matterDeviceBean.getAccessType() + ",type:" + this.matterDeviceBean.getDeviceTypeEnum() + ",thirdPid:" + this.matterDeviceBean.getThingProductId() + ", gwId :" + gwId);
        // The branches are checked in order and the first match wins: access type 1, then MDNS
        // results marked thingActive by checkVidForOldDeviceCompat, then Thread devices, then
        // non-MDNS Wi-Fi, and finally the token write.
        if (this.matterDeviceBean.getAccessType() == 1) {
            activateThirdDevice(setupPayload, connectResult.typeEnum, mode, gwId);
        } else if (connectResult.discoveryType == ConnectResult.DiscoveryType.MDNS && connectResult.thingActive) {
            activateThirdDevice(setupPayload, connectResult.typeEnum, mode, gwId);
        } else if (this.matterDeviceBean.getDeviceTypeEnum() == MatterDeviceTypeEnum.THREAD) {
            L.i("thing_matter_pair ", "Thread device onCommissioningComplete");
            // A Thread device without a gateway id is activated as a third-party device instead.
            if (TextUtils.isEmpty(gwId)) {
                activateThirdDevice(setupPayload, connectResult.typeEnum, mode, gwId);
            } else {
                activateThreadDevice(gwId, nodeId, connectResult.uuid);
            }
        } else if (this.matterDeviceBean.getDeviceTypeEnum() == MatterDeviceTypeEnum.WIFI && connectResult.discoveryType != ConnectResult.DiscoveryType.MDNS) {
            // Reaching here means access type 0 and non-MDNS Wi-Fi, the case where
            // startCommissioning wrote the token before commissioning, so only the same token is
            // handed on.
            ThingMatterActivatorManager.getInstance().checkDeviceActiveStatus(this.parameters.getToken());
        } else {
            L.i("thing_matter_pair ", "start write token to device");
            String token = this.parameters.getToken();
            // For the remaining cases, such as an MDNS Wi-Fi thing device not marked thingActive,
            // the token is written now and TokenWriteCallback gets the token and this session.
            AccessControlManager.writeActiveToken(token, nodeId, new TokenWriteCallback(token, this));
        }
    }

    public final void recordFailLog(String errorCode, String errorMessage) {
        ThingMatterDeviceBean deviceBean = this.matterDeviceBean;
        // Nothing is logged while commissionDevice has not yet built the bean.
        if (deviceBean == null) {
            return;
        }
        RecordPairLog recordPairLog = RecordPairLog.INSTANCE;
        // Device kind and thing flag are set on the shared log before the failure is recorded.
        recordPairLog.deviceKind = deviceBean.getDeviceTypeEnum().name();
        recordPairLog.isThingDevice = this.matterDeviceBean.isThingMatter();
        recordPairLog.recordPairFailLog(errorCode, errorMessage);
    }

    public final void recordSuccessLog() {
        ThingMatterDeviceBean deviceBean = this.matterDeviceBean;
        // Uses the same guard and fields as recordFailLog, then records the success.
        if (deviceBean == null) {
            return;
        }
        RecordPairLog recordPairLog = RecordPairLog.INSTANCE;
        recordPairLog.deviceKind = deviceBean.getDeviceTypeEnum().name();
        recordPairLog.isThingDevice = this.matterDeviceBean.isThingMatter();
        recordPairLog.recordPairSuccessLog();
    }

    public final void activateThirdDevice(SetupPayload setupPayload, MatterDeviceTypeEnum matterDeviceTypeEnum, int mode, String gwId) {
        CertifiedUtil.printLog(TAG, "thirdDevice activation start");
        // With this status, release closes the controller but does not stop the activator manager.
        ActivatorStatus.status = ActivatorStatus.THIRD_ACTIVATING;
        RequestLogUtil.logInfoBuilder(new StringBuilder("[PAIR_MATTER_ ] current status is: "), ActivatorStatus.THIRD_ACTIVATING, TAG);
        // Both are decimal strings; for example, vendorId 4660 gives "4660". Both are "0" if
        // onReadCommissioningInfo never ran.
        String vid = Integer.toString(this.vendorId);
        String pid = Integer.toString(this.productId);
        long spaceId = this.parameters.getSpaceId();
        // The setup payload must carry a discriminator here.
        int discriminator = setupPayload.discriminator.value;
        // The device is reached by the fabric and node stored on the bean; the listener continues
        // with the endpoint read.
        ThingMatterDeviceConnectManager.INSTANCE.getConnectedDevicePointer(this.matterDeviceBean.getFabricId(), this.matterDeviceBean.getNodeId(), new ThingCommissionMatterDevice$ConnectedDeviceListener(this, matterDeviceTypeEnum, vid, pid, spaceId, mode, discriminator, gwId));
    }

    public final void readEndpointAndActivate(final AccessControlManager.ThirdMatterParams params, MatterDeviceTypeEnum type, final long nodeId, final String vid, final String pid, final long spaceId, final int mode, final int discriminator, final String gwId, long devicePointer, long endpointId) {
        // typeCode is computed once and reused by all three activation paths.
        final int typeCode = AccessControlManager.getDeviceTypeCode(type);
        // Access type 1 devices go through endpoint and product-info queries. Other devices use
        // the stored thing product id, and when that id is empty it is fetched by device uuid
        // first.
        if (this.matterDeviceBean.getAccessType() == 1) {
            AccessControlManager.readEndpointInfo(devicePointer, endpointId, nodeId, typeCode,
                    new ThingCommissionMatterDevice$EndpointReadCallback(this, params, vid, pid, nodeId, spaceId, typeCode, mode, discriminator, gwId));
        } else if (TextUtils.isEmpty(this.matterDeviceBean.getThingProductId())) {
            new NodeIdAllocator().queryThirdProductId(this.matterDeviceBean.getMatterDevUuid(), new IThingDataCallback<String>() {
                @Override
                public void onSuccess(String thirdPid) {
                    // When this call returns true for thirdPid, the node is released and 3062 is
                    // reported instead of activating.
                    if (com.google.android.gms.internal.mlkit_common.a_2.z("getThingThirdProductInfo thirdPid: ", thirdPid,
                            "thing_matter_pair ", thirdPid)) {
                        AccessControlManager.releaseDevice(nodeId);
                        ThingCommissionMatterDevice.this.notifyError("3062", "getThingThirdProductInfo thirdPid is null ");
                        return;
                    }
                    ThingCommissionMatterDevice.this.matterDeviceBean.setThingProductId(thirdPid);
                    ThingMatterActivatorManager.getInstance()
                            .activateThirdMatterDevice(spaceId, typeCode, params, mode, pid, vid, discriminator,
                            ThingCommissionMatterDevice.this.matterDeviceBean, nodeId, gwId);
                }

                @Override
                public void onError(String errorCode, String errorMessage) {
                    RequestLogUtil.logErrorStrings("getThingThirdProductInfo error: ", errorCode, " ", errorMessage, "thing_matter_pair ");
                    AccessControlManager.releaseDevice(nodeId);
                    // The error code, not its message, is reported as the 3062 message.
                    ThingCommissionMatterDevice.this.notifyError("3062", errorCode);
                }
            });
        } else {
            ThingMatterActivatorManager.getInstance()
                    .activateThirdMatterDevice(spaceId, typeCode, params, mode, pid, vid, discriminator, this.matterDeviceBean, nodeId, gwId);
        }
    }

    public final void activateThreadDevice(final String gwId, final long nodeId, final String uuid) {
        L.i("thing_matter_pair ", "start thread matter device active. gwId is: " + gwId);
        // A cached gateway bean lets the Thread network request go out at once; otherwise the
        // gateway's node is fetched first.
        ThingMatterDeviceBean gatewayBean = MatterDeviceManager.getInstance().getMatterDeviceBean(gwId);
        if (gatewayBean != null) {
            L.i("thing_matter_pair ", "get device parent id success node id is: " + gatewayBean.getNodeId());
            ThingMatterActivatorManager.getInstance().requestThreadNetworkParams(gwId, nodeId, uuid, this.parameters.getTimeOut());
            return;
        }
        HashSet<String> hashSet = new HashSet<>();
        hashSet.add(gwId);
        MatterDevicePresenter.getInstance().queryDeviceNodes(hashSet, new IThingDataCallback<ArrayList<DeviceNodeBean>>() {
            @Override
            public void onError(String errorCode, String errorMessage) {
                kotlin.collections.a_2.F("get device parent id fail ", errorMessage, "thing_matter_pair ");
                ThingCommissionMatterDevice.this.recordFailLog(errorCode, errorMessage);
                ThingCommissionMatterDevice.this.notifyError(errorCode, errorMessage);
            }

            @Override
            public void onSuccess(ArrayList<DeviceNodeBean> arrayList) {
                // Parameters are null once the session has been released, so a late answer does
                // nothing.
                if (ThingCommissionMatterDevice.this.parameters == null) {
                    return;
                }
                // Only whether the list is empty matters; its entries are not read.
                if (arrayList.size() == 0) {
                    L.i("thing_matter_pair ", "get gateway device node id fail ");
                    ThingCommissionMatterDevice.this.notifyError("3018", "fetch gateway nodeId failed");
                } else {
                    ThingMatterActivatorManager.getInstance().requestThreadNetworkParams(gwId, nodeId, uuid, ThingCommissionMatterDevice.this.parameters.getTimeOut());
                }
            }
        });
    }

    public final void grantAccessControl(long devicePointer, String gwId) {
        // The flag is reset before the write and set true only on success, so a failed or pending
        // write leaves it false.
        ThingMatterActivatorManager.getInstance().setAclWritten(false);
        ThingMatterDeviceBean gatewayBean = MatterDeviceManager.getInstance().getMatterDeviceBean(gwId);
        ArrayList<Long> arrayList = new ArrayList<>();
        // The ACL lists the gateway's node only when its bean is cached; otherwise an empty list
        // is written.
        if (gatewayBean != null) {
            arrayList.add(Long.valueOf(gatewayBean.getNodeId()));
        }
        AccessControlManager.writeAccessControlList(devicePointer, arrayList, new ChipClusters.DefaultClusterCallback() {
            @Override
            public void onError(Exception exc) {
                L.i("thing_matter_pair ", "Access control ACL error：" + exc.getMessage());
                // A write failure is logged and ends the session with 3010.
                ThingCommissionMatterDevice.this.recordFailLog("3010", exc.getMessage());
                ThingCommissionMatterDevice.this.notifyError("3010", exc.getMessage());
            }

            @Override
            public void onSuccess() {
                ThingMatterActivatorManager.getInstance().setAclWritten(true);
                L.i("thing_matter_pair ", "Access control ACL success");
            }
        });
    }

    public final void saveActiveDeviceInfo(DeviceBean deviceBean, ThingMatterDeviceBean thingMatterDeviceBean) {
        long nodeId = thingMatterDeviceBean.getNodeId();
        String productId = deviceBean.getProductId();
        String devId = deviceBean.getDevId();
        ModuleBusiness moduleBusiness = ModuleBusiness.INSTANCE;
        // Low-power devices are disconnected and dropped from the cache instead of being saved,
        // and get no fabric name or ACL write.
        if (moduleBusiness.isLowPower(productId)) {
            L.i("thing_matter_pair ", "low power device, do not save active device info");
            ThingMatterDeviceConnectManager.INSTANCE.disconnect(devId);
            MatterDevicePresenter.getInstance().removeCachedDevice(devId);
        } else {
            L.i("thing_matter_pair ", "save active device info, and write fabric name and acl");
            MatterDevicePresenter.getInstance().saveActiveDevice(deviceBean, thingMatterDeviceBean);
            writeFabricNameAndAcl(deviceBean, nodeId);
        }
        // The gateway dataset is saved whether or not the device is low power.
        if (moduleBusiness.isThingGateway(deviceBean)) {
            DatasetManagerInstance.INSTANCE.saveDataset(devId);
        }
    }

    /**
     * The method is static, so it depends only on its arguments and may finish after the session
     * is released.
     */
    public static void writeFabricNameAndAcl(final DeviceBean deviceBean, final long nodeId) {
        L.d(TAG, "writeFabricNameAndACL");
        ThingMatterDeviceConnectManager thingMatterDeviceConnectManager = ThingMatterDeviceConnectManager.INSTANCE;
        // An online device is written to at once; otherwise the write waits for the first online
        // event for this dev id.
        if (thingMatterDeviceConnectManager.isOnline(deviceBean.devId)) {
            MatterCommissioner.getInstance().writeFabricName(nodeId);
            // The ACL is written only for tripartite devices, with no callback.
            if (deviceBean.isTripartiteMatter()) {
                MatterDevicePresenter.getInstance().writeAccessControlList(deviceBean.devId, null);
            }
            return;
        }
        thingMatterDeviceConnectManager.registerMatterOnlineListener(new MatterOnlineListener() {
            @Override
            public void onChange(String devId, boolean online) {
                if (online && TextUtils.equals(devId, deviceBean.devId)) {
                    MatterCommissioner.getInstance().writeFabricName(nodeId);
                    if (deviceBean.isTripartiteMatter()) {
                        MatterDevicePresenter.getInstance().writeAccessControlList(deviceBean.devId, null);
                    }
                    // The listener removes itself after its one write; events for other devices,
                    // and offline events, leave it registered.
                    ThingMatterDeviceConnectManager.INSTANCE.unregisterMatterOnlineListener(this);
                }
            }
        });
    }

    public final void notifyError(String errorCode, String errorMessage) {
        MatterActivatorCallback matterActivatorCallback = this.callback;
        // The caller hears only the first error, because the callback is cleared after it. release
        // runs on every call and returns early once status is IDLE.
        if (matterActivatorCallback != null) {
            matterActivatorCallback.onError(errorCode, errorMessage);
            this.callback = null;
        }
        release();
    }
}
