/*
 * Tracks which sub-devices have been seen online through each mesh gateway. When a gateway reports
 * offline, it asks the low-quality connection manager to resolve those sub-devices again. The enum
 * singleton's constructor subscribes to connect-status MQTT messages from the device plugin: an
 * online message for a sub-device under a gateway feeds addToMonitor, and an offline message with
 * no mesh id feeds dealWithSubDeviceConnection. The shared gateway-to-sub-device map is concurrent
 * and holds copy-on-write sets, so the listener thread and public callers can use it together.
 * removeGateway runs one last resolve pass before dropping the gateway entry, while clear drops
 * every entry without resolving.
 */
package com.calverex.sdk.matter.presenter.connect;

import android.text.TextUtils;

import com.calverex.sdk.core.PluginManager;
import com.calverex.sdk.matter.business.ModuleBusiness;
import com.calverex.sdk.matterlib.MatterCommonUtil;
import com.calverex.sdk.matterlib.LowQualityDeviceConnectionManager;
import com.calverex.sdk.matterlib.FabricManager;
import com.calverex.sdk.matterlib.MatterDeviceManager;
import com.calverex.smart.android.common.utils.L;
import com.calverex.smart.interior.api.IThingDevicePlugin;
import com.calverex.smart.interior.device.IDeviceMqttProtocolListener;
import com.calverex.smart.interior.device.bean.DeviceRespBean;
import com.calverex.smart.interior.device.confusebean.MQ_1_ConnectStatusChangeBean;
import com.calverex.smart.sdk.bean.ThingMatterDeviceBean;

import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArraySet;

/**
 * Monitor the online status of the gateway.
 * When the gateway goes offline, its sub-devices are added to the resolve queue of
 * {@link LowQualityDeviceConnectionManager#getInstance()} and resolved.
 */
public enum GatewayOnlineStatusMonitor {
    INSTANCE;
    private static final String TAG = "thing_matter GatewayOfflineStatusMonitor";
    /**
     * Keys are gateway device ids and values are the sub-device ids seen online through that
     * gateway. Entries grow only through addToMonitor and shrink only through removeGateway or
     * clear, so an offline event leaves its sub-devices registered.
     */
    private final Map<String/*Gateway deviceId*/, Set<String> /*Sub-device deviceId*/> gatewaySubDevicesMap = new ConcurrentHashMap<>();

    /**
     * The listener is registered once, when INSTANCE is first used, and only if the device plugin
     * service is available; without the plugin the monitor never receives status changes.
     */
    GatewayOnlineStatusMonitor() {
        IThingDevicePlugin plugin = PluginManager.service(IThingDevicePlugin.class);
        if (plugin != null) {
            plugin.getThingSmartDeviceInstance().registerDeviceMqttListener(MQ_1_ConnectStatusChangeBean.class, new IDeviceMqttProtocolListener<MQ_1_ConnectStatusChangeBean>() {
                @Override
                public void onResult(MQ_1_ConnectStatusChangeBean mq_1_connectStatusChangeBean) {
                    if (mq_1_connectStatusChangeBean != null && !TextUtils.isEmpty(mq_1_connectStatusChangeBean.getDevId())) {
                        String devId = mq_1_connectStatusChangeBean.getDevId();
                        String meshId = mq_1_connectStatusChangeBean.getMeshId();
                        int connectStatus = mq_1_connectStatusChangeBean.getConnectStatus();
                        // A status of 0 with no mesh id is handled as a gateway going offline. The
                        // id is then looked up as a gateway key, so a device that never had
                        // sub-devices registered does nothing.
                        if (connectStatus == 0 && TextUtils.isEmpty(meshId)) {
                            dealWithSubDeviceConnection(devId);
                        }
                        // A status of 1 with a mesh id is handled as a sub-device coming online
                        // through the gateway named by meshId.
                        if (connectStatus == 1 && !TextUtils.isEmpty(meshId)) {
                            // A device that reports itself as its own mesh is not recorded, since
                            // it would become its own sub-device.
                            if (TextUtils.equals(meshId, devId)) {
                                return; //ignore it
                            }
                            ThingMatterDeviceBean meshDeviceBean = MatterDeviceManager.getInstance().getMatterDeviceBean(meshId);
                            ThingMatterDeviceBean subDeviceBean = MatterDeviceManager.getInstance().getMatterDeviceBean(devId);
                            // Recording needs both ids to be known Matter devices, and the
                            // sub-device must be controllable and not flagged by isThingMatter.
                            // The cloud-online flag is set on the bean before the pair is added.
                            if (meshDeviceBean != null && subDeviceBean != null && subDeviceBean.isControl() && !subDeviceBean.isThingMatter()) {
                                subDeviceBean.setCloudOnline(true);
                                L.d(TAG, "sub matter device MQTT online, meshId: " + meshId + "  devId: " + devId);
                                addToMonitor(meshId, devId);
                            }
                        }
                    }

                }
            });
        }
    }

    /**
     * Subdevice connection reconnection processing
     */
    private void dealWithSubDeviceConnection(String gatewayDeviceId) {
        // Each sub-device becomes a resolve task keyed by its compressed fabric id and node id,
        // and a single startResolve call after the loop runs the queued tasks.
        Set<String> subDeviceSet = gatewaySubDevicesMap.get(gatewayDeviceId);
        if (subDeviceSet != null && !subDeviceSet.isEmpty()) {
            L.d(TAG, "gateway offline, subDeviceSet: " + subDeviceSet);
            for (String subDeviceId : subDeviceSet) {
                DeviceRespBean respBean = ModuleBusiness.INSTANCE.getDeviceRespBean(subDeviceId);
                ThingMatterDeviceBean deviceBean = MatterDeviceManager.getInstance().getMatterDeviceBean(subDeviceId);
                if (respBean != null && deviceBean != null) {
                    // A compressed fabric id of 0 is treated as unavailable, so that sub-device is
                    // skipped instead of being queued with that pair.
                    long fabricId = FabricManager.getInstance().getCompressedFabricId(deviceBean.getFabricId());
                    if (fabricId != 0) {
                        String id = MatterCommonUtil.formatMatterIdPair(fabricId, deviceBean.getNodeId());
                        LowQualityDeviceConnectionManager.getInstance().addResolveTask(id);
                        L.d(TAG, "gateway offline, subDeviceId: " + subDeviceId + "  addResolveTask: " + id);
                    }
                }
            }
            // startResolve runs whenever the set is non-empty, even if every sub-device was
            // skipped above.
            LowQualityDeviceConnectionManager.getInstance().startResolve();
        }
    }

    /**
     * Registers a sub-device under its gateway.
     */
    public void addToMonitor(String gatewayDeviceId, String subDeviceId) {
        // Empty ids are ignored without logging.
        if (!TextUtils.isEmpty(gatewayDeviceId) && !TextUtils.isEmpty(subDeviceId)) {
            Set<String> subDeviceSet = gatewaySubDevicesMap.get(gatewayDeviceId);
            if (subDeviceSet == null) {
                // This is double-checked creation. The second lookup inside the lock stops two
                // threads registering the same new gateway from each putting a set, which would
                // lose the first thread's sub-device.
                synchronized (gatewaySubDevicesMap) {
                    subDeviceSet = gatewaySubDevicesMap.get(gatewayDeviceId);
                    if (subDeviceSet == null) {
                        subDeviceSet = new CopyOnWriteArraySet<>();
                        gatewaySubDevicesMap.put(gatewayDeviceId, subDeviceSet);
                    }
                }
            }
            L.v(TAG, "addToMonitor, gatewayDeviceId: " + gatewayDeviceId + "  subDeviceId: " + subDeviceId);
            // The add happens outside the lock. The copy-on-write set accepts concurrent adds and
            // keeps a single copy of a duplicate id.
            subDeviceSet.add(subDeviceId);
        }
    }

    /**
     * Drops every gateway entry without triggering any resolve.
     */
    public void clear() {
        gatewaySubDevicesMap.clear();
    }

    /**
     * Resolves the gateway's sub-devices again and stops monitoring the gateway.
     */
    public void removeGateway(String gatewayDeviceId) {
        if (TextUtils.isEmpty(gatewayDeviceId)) {
            return;
        }
        // The resolve pass must run before the removal, because it reads the sub-device set from
        // the map.
        dealWithSubDeviceConnection(gatewayDeviceId);
        gatewaySubDevicesMap.remove(gatewayDeviceId);
    }
}
