/*
 * Runs the MQTT-backed "yu" channel for yu devices and feeds it device state. When mesh info
 * arrives, onMeshChanged queries the yu products and then calls initYuChannel, which stores the
 * mesh id and key. getMqttChannel then posts createMqttChannel to the main looper, and that builds
 * and starts a YuMqttChannel once the user session id is known. A global device listener passes
 * local dp updates and online changes to that channel. Network, foreground, MQTT-connect, login
 * and logout events release or restart it. The release methods, channel creation and the logout
 * reset of clientId all lock on this instance.
 */
package com.calverex.sdk.yu;

import android.app.Application;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.text.TextUtils;

import androidx.annotation.Keep;
import androidx.annotation.Nullable;

import com.alibaba.fastjson.JSON;
import com.calverex.sdk.core.AbstractComponentService;
import com.calverex.sdk.core.PluginManager;
import com.calverex.sdk.device.YuMqttChannel;
import com.calverex.sdk.device.YuProductManager;
import com.calverex.sdk.yu.api.IYuChannel;
import com.calverex.sdk.yu.api.IYuPlugin;
import com.calverex.sdk.yu.helper.NodeManager;
import com.calverex.smart.android.base.ThingSmartSdk;
import com.calverex.smart.android.base.event.NetWorkStatusEvent;
import com.calverex.smart.android.base.event.NetWorkStatusEventModel;
import com.calverex.smart.android.base.utils.ProcessUtils;
import com.calverex.smart.android.common.utils.L;
import com.calverex.smart.android.common.utils.NetworkUtil;
import com.calverex.smart.android.device.event.ForeGroundStatusEvent;
import com.calverex.smart.android.device.event.ForeGroundStatusModel;
import com.calverex.smart.android.user.api.IBaseUser;
import com.calverex.smart.components.annotation.ThingComponentsService;
import com.calverex.smart.interior.api.IThingBlePlugin;
import com.calverex.smart.interior.api.IThingDevicePlugin;
import com.calverex.smart.interior.api.IThingMqttPlugin;
import com.calverex.smart.interior.api.IThingUserListenerPlugin;
import com.calverex.smart.interior.callback.ILoginSuccessListener;
import com.calverex.smart.interior.device.bean.DeviceRespBean;
import com.calverex.smart.interior.mqtt.IMqttServerStatusCallback;
import com.calverex.smart.sdk.ThingBaseSdk;
import com.calverex.smart.sdk.api.IDevExtendFromListener;
import com.calverex.smart.sdk.api.IDevListener;
import com.calverex.smart.sdk.bean.SigMeshBean;

import java.util.Map;
import java.util.Objects;

@ThingComponentsService(IYuPlugin.class)
@Keep
public class YuPlugin extends AbstractComponentService implements IYuPlugin,
    ForeGroundStatusEvent,NetWorkStatusEvent {
    private final  String TAG = "Yu_J_Plugin";

    /**
     * Set by onEvent() from the current network state. Both start true, so getMqttChannel can
     * create a channel before the first network event arrives.
     */
    private boolean isOkInLAN = true, isOkInWAN = true;
    private IYuChannel mqtt;
    private IYuChannel local;

    private final int VERSION = 3;
    /**
     * The mesh id and key adopted in initYuChannel. isReady() requires both to be non-null, and
     * changeMesh() releases the channels without clearing them.
     */
    private String yu_id;
    private String yu_key;
    private String clientId;

    /**
     * Caches the session id from IBaseUser the first time it is non-null. While the service is
     * absent or has no sid, this returns null and tries again on the next call. The logout
     * listener sets the field back to null.
     */
    private String getClientId() {
        if (clientId == null) {
            IBaseUser user = PluginManager.service(IBaseUser.class);
            if (user != null) clientId = user.getSid();
        }
        return clientId;
    }

    public static IThingDevicePlugin getDevicePlugin() {
        return PluginManager.service(IThingDevicePlugin.class);
    }

    /**
     * Serialises the cached dps map of a device to JSON. It returns null when the device has no
     * cached bean or the bean has no dps. onStatusChanged sends this as the payload when a device
     * comes online.
     */
    public static String getDps(String devId) {
        DeviceRespBean bean = getDevicePlugin().getDevListCacheManager().getDevRespBean(devId);
        if (bean != null) {
            Map<String, Object>  dps = bean.getDps();
            if (dps != null) return JSON.toJSONString(dps);
        }
        return null;
    }

    @Override
    public void dependencies () {
    }
    /**
     * Empty mesh values are ignored. A new id or key releases any channels built for the old mesh
     * before it is adopted. A repeated mesh with the same values skips the release and only
     * ensures a channel exists.
     */
    private void initYuChannel(final SigMeshBean sigMeshBean){
        final String meshId = sigMeshBean.getMeshId();
        final String meshKey = sigMeshBean.getMeshKey();
        if (TextUtils.isEmpty(meshId) || TextUtils.isEmpty(meshKey)) {
            L.i(TAG, "onMeshChanged: yu_id or yu_key is empty");
            return;
        }

        StringBuilder builder = new StringBuilder();
        builder.append("onMeshChanged: [").append(yu_id)
                .append("],[").append(meshId).append("]");
        L.i(TAG, builder.toString());
        if (!Objects.equals(yu_id, meshId) || !Objects.equals(yu_key, meshKey)) {
            // Releases only if a mesh was adopted before, so the first mesh never tears anything
            // down.
            if (yu_id != null || yu_key != null) {
                release();
            }
            if (!TextUtils.isEmpty(meshId) && !TextUtils.isEmpty(meshKey)) {
                yu_id = meshId;
                yu_key = meshKey;
                L.i(TAG, "new yu_id/yu_key generated: [" + yu_id + "]");
            }
        }
        // Called even when the mesh is unchanged. A channel that was released by a network event
        // or an MQTT error is therefore requested again here.
        getMqttChannel();
    }

    @Override
    public void init(Application application) {
        init();
    }

    /**
     * Returns early unless the application is available and this is the main process, whose name
     * equals the package name. In other processes no listeners or event subscriptions are set up.
     */
    @Override
    public void init() {
        L.i(TAG, "init func");
        Context context = ThingBaseSdk.getApplication();
        if (context == null) {
            L.i(TAG, "app not ready");
            return;
        }
        String processName = ProcessUtils.getProcessName(context);
        if (processName == null || !TextUtils.equals(processName, context.getPackageName())) {
            L.i(TAG, "process not match " + processName +"," + context.getPackageName());
            return;
        }
        IThingUserListenerPlugin plugin = PluginManager.service(IThingUserListenerPlugin.class);
        if (plugin != null) {
            // On logout the channels are released and clientId is cleared under the same lock as
            // createMqttChannel. The next channel therefore picks up the new user's session id.
            plugin.registerLogoutListener(
                    () -> {
                        L.d(TAG, "logout callback");
                        release();
                        synchronized (YuPlugin.this) {
                            clientId = null;
                        }
                    }
            );
            plugin.registerLoginSuccessListener(loginSuccessCallback);
        }
        registerMqttConnectCallback();

        // device status listener
        if (devListener == null) {
            // The listener is built only once, and the same instance is registered on each init
            // call.
            devListener = new IDevExtendFromListener() {

                @Override
                public void onRemoved(String devId) {
                    if (TextUtils.isEmpty(devId)) return;
                    // A removed yu device is reported to the channel as offline with no dps.
                    if (YuProductManager.instance.isYuDevice(devId)) {
                        if (mqtt != null) mqtt.onlineStatusChanged(devId, false, null);
                    }

                }

                @Override
                public void onDpUpdate(String devId, String dps, int from) {
                    if (TextUtils.isEmpty(devId)) return;
                    if (!YuProductManager.instance.isYuDevice(devId)) return;
                    // 1: reported over the local connection
                    if (from != 1) {
                        L.d(TAG, "from = " + from + ", not from local, do not report the dps.");
                        return;
                    }
                    // Reads the field once into a local, so a release on another thread that sets
                    // mqtt to null cannot land between the null check and reportDps.
                    final IYuChannel channel = mqtt;
                    if (channel == null) {
                        L.d(TAG, "mqtt is null, do not report the dps.");
                        return;
                    }
                    // Dps are forwarded only while the device is reachable over BLE, as checked by
                    // isDirectOnline.
                    if (YuProductManager.instance.isYuDevice(devId) && isDirectOnline(devId)) {
                        L.d(TAG, "report dps over yu channel:" + devId + " dps:"+ dps);
                        channel.reportDps(devId, dps);
                    }
                }

                @Override
                public void onStatusChanged(String devId, boolean online, int from) {
                    if (TextUtils.isEmpty(devId)) return;
                    if (!YuProductManager.instance.isYuDevice(devId)) return;
                    // For local reports (from == 1), an online device is first moved from the yu
                    // channel to local handling and then announced with its current dps. An
                    // offline device is announced with null. For other sources, the device is
                    // removed from local handling once it is no longer directly reachable.
                    if (mqtt != null && from == 1) {
                        if (online) {
                            mqtt.offlineYuAndAddLocalDevice(devId);
                            mqtt.onlineStatusChanged(devId, true, getDps(devId));
                        } else {
                            mqtt.onlineStatusChanged(devId, false, null);
                        }
                    } else if (mqtt != null) {
                        L.d(TAG, "onStatusChanged: " + devId + " " + online + " " + from);
                        if (!isDirectOnline(devId)) {
                            mqtt.removeLocal(devId);
                        }
                    }
                }
            };
        }
        PluginManager.service(IThingDevicePlugin.class)
                .getEventCenter().registerGlobalDevListener(devListener);
        // register for app foreground and network status events
        ThingSmartSdk.getEventBus().register(this);

        L.i(TAG, "init success");
    }

    /**
     * False when the BLE plugin service is absent; otherwise it asks the BLE manager whether the
     * device is locally online.
     */
    public static boolean isBleOnline(String devId) {
        IThingBlePlugin plugin = PluginManager.service(IThingBlePlugin.class);
        boolean bleOnline = plugin != null
                && plugin.getThingBleManager().isBleLocalOnline(devId);
        return (bleOnline);
    }

    public static boolean isDirectOnline(String devId) {
        return isBleOnline(devId);
    }

    private IDevListener devListener;
    @Override
    public boolean isReady() {
        return yu_id != null && yu_key != null;
    }

    @Override
    public boolean isYuOnline(String devId) {
        if (!isReady()) return false;
        IYuChannel channel = mqtt;
        // Returns false while the channel is not yet created. Creation is posted asynchronously,
        // so this can stay false just after the mesh is set.
        return channel != null && channel.getStatus(devId).isOnline();
    }

    /**
     * Only the "wifi" and "ethernet" connection types count as LAN; mobile data does not.
     */
    private boolean isLanAvailable(){
        String type = NetworkUtil.getNetConnType(ThingSmartSdk.getApplication());

        return TextUtils.equals(type, "wifi") ||
                TextUtils.equals(type, "ethernet");
    }

    @Override
    public void onEvent(NetWorkStatusEventModel event) {
        if (L.getLogStatus()) L.d(TAG, "OnNetChange: " + event.isAvailable());
        onEvent();
    }

    /**
     * Example: on mobile data only, WAN is true and LAN is false, so only the local channel is
     * released. With no network, both are released. Nothing is recreated here; getMqttChannel does
     * that on a later call, and it returns null while isOkInWAN is false.
     */
    private void onEvent () {
        isOkInWAN = NetworkUtil.networkAvailable(ThingSmartSdk.getApplication());
        isOkInLAN = isLanAvailable();
        if (L.getLogStatus()) L.i(TAG, "OnEvent: lan:[" + isOkInLAN + ",wan:" + isOkInWAN + "]");
        if (!isOkInLAN && !isOkInWAN) {
            release();
        } else {
            if (!isOkInWAN) releaseMqttOnly();
            if (!isOkInLAN) releaseLocalOnly();
        }
    }

    @Override
    public void onEvent(ForeGroundStatusModel eventModel) {
        if (L.getLogStatus()) L.d(TAG, "OnForeGroundChange: " + eventModel.isForeground());
        if (eventModel.isForeground()) {
            // Ignores foreground events within 10 s of the last accepted one. Because the
            // timestamp is set at construction, the same applies to the first 10 s of the plugin's
            // life. Example: created at 5000 ms and foregrounded at 12000 ms gives 7000 < 10000,
            // so the event is skipped.
            if (SystemClock.elapsedRealtime() - lastResetTimestamp < 10*1000L) {
                L.d(TAG, "last reset time lower than 10 seconds.");
                return;
            }
            lastResetTimestamp = SystemClock.elapsedRealtime();
            final IYuChannel yu_channel = getMqttChannel();
            // The workstation is restarted only when NodeManager is empty. If the channel did not
            // exist yet, this call only schedules its creation.
            if (yu_channel != null && NodeManager.INSTANCE.isEmpty()) yu_channel.workStationStart();
        }
    }

    private final IMqttServerStatusCallback mqttServerStatusCallback = new IMqttServerStatusCallback() {

        @Override
        public void onConnectError(String errorCode, String errorMsg) {
            L.w(TAG, "mqtt connect error: " + errorCode + "," + errorMsg);
            // Any MQTT server connect error releases both channels. The next getMqttChannel call
            // can then build a fresh one.
            release();
        }

        @Override
        public void onConnectSuccess() {
            L.i(TAG, "mqtt onConnectSuccess");
            try {
                // Uses the mqtt field after getMqttChannel confirms it is non-null. Any exception
                // thrown while starting the workstation is discarded.
                if (getMqttChannel() != null) mqtt.workStationStart();
            } catch (Exception e) {
                // ignored
            }
        }

    };

    /**
     * Does nothing when the MQTT plugin service is absent. It is called again from init, login
     * success and mesh change, each time with the same callback instance.
     */
    private void registerMqttConnectCallback() {
        IThingMqttPlugin plugin = PluginManager.service(IThingMqttPlugin.class);
        if (plugin != null) {
            plugin.getMqttServerInstance()
                    .registerMqttCallback(mqttServerStatusCallback);
        }
    }

    private final ILoginSuccessListener loginSuccessCallback = new ILoginSuccessListener() {
        @Override
        public void loginSuccess() {
            L.d(TAG, "login success callback");
            registerMqttConnectCallback();
        }
    };


    /**
     * Returns the current channel, or null when the mesh is not set, WAN is down, or
     * YuProductManager reports no open yu product. When no channel exists yet, creation is posted
     * to the main looper and null is returned. Callers therefore only receive the new channel on a
     * later call.
     */
    @Override
    public IYuChannel getMqttChannel() {
        if (!isReady() || !isOkInWAN) return null;

        if (!YuProductManager.instance.checkOpen()) {
            L.i(TAG, "no yu product, do not start yu channel.");
            return null;
        }
        if (mqtt == null && !TextUtils.isEmpty(yu_id) && !TextUtils.isEmpty(yu_key)) {
            new Handler(Looper.getMainLooper()).post(new Runnable() {
                @Override
                public void run() {
                    createMqttChannel();
                }
            });
        }
        return mqtt;
    }

    // creates and starts the mqtt channel once the client id and mesh info are known
    private void createMqttChannel() {
        // Checks mqtt again inside the lock, so several posted runnables build at most one
        // channel. Creation is skipped, and retried on a later getMqttChannel call, while there is
        // no session id.
        synchronized (this) {
            final String clientId = getClientId();
            if (mqtt == null && !TextUtils.isEmpty(clientId) && !TextUtils.isEmpty(yu_id) && !TextUtils.isEmpty(yu_key)) {
                mqtt = new YuMqttChannel(yu_id, yu_key, clientId);
                mqtt.start();
            }
        }
    }

    @Override
    public void syncYu() {
        L.i(TAG, "syncYu");
        if (isReady()) {
            IYuChannel yu_channel = getMqttChannel();
            // Does nothing until a channel exists, apart from scheduling its creation through
            // getMqttChannel.
            if (yu_channel != null) yu_channel.workStationStart();
        }
    }

    @Override
    public void globalEnable(boolean isGlobalEnable) {
        YuProductManager.instance.setChannelEnable(isGlobalEnable);
    }

    @Override
    public void setEnabledPid(String pid) {
        L.i(TAG, "setEnabledPid: " + pid);
        YuProductManager.instance.setChannelEnableByProduct(pid);
    }

    @Override
    public void changeMesh () {
        L.i(TAG,"changeMesh");
        // Keeps yu_id and yu_key, so isReady() stays true and the next getMqttChannel call can
        // rebuild a channel for the same mesh.
        release();
    }

    @Override
    public void onMeshChanged(final SigMeshBean sigMeshBean) {
        if (sigMeshBean != null) {
            registerMqttConnectCallback();
            // Products are queried before the mesh is applied, so checkOpen() in getMqttChannel
            // sees the current yu products. If the query fails, the mesh is not applied.
            YuProductManager.instance.queryAllYuProducts(new YuProductManager.ProductsQueryCallback() {
                @Override
                public void onQueryCompleted() {
                    L.i(TAG, "onAllProductsQueryCompleted");
                    initYuChannel(sigMeshBean);
                }

                @Override
                public void onFailure(@Nullable String errorCode, @Nullable String errorMessage) {
                    L.w(TAG, "onFailure: " + errorCode + "," + errorMessage);
                }
            });
        }
    }

    /**
     * Releases the channel and sets the field to null, so the next getMqttChannel call can create
     * a new one.
     */
    private synchronized void releaseMqttOnly() {
        L.i(TAG, "to release mqtt : [" + yu_id + "]");
        if (mqtt != null) {
            mqtt.release();
            mqtt =null;
        }
    }

    private synchronized void releaseLocalOnly() {
        L.i(TAG, "to release local: [" + yu_id + "]");
        if (local != null) {
            local.release();
            local =null;
        }
    }

    @Override
    public synchronized void release() {
        L.i(TAG, "to stop : [" + yu_id + "]");
        releaseMqttOnly();
        releaseLocalOnly();
    }

    /**
     * Written in onEvent(ForeGroundStatusModel) and set by the initializer below when the instance
     * is constructed.
     */
    private volatile long lastResetTimestamp;
    {
        lastResetTimestamp = SystemClock.elapsedRealtime();
    }

}
