// Stand-in for a class of the device-cloud SDK (its core is not part of this app): the SDK's MQTT
// plug-in.
package com.calverex.smart.interior.api;

import com.calverex.smart.interior.mqtt.IMqttServer;

public interface IThingMqttPlugin {
    IMqttServer getMqttServerInstance();
}
