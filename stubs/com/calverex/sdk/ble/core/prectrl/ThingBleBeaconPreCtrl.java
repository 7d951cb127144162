// Stand-in for a class of the device-cloud SDK (its core is not part of this app).
package com.calverex.sdk.ble.core.prectrl;

public class ThingBleBeaconPreCtrl {
    public static final ThingBleBeaconPreCtrl INSTANCE = new ThingBleBeaconPreCtrl();
    public void wake(java.lang.String p0, long p1) {}
}
