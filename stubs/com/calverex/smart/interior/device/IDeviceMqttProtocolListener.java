// Stand-in for a class of the device-cloud SDK (its core is not part of this app): hears one kind
// of MQTT message from devices.
package com.calverex.smart.interior.device;

public interface IDeviceMqttProtocolListener<T> {
    void onResult(T message);
}
