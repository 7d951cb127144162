// Stand-in for a class of the device-cloud SDK (its core is not part of this app).
package com.calverex.smart.interior.api;

public class IThingHardwarePlugin {
    private static final IThingHardwareInstance HARDWARE = new IThingHardwareInstance();

    public IThingHardwareInstance getHardwareInstance() { return HARDWARE; }
}
