// Stand-in for a class of the device-cloud SDK (its core is not part of this app).
package com.calverex.smart.interior.device.bean;

public enum CommunicationEnum {
    LAN, MQTT, THING_MATTER;
    public Object getType() { return null; }
}
