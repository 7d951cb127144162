// Stand-in for a class of the device-cloud SDK (its core is not part of this app).
package com.calverex.smart.interior.device.bean;

public class CommunicationEnum {
    public Object getType() { return null; }
    public static final int LAN = 2;
    public static final int MQTT = 3;
    public static final int THING_MATTER = 4;
}
