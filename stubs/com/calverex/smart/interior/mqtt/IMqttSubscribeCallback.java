// Stand-in for a class of the device-cloud SDK (its core is not part of this app): the outcome of
// subscribing to an MQTT topic.
package com.calverex.smart.interior.mqtt;

public interface IMqttSubscribeCallback {
    void onSuccess(String topic, int code);

    void onFailure(String topic, int code);
}
