// Stand-in for the device-cloud SDK's plug-in registry: it hands out the app's own plug-ins, loaded by class name as the SDK does,
// and of the SDK's own services only the device plug-in, over the device list stand-in (its device caches are that list) and
// one MQTT channel, the group plug-in over the homes' groups, the mesh plug-in (no mesh radio: no node is reachable) and the
// user plug-in over the signed-in user.
package com.calverex.sdk.core;

import android.content.Context;
import com.calverex.smart.android.blemesh.api.IThingBlueMeshDevice;
import com.calverex.smart.android.mqtt.IThingMqttChannel;
import com.calverex.smart.home.sdk.ThingHomeSdk;
import com.calverex.smart.interior.api.IThingBlueMeshPlugin;
import com.calverex.smart.interior.api.IThingDevicePlugin;
import com.calverex.smart.interior.api.IThingGroupPlugin;
import com.calverex.smart.interior.api.IThingUserPlugin;
import com.calverex.smart.interior.device.DeviceEventCenter;
import com.calverex.smart.interior.device.IBatchExecutionManager;
import com.calverex.smart.interior.device.IDevModel;
import com.calverex.smart.sdk.api.IThingDevice;
import com.calverex.smart.sdk.api.IThingGroup;
import com.calverex.smart.sdk.api.IThingGroupCache;
import com.calverex.smart.sdk.api.IThingDeviceListManager;

import java.util.Collections;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class PluginManager {
    private static final Map<String, String> APP_PLUGINS = Collections.singletonMap(
            "com.calverex.smart.interior.api.IAppDpParserPlugin", "device.dp.DpParserCache");
    private static final Map<Class<?>, Object> LOADED = new ConcurrentHashMap<>();

    static {
        final IThingDeviceListManager deviceList = new IThingDeviceListManager();
        final IThingMqttChannel mqttChannel = new IThingMqttChannel();
        final DeviceEventCenter eventCenter = new DeviceEventCenter();
        LOADED.put(IThingDevicePlugin.class, new IThingDevicePlugin() {
            @Override public IThingDeviceListManager newThingDeviceDataCacheManager() { return deviceList; }
            @Override public IThingDeviceListManager getDevListCacheManager() { return deviceList; }
            @Override public IThingMqttChannel getMqttChannelInstance() { return mqttChannel; }
            @Override public IThingDeviceListManager getThingSmartDeviceInstance() { return deviceList; }
            @Override public DeviceEventCenter getEventCenter() { return eventCenter; }
            @Override public IThingDevice newDeviceInstance(String devId) { return new IThingDevice(devId); }
            @Override public IDevModel getDevModel(Context context, String devId) { return new IDevModel(devId); }
            @Override public IBatchExecutionManager getBatchExecutionManager() { return null; }
        });
        LOADED.put(IThingGroupPlugin.class, new IThingGroupPlugin() {
            @Override public IThingGroupCache getGroupCacheInstance() { return new IThingGroupCache(); }
            @Override public IThingGroup newGroupInstance(long groupId) { return new IThingGroup(groupId); }
        });
        LOADED.put(IThingBlueMeshPlugin.class, new IThingBlueMeshPlugin() {
            @Override public MeshStatus getMeshStatusInstance() { return (meshId, nodeId) -> false; }
            @Override public IThingBlueMeshDevice newBlueMeshDeviceInstance(String meshId) { return new IThingBlueMeshDevice(meshId); }
            @Override public IThingBlueMeshDevice newSigMeshDeviceInstance(String meshId) { return new IThingBlueMeshDevice(meshId); }
        });
        LOADED.put(IThingUserPlugin.class, (IThingUserPlugin) ThingHomeSdk::getUserInstance);
    }

    public static <T> T service(Class<T> type) {
        Object service = LOADED.get(type);
        String name = APP_PLUGINS.get(type.getName());
        if (service == null && name != null) {
            try {
                service = Class.forName(name).getField("INSTANCE").get(null);
                LOADED.put(type, service);
            } catch (ReflectiveOperationException e) {
                return null;
            }
        }
        return type.cast(service);
    }
}
