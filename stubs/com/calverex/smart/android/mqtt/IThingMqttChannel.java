// Stand-in for a class of the device-cloud SDK (its core is not part of this app).
package com.calverex.smart.android.mqtt;

public class IThingMqttChannel {
    public Object sendDeviceMqttMessage(java.lang.String p0, java.util.HashMap<java.lang.String,java.lang.Object> p1, int p2, com.calverex.smart.sdk.api.IResultCallback p3) { return null; }
    public void registerMqttRetainChannelListener(com.calverex.smart.android.mqtt.IThingMqttRetainChannelListener p0) {}
    public void unRegisterMqttRetainChannelListener(com.calverex.smart.android.mqtt.IThingMqttRetainChannelListener p0) {}
}
