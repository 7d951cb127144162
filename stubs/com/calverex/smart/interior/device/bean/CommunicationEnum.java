// Stand-in for a class of the device-cloud SDK (its core is not part of this app): the ways a
// device is reached, each by its type number.
package com.calverex.smart.interior.device.bean;

public enum CommunicationEnum {
    LAN, MQTT, THING_MATTER;

    public Integer getType() { return ordinal(); }

    public static CommunicationEnum getEnum(int type) {
        for (CommunicationEnum value : values()) {
            if (value.ordinal() == type) {
                return value;
            }
        }
        return null;
    }
}
