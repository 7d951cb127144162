// Stand-in for a class of the device-cloud SDK (its core is not part of this app): the SDK's BLE
// plug-in.
package com.calverex.smart.interior.api;

public interface IThingBlePlugin {
    /** The BLE manager: which devices are reachable over BLE. */
    interface ThingBleManager {
        boolean isBleLocalOnline(String devId);
    }

    ThingBleManager getThingBleManager();
}
