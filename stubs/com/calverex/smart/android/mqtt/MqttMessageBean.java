// Stand-in for a class of the device-cloud SDK (its core is not part of this app).
package com.calverex.smart.android.mqtt;

public class MqttMessageBean {
    public boolean getProtocol() { return false; }
    public int getData() { return 0; }
}
