// Stand-in for a class of the device-cloud SDK (its core is not part of this app): the MQTT
// side of the P2P SDK's signalling.
package com.calverex.smart.p2p.utils;

import com.calverex.smart.android.camera.api.IThingHomeCamera;
import com.calverex.smart.android.mqtt.MqttMessageBean;
import com.calverex.smart.sdk.api.IThingGetBeanCallback;

public interface IMqttServiceUtils {
    void sendMessage(String deviceId, String data, String extra, boolean rtLog);

    void registerMqtt302(IThingGetBeanCallback<String> callback);

    void unregisterMqtt302();

    IThingHomeCamera getHomeCamera();

    boolean isMqttConnected();

    void registerDeviceOnlineListener(IThingGetBeanCallback<MqttMessageBean> result);

    void unregisterDeviceOnlineListener();

    void send302MessageThroughMqtt(boolean isLanMode, String devId, String msg);
}
