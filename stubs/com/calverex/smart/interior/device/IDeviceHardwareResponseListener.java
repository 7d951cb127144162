// Stand-in for a class of the device-cloud SDK (its core is not part of this app): hears the
// frames a device sends over the LAN.
package com.calverex.smart.interior.device;

public interface IDeviceHardwareResponseListener {
    void onResponse(String devId, int dataType, boolean isGroup, byte[] bytes);
}
