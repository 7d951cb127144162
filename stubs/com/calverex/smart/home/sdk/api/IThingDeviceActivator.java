// Stand-in for a class of the device-cloud SDK (its core is not part of this app): makes device
// activators. A gateway sub-device activator learns of the new sub-device from the cloud, which
// this app does not reach, so once started it reports that.
package com.calverex.smart.home.sdk.api;

import com.calverex.smart.android.network.Business;
import com.calverex.smart.home.sdk.builder.ThingGwSubDevActivatorBuilder;
import com.calverex.smart.sdk.api.IThingActivator;

public class IThingDeviceActivator {

    public IThingActivator newGwThreadSubDevActivator(ThingGwSubDevActivatorBuilder builder) {
        return new IThingActivator() {
            @Override
            public void start() {
                if (builder.listener != null) {
                    builder.listener.onError(Business.CLOUD_UNAVAILABLE,
                            "the device cloud is not available: sub-devices of gateway " + builder.devId);
                }
            }
        };
    }
}
