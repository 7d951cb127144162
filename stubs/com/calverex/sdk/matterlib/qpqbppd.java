// Stand-in for a class of the device-cloud SDK (its core is not part of this app), under its
// shortened name): the operations on one Matter device, by id.
package com.calverex.sdk.matterlib;

import com.calverex.smart.sdk.api.IThingMatterOperation;

public class qpqbppd implements IThingMatterOperation {
    private final String deviceId;

    public qpqbppd(String deviceId) { this.deviceId = deviceId; }
}
