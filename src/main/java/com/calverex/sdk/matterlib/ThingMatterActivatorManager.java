/*
 * Runs Matter device activation on one shared singleton through three flows: polling the cloud
 * activation status, pairing Thread sub-devices through a gateway, and activating third-party
 * Matter devices. Thread pairing sends fabric and node parameters to the gateway, locally or
 * through an MQTT fallback. It then runs gateway sub-device activators until a sub-device with the
 * expected uuid is reported. Third-party activation gets a cloud device id and then tells the
 * gateways about the new node, writing the device's access control list first unless aclWritten is
 * already set. Every result goes to the single listener field, and stopActivator clears that
 * field.
 */
package com.calverex.sdk.matterlib;

import android.text.TextUtils;
import android.util.Pair;

import androidx.annotation.RequiresApi;

import chip.devicecontroller.ChipDeviceController;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.calverex.sdk.core.PluginManager;
import com.calverex.sdk.matter.api.IMatterActivatorListener;
import com.calverex.sdk.matter.business.DatasetManagerInstance;
import com.calverex.sdk.matter.business.ModuleBusiness;
import com.calverex.sdk.matter.control.ThingMatterController;
import com.calverex.sdk.matter.presenter.MatterDeviceBeanStore;
import com.calverex.sdk.matter.presenter.ThingMatterDeviceConnectManager;
import com.calverex.sdk.matter.presenter.ThingMatterMultipleFabricDevice;
import com.calverex.sdk.matter.util.CertifiedUtil;
import com.calverex.smart.android.common.utils.L;
import com.calverex.smart.android.common.utils.MainThreadPoster;
import com.calverex.smart.android.hardware.bean.HgwBean;
import com.calverex.smart.home.sdk.api.IThingDeviceActivator;
import com.calverex.smart.home.sdk.builder.ThingGwSubDevActivatorBuilder;
import com.calverex.smart.interior.api.IThingDeviceActivatorPlugin;
import com.calverex.smart.interior.api.IThingDevicePlugin;
import com.calverex.smart.interior.api.IThingHardwarePlugin;
import com.calverex.smart.interior.device.bean.CommunicationEnum;
import com.calverex.smart.interior.device.bean.DeviceRespBean;
import com.calverex.smart.interior.enums.FrameTypeEnum;
import com.calverex.smart.interior.hardware.IThingHardwareResultCallback;
import com.calverex.smart.interior.hardware.ThingLocalNormalControlBean;
import com.calverex.smart.interior.hardware.builder.ThingQueryInfoBuilder;
import com.calverex.smart.sdk.api.IResultCallback;
import com.calverex.smart.sdk.api.IThingActivator;
import com.calverex.smart.sdk.api.IThingDataCallback;
import com.calverex.smart.sdk.api.IThingDevActivatorListener;
import com.calverex.smart.sdk.api.IThingSmartActivatorListener;
import com.calverex.smart.sdk.bean.DeviceBean;
import com.calverex.smart.sdk.bean.ThingMatterDeviceBean;
import com.calverex.smart.sdk.bean.ThirdMatterActiveBean;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

@RequiresApi
public final class ThingMatterActivatorManager {
    public static final String TAG = "thing_matter ThingMatterActivatorManager";
    /**
     * This is the one receiver for results from every flow, and setListener replaces any earlier
     * one. While it is null, successes and errors are dropped.
     */
    public IMatterActivatorListener listener;
    /**
     * 60 * 1000 ms is 60 seconds. Only checkDeviceActiveStatus uses it, as the polling timeout.
     */
    public final long timeoutMs = 60 * 1000L;

    /**
     * Each startGwThreadSubDevActivator call replaces this field. As a result, stopActivator
     * reaches only the activator started most recently.
     */
    public IThingActivator threadActivator; // gateway thread sub-device activator
    public ActiveStatusTimer activeStatusTimer; // Active Status Timer
    /**
     * The flag is shared by every device handled by the singleton. Once it is true,
     * notifyGatewayBindDevice sends the bind notification without writing an access control list.
     * Nothing in this class sets it back to false.
     */
    public boolean aclWritten = false;

    public static ThingMatterActivatorManager getInstance() {
        return SingletonHolder.INSTANCE;
    }

    /**
     * Holder idiom: the JVM builds INSTANCE lazily and thread-safely, when getInstance first loads
     * this class.
     */
    public static final class SingletonHolder {
        public static final ThingMatterActivatorManager INSTANCE = new ThingMatterActivatorManager();
    }

    public void setListener(IMatterActivatorListener listener) {
        this.listener = listener;
    }

    /**
     * get the activator instance
     * @return IThingDeviceActivator instance
     */
    public final IThingDeviceActivator getActivator() {
        // Returns null when the activator plugin is not registered. startGwThreadSubDevActivator
        // turns that null into error 3006.
        IThingDeviceActivatorPlugin service = PluginManager.service(IThingDeviceActivatorPlugin.class);
        if (service == null) {
            return null;
        }
        return service.getActivatorInstance();
    }

    /**
     * Polls the activation status of the device with the given token until it succeeds, fails or times out
     */
    public void checkDeviceActiveStatus(String token) {
        // The timer is created and started on the main thread. Each call replaces
        // activeStatusTimer, so stopActivator stops only the latest timer.
        MainThreadPoster.INSTANCE.post(new Runnable() {
            @Override
            public void run() {
                L.i("thing_matter_pair ", "start checkDeviceActiveStatus token is : " + token);
                activeStatusTimer = new ActiveStatusTimer(token, timeoutMs, new IThingDevActivatorListener() {
                    @Override
                    public void onActiveSuccess(DeviceBean devResp) {
                        CertifiedUtil.appendLog(TAG, "cloud active success.");
                        CertifiedUtil.flushLog();

                        L.i("thing_matter_pair ", "checkDeviceActiveStatus success: " + devResp.getDevId());
                        CertifiedUtil.appendLog(TAG, "cloud active success");
                        CertifiedUtil.flushLog();
                        // Success both stops and destroys the timer, while onError below only
                        // stops it. In either case the result goes to the listener only if one is
                        // set.
                        activeStatusTimer.stop();
                        activeStatusTimer.onDestroy();
                        if (listener != null) {
                            listener.onActivatorSuccess(devResp);
                        }
                    }

                    @Override
                    public void onError(String errorCode, String errorMsg) {
                        L.i("thing_matter_pair ", "checkDeviceActiveStatus fail:" + errorMsg);
                        activeStatusTimer.stop();
                        if (listener !=null) {
                            listener.onError(errorCode, errorMsg);
                        }
                    }
                });

                activeStatusTimer.start();
            }
        });
    }

    /**
     * request the device thread network params
     */
    public void requestThreadNetworkParams(String gwId, long devId, String uuid, long timeout) {
        long fabricId = FabricManager.getInstance().getFabricId();
        long adminNode = FabricManager.getInstance().getAdminNodeId();
        // The compressed id is derived from the fabric id of the current fabric, not from the
        // gateway's fabric.
        long compressedFabricId = FabricManager.getInstance().computeCompressedFabricId(fabricId);
        // Long.toHexString prints two's complement, so an id with the top bit set stays unsigned.
        String complete = Long.toHexString(adminNode);
        L.i(TAG, "compressedFabricId is :" + compressedFabricId);
        // Convert the compressed FabricId to a hex representation
        String f = Long.toHexString(compressedFabricId);

        // convert nodeId to hex representation
        String n = String.format("%016x", devId);
        // build the request JSON
        JSONObject requestObj = new JSONObject();
        // The request has the shape {"reqType": ..., "data": {nodeId, fabricId, adminNode}}. The
        // MQTT fallback in sendDeviceControl resends only the data part, adding its own command
        // field.
        requestObj.put("reqType", "thread_network_params_req");

        JSONObject dataObj = new JSONObject();
        // nodeId is zero-padded to 16 hex digits, while fabricId and adminNode come unpadded from
        // Long.toHexString. For example, devId 26 gives "000000000000001a", but a value of 26 in
        // the other two gives "1a".
        dataObj.put("nodeId", n);
        dataObj.put("fabricId", f);
        dataObj.put("adminNode", complete);
        requestObj.put("data", dataObj);
        L.i("thing_matter_pair ", "[Thread sub device ] thread_network_params_req data: " + dataObj.toJSONString());

        // The checks run in order. A missing device list manager reports 3006 and a missing
        // gateway response bean reports 3019, and in either case nothing is sent.
        if (ModuleBusiness.INSTANCE.getThingDeviceInstance() == null) {
            if (listener != null) {
                listener.onError("3006", "IThingDeviceListManager is empty");
            }
            return;
        }

        DeviceRespBean bean = ModuleBusiness.INSTANCE.getDeviceRespBean(gwId);
        if (bean != null) {
            // With no uuid given, the gateway's reply supplies the uuid, so queryThreadSubDevice
            // sends the request itself and matches on that reply. With a uuid, the request goes
            // through sendDeviceControl and the caller's uuid is matched.
            if (TextUtils.isEmpty(uuid)) {
                L.i(TAG, "[Thread sub device ] uuid is empty , activator device.");
                queryThreadSubDevice(gwId, timeout, requestObj, bean);
            } else {
                sendDeviceControl(bean, requestObj, FrameTypeEnum.FRM_LAN_EXT_STREAM.getType(), new IResultCallback() {
                    @Override
                    public void onError(String code, String error) {
                        L.i(TAG, "[Thread sub device ] thread_network_params_req error " + error);
                        if (listener != null) {
                            listener.onError(code, error);
                        }
                    }

                    @Override
                    public void onSuccess() {
                        // params delivered, wait for the gateway to report the new sub-device
                        L.i(TAG, "[Thread sub device ] thread_network_params_req success start loop");
                        // The status becomes ACTIVATING only after the parameters have been
                        // delivered, locally or over MQTT.
                        ActivatorStatus.currentStatus = ActivatorStatus.ACTIVATING;
                        L.i("thing_matter_pair ", "[PAIR_MATTER_ ] current activator status is: " + ActivatorStatus.currentStatus);

                        startGwThreadSubDevActivator(gwId, timeout, new IThingSmartActivatorListener() {
                            @Override
                            public void onError(String errorCode, String error) {
                                L.i("thing_matter_pair ", "[Thread sub device ] activator fail： " + error);
                                if (listener != null) {
                                    listener.onError(errorCode, error);
                                }
                            }

                            @Override
                            public void onActiveSuccess(DeviceBean device) {
                                // SUCCESS is set for any reported sub-device before the uuid
                                // check, so it stays SUCCESS while a restarted activator keeps
                                // waiting.
                                ActivatorStatus.currentStatus = ActivatorStatus.SUCCESS;
                                L.i("thing_matter_pair ", "[PAIR_MATTER_ ] activatorThreadDevice success "
                                        + device.getDevId() + " uuid：" + uuid + " device uuid：" + device.getUuid());
                                // A sub-device with another uuid is dropped with no callback. The
                                // wrapper in startGwThreadSubDevActivator stops the activator after
                                // this report, so a new one is started to await the device.
                                if (TextUtils.equals(uuid, device.getUuid())) {
                                    if (listener != null) {
                                        listener.onActivatorSuccess(device);
                                    }
                                } else {
                                    // this is the same anonymous listener, so each restart keeps
                                    // matching the same uuid until a match or an error ends the
                                    // chain.
                                    startGwThreadSubDevActivator(gwId, timeout, this);
                                }
                            }

                            @Override
                            public void onStep(String step, Object data) {
                                L.i("thing_matter_pair ","[Thread sub device ] activator onStep： " + step);
                            }
                        });
                    }
                });
            }
        }else {
            if (listener != null) {
                listener.onError("3019", "Gateway does not exist or LAN is not online");
            }
        }
    }

    /**
     * The collecting activator is started before the query is sent, so a sub-device reported
     * before the gateway replies is kept in deviceBeanList. The uuid in the reply is then checked
     * against that list. If nothing in the list matches, a second activator waits for the matching
     * report.
     */
    public final void queryThreadSubDevice(String gwId, long timeout, JSONObject requestObj, DeviceRespBean bean) {
        List<DeviceBean> deviceBeanList = new ArrayList<>();
        // The cached gateway bean supplies the protocol version for the query. Without it, error
        // 3019 is reported and no activator is started.
        HgwBean hgwBean = ModuleBusiness.INSTANCE.getCacheHgwBeanByDevId(gwId);
        if (hgwBean == null) {
            if (listener != null) {
                L.w("thing_matter_pair ", "Gateway does not exist or LAN is not online");
                listener.onError("3019", "Gateway does not exist or LAN is not online");
            }
            return;
        }
        startGwThreadSubDevActivator(gwId, timeout, new IThingSmartActivatorListener() {
            @Override
            public void onError(String errorCode, String error) {
                if (listener != null) {
                    L.i("thing_matter_pair ", "[Thread sub device ] found device fail： " + error);
                    listener.onError(errorCode, error);
                }
            }

            @Override
            public void onActiveSuccess(DeviceBean device) {
                L.i("thing_matter_pair ", "[PAIR_MATTER_ ] Thread subDevice found success " + device.getDevId());
                // The wrapper in startGwThreadSubDevActivator stops this activator right after its
                // first report, so it collects from one report only.
                deviceBeanList.add(device);
            }

            @Override
            public void onStep(String step, Object data) {
                L.i("thing_matter_pair ","[Thread sub device ] found device onStep： " + step);
            }
        });

        String lpv = hgwBean.getVersion();
        // The query travels as an extended LAN stream frame, encrypted with the gateway's local
        // key and its lpv.
        PluginManager.service(IThingHardwarePlugin.class)
            .getHardwareBusinessInstance().getFrameTypeQueryManager().newHardwareQueryInstance(new ThingQueryInfoBuilder()
                .setMatter(true).setDeviceId(gwId).setData(requestObj)
                .setLocalKey(bean.getLocalKey()).setLpv(lpv)
                .setFrameType(FrameTypeEnum.FRM_LAN_EXT_STREAM.getType())
                .setResultCallback(new IThingHardwareResultCallback() {
                @Override
                public void onError(String code, String error) {
                    L.i("thing_matter_pair ", "[Thread sub device ] thread_network_params_req error " + error);
                    if (listener != null) {
                        listener.onError("3006", error);
                    }
                }

                @Override
                public void onSuccess(boolean hasToken, byte[] bytes) {
                    L.i("thing_matter_pair ", "getDeviceLocalFirmwareInfo success ");
                    // An empty or missing reply returns with no listener callback from this reply.
                    if (bytes == null || bytes.length == 0) {
                        return;
                    }
                    String data = new String(bytes);
                    L.i(TAG, "registerDevResponseListener data :" + data);
                    // The reply must be a JSON object. A missing "uuid" gives null, and
                    // TextUtils.equals treats two nulls as equal, so a device with a null uuid
                    // would match.
                    final String uuid = JSON.parseObject(data).getString("uuid");
                    // no matching sub-device reported yet, listen again and match it by uuid
                    if (!containsUuid(deviceBeanList, uuid)) {
                        L.i(TAG, "The uuid has arrived and has not listened to the addition of sub-device");
                        // The first activator is stopped before threadActivator is replaced.
                        if (threadActivator != null) {
                            threadActivator.stop();
                            threadActivator.onDestroy();
                        }
                        startGwThreadSubDevActivator(gwId, timeout, new IThingSmartActivatorListener() {
                            @Override
                            public void onError(String errorCode, String error) {
                                if (listener != null) {
                                    L.i("thing_matter_pair ", "[Thread sub device ] found device fail： " + error);
                                    listener.onError(errorCode, error);
                                }
                            }

                            @Override
                            public void onActiveSuccess(DeviceBean deviceBeansList) {
                                L.i("thing_matter_pair ", "[PAIR_MATTER_ ] Thread subDevice found success "
                                        + deviceBeansList.getDevId() + " device uuid：" + deviceBeansList.getUuid());
                                // A report with a different uuid is ignored. Because the wrapper
                                // stops this activator after that report, no further match comes
                                // from it.
                                if (TextUtils.equals(uuid, deviceBeansList.getUuid())) {
                                    ActivatorStatus.currentStatus = ActivatorStatus.SUCCESS;
                                    if (listener != null) {
                                        listener.onActivatorSuccess(deviceBeansList);
                                    }
                                }
                            }

                            @Override
                            public void onStep(String step, Object data) {
                                L.i("thing_matter_pair ","[Thread sub device ] found device onStep： " + step);
                            }
                        });
                    } else {
                        L.i("thing_matter_pair ", " listened to the addition of sub-device");
                        // Every list entry carrying the uuid triggers a success, so duplicate
                        // reports of one uuid reach the listener more than once.
                        for (DeviceBean deviceBean : deviceBeanList) {
                            L.i("thing_matter_pair ", "[PAIR_MATTER_ ] Thread activator success " + deviceBean.getDevId()
                                    + " dev uuid: "
                                    + deviceBean.getUuid()
                                    + " uuid: " + uuid);
                            if (TextUtils.equals(uuid, deviceBean.getUuid())) {
                                ActivatorStatus.currentStatus = ActivatorStatus.SUCCESS;
                                if (listener != null) {
                                    listener.onActivatorSuccess(deviceBean);
                                }
                            }
                        }
                    }
                }
            })).query();
    }

    /**
     * Linear scan that returns false for an empty list. TextUtils.equals makes a null uuid match a
     * device whose uuid is also null.
     */
    private static boolean containsUuid(List<DeviceBean> deviceBeans, String uuid) {
        for (DeviceBean deviceBean : deviceBeans) {
            if (TextUtils.equals(uuid, deviceBean.getUuid())) {
                return true;
            }
        }
        return false;
    }

    // Starts a gateway thread sub-device activator that forwards its events to the given listener
    public final void startGwThreadSubDevActivator(String gwId, long timeout, IThingSmartActivatorListener thingSmartActivatorListener) {
        // A missing activator plugin is reported through the given listener as 3006, and no
        // activator is created.
        IThingDeviceActivator activatorInstance = getActivator();
        if (activatorInstance == null) {
            thingSmartActivatorListener.onError("3006", "IThingDeviceActivator is empty");
            return;
        }
        // The one-element array lets the anonymous wrapper reach the activator created by this
        // call. threadActivator may be replaced by a later call before this activator reports, so
        // the wrapper must not rely on it.
        final IThingActivator[] reporting = new IThingActivator[1];
        threadActivator = activatorInstance.newGwThreadSubDevActivator(new ThingGwSubDevActivatorBuilder()
            .setDevId(gwId)
            .setTimeOut(timeout)
            .setListener(new IThingSmartActivatorListener() {
                @Override
                public void onError(String errorCode, String error) {
                    thingSmartActivatorListener.onError(errorCode, error);
                }

                @Override
                public void onActiveSuccess(DeviceBean devResp) {
                    // The listener runs before teardown, and teardown stops only the activator
                    // that reported. Errors and steps leave the activator running.
                    thingSmartActivatorListener.onActiveSuccess(devResp);
                    if (reporting[0] != null) {
                        reporting[0].stop();
                        reporting[0].onDestroy();
                    }
                }

                @Override
                public void onStep(String step, Object data) {
                    thingSmartActivatorListener.onStep(step, data);
                }
            }));
        // reporting[0] is set after the builder returns. The wrapper's null check covers a report
        // that arrives before this assignment.
        reporting[0] = threadActivator;
        threadActivator.start();
    }

    /**
     * Stops the latest activator and timer, then clears the listener. Callbacks still pending from
     * earlier flows then find no listener and are dropped. The threadActivator and
     * activeStatusTimer fields are not cleared, so a repeated call stops them again.
     */
    public void stopActivator() {
        if (threadActivator != null) {
            threadActivator.stop();
            threadActivator.onDestroy();
        }

        if (activeStatusTimer != null) {
            activeStatusTimer.stop();
            activeStatusTimer.onDestroy();
        }

        if (listener !=null) {
            listener = null;
        }
    }

    /**
     * Gets a cloud device id for an already commissioned third-party Matter device. It then stores
     * the device, notifies the gateways and queries the new device record before reporting
     * success. matterNodeId is used only to remove the device's access control entry when
     * activation fails.
     */
    public void activateThirdMatterDevice(long homeId,
                                          int protocolType,
                                          AccessControlManager.ThirdMatterParams thirdMatterParams,
                                          int source,
                                          String modelId,
                                          String thingProductId,
                                          int category,
                                          ThingMatterDeviceBean deviceBean,
                                          long matterNodeId,
                                          String gwId) {

        L.i("thing_matter_pair ", "third matter device active start");
        // allocate receives both the bean's product id and the thingProductId argument, as well as
        // the node id taken from the bean rather than matterNodeId.
        new NodeIdAllocator().allocate(homeId,
                protocolType,
                thirdMatterParams.vendorId,
                thirdMatterParams.deviceType,
                source,
                deviceBean.getThingProductId(),
                thingProductId,
                modelId,
                category,
                deviceBean.getNodeId(),
                "",
                new IThingDataCallback<ThirdMatterActiveBean>() {
                    @Override
                    public void onSuccess(ThirdMatterActiveBean bean) {
                        CertifiedUtil.appendLog(TAG, "thirdDevice 激活 success");
                        final String devId = bean.devId;
                        CertifiedUtil.flushLog();
                        L.i(TAG, "third matter device active success " + devId);
                        // The bean gets the cloud id and is saved before the gateway notification,
                        // which reads its node and fabric ids.
                        deviceBean.setDevId(devId);
                        deviceBean.setControl(true);
                        MatterDeviceBeanStore.getInstance().saveDevice(deviceBean);
                        // The gateway notification does not feed into this result. Its early
                        // returns and failures are only logged, and the query below runs
                        // regardless.
                        notifyGatewayBindDevice(deviceBean, thirdMatterParams.powerSourceFeature, source, gwId, protocolType);
                        final IThingDevicePlugin plugin = PluginManager.service(IThingDevicePlugin.class);
                        ActivatorStatus.currentStatus = ActivatorStatus.ACTIVATING;
                        L.i("thing_matter_pair ", "[PAIR_MATTER_ ] current activator status is: " + ActivatorStatus.currentStatus);
                        // query the newly activated device
                        plugin.getThingSmartDeviceInstance().queryDev(homeId, devId, new IThingDataCallback<DeviceBean>() {
                            @Override
                            public void onSuccess(DeviceBean result) {
                                L.i("thing_matter_pair ", "[PAIR_MATTER_ ] third matter device query device success: " + devId);
                                ActivatorStatus.currentStatus = ActivatorStatus.SUCCESS;
                                if (listener != null) {
                                    listener.onActivatorSuccess(result);
                                }
                            }

                            @Override
                            public void onError(String errorCode, String error) {
                                if (listener != null) {
                                    L.i("thing_matter_pair ", "third matter device query device onError: " + devId);
                                    // The query's own error is replaced with 3016. The device
                                    // stays saved, and the gateways may already have been
                                    // notified.
                                    listener.onError("3016", "Device query failed");
                                }
                            }
                        });
                    }

                    @Override
                    public void onError(String errorCode, String error) {
                        // The access control entry is dropped before 3017 is reported, even with
                        // no listener, and the cloud error is replaced.
                        AccessControlManager.removeAccessControl(matterNodeId);
                        if (listener != null) {
                            L.e(TAG, "third matter device active fail errorCode:" + errorCode + ",msg:" + error);
                            listener.onError("3017", "Device active failed");
                        }
                    }
                });
    }

    /**
     * Tells gateways that a Matter node has been bound to the fabric. Before it sends, it needs
     * the main controller, at least one gateway id and the device's IP address and port; if any is
     * missing it returns after a log line. Until aclWritten is set, it first connects to the
     * device and grants the gateways access, and the notification follows from the write callback.
     */
    public final void notifyGatewayBindDevice(ThingMatterDeviceBean bean, Long powerSourceFeature, int source, String gwId, int protocolType) {
        ChipDeviceController controller = FabricManager.getInstance().getMainController();
        if (controller == null) {
            L.d(TAG, "notifyGatewayBindDevice mainDeviceController is null");
            return;
        }

        Set<String> gatewayDeviceIds;
        // An empty gwId selects every gateway of the device's fabric known to the dataset manager.
        // Otherwise only the given gateway is used.
        if (TextUtils.isEmpty(gwId)) {
            gatewayDeviceIds = DatasetManagerInstance.INSTANCE.getGatewayDeviceIds(bean.getFabricId());
        } else {
            L.i(TAG, "notifyGatewayBindDevice gwId: " + gwId);
            gatewayDeviceIds = new HashSet<>();
            gatewayDeviceIds.add(gwId);
        }

        if (gatewayDeviceIds.isEmpty()) {
            L.i(TAG, "notifyGatewayBindDevice gatewayDeviceIds is empty");
            return;
        }

        L.i(TAG, "notifyGatewayBindDevice devId: " + bean.getDevId() + " gatewayDeviceIds: " + gatewayDeviceIds);

        String compressedFabricId = MatterCommonUtil.formatHex16(controller.getCompressedFabricId());
        L.i(TAG, "notifyGatewayBindDevice compressedFabricId: " + compressedFabricId);
        long nodeId = bean.getNodeId();
        long fabricId = bean.getFabricId();
        // The address is looked up by fabric and node. With no known address, the gateways are not
        // notified and no access control list is written.
        Pair<String, Integer> ipAndPort = ThingMatterController.INSTANCE.getIpAndPort(fabricId, nodeId);
        if (ipAndPort == null) {
            L.w(TAG, "notifyGatewayBindDevice ipAndPort is null");
            return;
        }

        // With the flag already set, the bind notification goes out at once with no connection to
        // the device.
        if (aclWritten) {
            sendBindNotification(ipAndPort,
                    compressedFabricId,
                    powerSourceFeature,
                    nodeId,
                    gatewayDeviceIds,
                    source,
                    protocolType);
        } else {
            // Connects to the device. AccessControlConnectListener writes the gateways' node ids
            // into its access control list, and AccessControlWriteCallback sends the notification
            // only if that write succeeds.
            ThingMatterDeviceConnectManager.INSTANCE.getConnectedDevicePointer(fabricId, nodeId, new AccessControlConnectListener(this,
                    gatewayDeviceIds,
                    ipAndPort,
                    compressedFabricId,
                    powerSourceFeature,
                    nodeId,
                    source,
                    protocolType));
        }
    }

    /**
     * Builds one thing_bind_notification payload and publishes it as a matter_command to each
     * gateway that is currently reachable. Results are only logged, and nothing is reported to the
     * listener.
     */
    public static void sendBindNotification(Pair<String, Integer> ipAndPort,
                                     String compressedFabricId,
                                     long powerSourceFeature,
                                     long matterNodeId,
                                     Set<String> gatewayDeviceIds,
                                     int source,
                                     int protocolType) {
        JSONObject data = new JSONObject();
        data.put("command", "thing_bind_notification");
        data.put("compressedFabricId", compressedFabricId);
        // The node id is formatted with the same helper used for the compressed fabric id.
        data.put("matterNodeId", MatterCommonUtil.formatHex16(matterNodeId));
        data.put("powerSourceFeature", powerSourceFeature);
        data.put("protocolType", protocolType);
        data.put("ip", ipAndPort.first);
        data.put("port", ipAndPort.second);
        data.put("source", source);
        // only_you is 1 exactly when a single gateway gets the notice. A given gwId gives 1, while
        // three fabric gateways give 0.
        data.put("only_you", gatewayDeviceIds.size() == 1 ? 1 : 0);

        // The LAN module is listed before the MQTT module. The payload and this list are shared by
        // every gateway in the loop.
        ArrayList<DeviceRespBean.CommunicationModuleT> communicationModuleTList = new ArrayList<>();
        DeviceRespBean.CommunicationModuleT lanModule = new DeviceRespBean.CommunicationModuleT();
        lanModule.setType(CommunicationEnum.LAN.getType());
        communicationModuleTList.add(lanModule);

        DeviceRespBean.CommunicationModuleT mqttModule = new DeviceRespBean.CommunicationModuleT();
        mqttModule.setType(CommunicationEnum.MQTT.getType());
        communicationModuleTList.add(mqttModule);

        for (String gatewayDeviceId : gatewayDeviceIds) {
            L.d(TAG, "sendBindNotification data: " + data + " gatewayDeviceId: " + gatewayDeviceId);
            // A gateway counts as reachable if it is online either over Matter or on the LAN. An
            // offline gateway is skipped with only a log line and is not retried.
            if (ModuleBusiness.INSTANCE.isMatterOnline(gatewayDeviceId) || ModuleBusiness.INSTANCE.isLocalOnline(gatewayDeviceId)) {
                L.i(TAG, gatewayDeviceId + " is online, can send command.");
                ThingMatterMultipleFabricDevice device = new ThingMatterMultipleFabricDevice(gatewayDeviceId);
                device.publishCommand("matter_command", data, communicationModuleTList, new IThingDataCallback<String>() {
                    @Override
                    public void onSuccess(String result) {
                        L.i(TAG, "sendBindNotification onSuccess: " + result);
                    }

                    @Override
                    public void onError(String code, String error) {
                        L.w(TAG, "sendBindNotification onError code: " + code + " error: " + error);
                    }
                });
            } else {
                L.i(TAG, gatewayDeviceId + " is not local online or matter online");
            }
        }
    }

    public void setAclWritten(boolean aclWritten) {
        this.aclWritten = aclWritten;
    }

    /**
     * Sends requestObj to the gateway by local LAN control and falls back to MQTT if local control
     * fails. The cached hardware bean must exist and have bit 0 of proAbility set, or 3054 is
     * returned and nothing is sent. With no hardware plugin, nothing is sent and the callback is
     * never called.
     */
    public static void sendDeviceControl(DeviceRespBean infoBean, JSONObject requestObj, int frameType, IResultCallback callback) {
        IThingHardwarePlugin plugin = PluginManager.service(IThingHardwarePlugin.class);
        if (plugin != null) {
            HgwBean hgwBean = plugin.getHardwareInstance().getDevId(infoBean.getDevId());
            if (hgwBean == null) {
                L.e(TAG, "hgwbean == null");
                if (callback != null) {
                    callback.onError("3054", "device is not local online");
                }
                return;
            } else if ((hgwBean.proAbility & 1) == 0) {
                if (callback != null) {
                    callback.onError("3054", "device is not local online");
                }
                return;
            }
            ThingLocalNormalControlBean bean = new ThingLocalNormalControlBean();
            bean.setDevId(infoBean.getDevId()).setData(requestObj)
                    .setLpv(hgwBean.getVersion()).setLocalKey(infoBean.getLocalKey())
                    .setFrameTypeEnum(frameType);
            plugin.getHardwareInstance().normalControl(bean, new IResultCallback() {
                @Override
                public void onError(String code, String error) {
                    ArrayList<DeviceRespBean.CommunicationModuleT> communicationModuleTList = new ArrayList<>();
                    DeviceRespBean.CommunicationModuleT communicationModuleT = new DeviceRespBean.CommunicationModuleT();
                    communicationModuleT.setType(CommunicationEnum.MQTT.getType());
                    communicationModuleTList.add(communicationModuleT);

                    // local control failed, resend the 'data' part of 'requestObj' over MQTT
                    JSONObject dataObj = requestObj.getJSONObject("data");
                    // The MQTT message is the request's data object with command, gwId and seq
                    // added, and both gwId and seq hold the gateway's device id.
                    dataObj.put("command", "thread_dataset");
                    dataObj.put("gwId", infoBean.getDevId());
                    dataObj.put("seq", infoBean.getDevId());

                    ThingMatterMultipleFabricDevice device = new ThingMatterMultipleFabricDevice(infoBean.getDevId());
                    device.publishCommand("thread_network_params_req", dataObj,
                            communicationModuleTList, new IThingDataCallback<String>() {
                            @Override
                            public void onSuccess(String result) {
                                L.i(TAG, "[MQTT] send notification onSuccess : " + result);
                                if (callback != null) {
                                    callback.onSuccess();
                                }
                            }

                            @Override
                            public void onError(String code, String error) {
                                L.w(TAG, "[MQTT] send notification onError code: " + code + " error: " + error);
                                if (callback != null) {
                                    // An MQTT failure is reported as 3054 with "#" appended to its
                                    // message, so "timeout" becomes "timeout#". The earlier local
                                    // error is never reported.
                                    callback.onError("3054", error + "#");
                                }
                            }
                        });
                }

                @Override
                public void onSuccess() {
                    // Local success is passed straight through, and MQTT is not used.
                    if (callback != null) {
                        callback.onSuccess();
                    }
                }
            });
        }
    }
}
