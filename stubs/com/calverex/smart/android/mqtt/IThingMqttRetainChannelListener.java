// Stand-in for a class of the device-cloud SDK (its core is not part of this app): a listener of
// the device MQTT channel that also hears the messages it retains.
package com.calverex.smart.android.mqtt;

public interface IThingMqttRetainChannelListener extends IThingMqttChannelListener {
}
