// Stand-in for a class of the device-cloud SDK (its core is not part of this app): a camera's
// MQTT signalling (the 302 P2P messages, over the cloud or the LAN).
package com.calverex.smart.android.camera.api;

import com.alibaba.fastjson.JSONObject;
import com.calverex.smart.interior.mqtt.PublishAndDeliveryCallback;
import com.calverex.smart.sdk.api.IResultCallback;
import com.calverex.smart.sdk.api.IThingGetBeanCallback;

public interface IThingHomeCamera {
    void registerCameraP2P302Listener(IThingGetBeanCallback<String> listener);

    void registerHardwareP2P302Listener(IThingGetBeanCallback<String> listener);

    void unRegisterCameraP2P302Listener(IThingGetBeanCallback<String> listener);

    void unregisterHardwareP2P302Listener(IThingGetBeanCallback<String> listener);

    boolean isMqttRealConnect();

    void lan302Publish(String devId, JSONObject message, IResultCallback callback);

    void publish(String devId, String protocolVersion, String localKey, JSONObject message, int protocol,
                 PublishAndDeliveryCallback deliveryCallback, IResultCallback callback);
}
