// Stand-in for a class of the device-cloud SDK (its core is not part of this app): the settings of
// an activator that waits for a gateway to add a sub-device (gateway, time limit, listener).
package com.calverex.smart.home.sdk.builder;

import com.calverex.smart.sdk.api.IThingSmartActivatorListener;

public class ThingGwSubDevActivatorBuilder {
    public String devId;
    public long timeOut;
    public IThingSmartActivatorListener listener;

    public ThingGwSubDevActivatorBuilder setDevId(String devId) { this.devId = devId; return this; }
    public ThingGwSubDevActivatorBuilder setTimeOut(long timeOut) { this.timeOut = timeOut; return this; }
    public ThingGwSubDevActivatorBuilder setListener(IThingSmartActivatorListener listener) { this.listener = listener; return this; }
}
