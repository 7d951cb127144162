// Stand-in for a class of the device-cloud SDK (its core is not part of this app): the LAN
// hardware plug-in: the gateways found and the queries sent to them. No gateway answers on this
// host's LAN, so a query reports its failure to its result callback.
package com.calverex.smart.interior.api;

import com.calverex.smart.interior.hardware.builder.ThingQueryInfoBuilder;

public class IThingHardwarePlugin {
    private static final IThingHardwareInstance HARDWARE = new IThingHardwareInstance();
    private static final HardwareBusiness BUSINESS = new HardwareBusiness();

    public IThingHardwareInstance getHardwareInstance() { return HARDWARE; }

    public HardwareBusiness getHardwareBusinessInstance() { return BUSINESS; }

    public static class HardwareBusiness {
        private final FrameTypeQueryManager frameTypeQueryManager = new FrameTypeQueryManager();

        public FrameTypeQueryManager getFrameTypeQueryManager() { return frameTypeQueryManager; }
    }

    public static class FrameTypeQueryManager {
        public HardwareQuery newHardwareQueryInstance(ThingQueryInfoBuilder builder) { return new HardwareQuery(builder); }
    }

    public static class HardwareQuery {
        private final ThingQueryInfoBuilder builder;

        HardwareQuery(ThingQueryInfoBuilder builder) { this.builder = builder; }

        public void query() {
            if (builder.resultCallback != null) {
                builder.resultCallback.onError("3019", "gateway " + builder.deviceId + " does not answer on the LAN");
            }
        }
    }
}
