// Stand-in for a class of the device-cloud SDK (its core is not part of this app), under its
// shortened name): a Matter device, by id.
package com.calverex.sdk.matter.presenter;

import com.calverex.smart.sdk.api.IThingMatterDevice;

public class bppdpdq implements IThingMatterDevice {
    private final String deviceId;

    public bppdpdq(String deviceId) { this.deviceId = deviceId; }
}
