// Stand-in for a class of the device-cloud SDK (its core is not part of this app): told when an
// MQTT message is published and when it is delivered.
package com.calverex.smart.interior.mqtt;

public interface PublishAndDeliveryCallback {
    void publishComplete(String topic, int messageId, int qos);

    void deliveryComplete(String topic, int messageId);
}
