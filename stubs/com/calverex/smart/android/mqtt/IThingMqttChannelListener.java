// Stand-in for the device-cloud SDK's MQTT message listener.
package com.calverex.smart.android.mqtt;

public interface IThingMqttChannelListener {
    void onMessageReceived(MqttMessageBean messageBean);
}
