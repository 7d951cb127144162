// Stand-in for a class of the device-cloud SDK (its core is not part of this app).
package com.calverex.smart.interior.api;

public interface IThingDevicePlugin {
    com.calverex.smart.sdk.api.IThingDeviceListManager newThingDeviceDataCacheManager();
    com.calverex.smart.sdk.api.IThingDeviceListManager getDevListCacheManager();
    com.calverex.smart.android.mqtt.IThingMqttChannel getMqttChannelInstance();
    com.calverex.smart.sdk.api.IThingDeviceListManager getThingSmartDeviceInstance();
    com.calverex.smart.interior.device.DeviceEventCenter getEventCenter();
    com.calverex.smart.sdk.api.IThingDevice newDeviceInstance(String devId);
    com.calverex.smart.interior.device.IDevModel getDevModel(android.content.Context context, String devId);
    /** Null when the plug-in has no batch execution. */
    com.calverex.smart.interior.device.IBatchExecutionManager getBatchExecutionManager();
}
