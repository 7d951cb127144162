// Stand-in for a class of the device-cloud SDK (its core is not part of this app): keeps the
// data-point check limits (none until the cloud gives them) and the data-point events recorded.
package com.calverex.sdk.device;

import com.calverex.sdk.device.analysis.DpBuriedConfig;

import java.util.ArrayList;
import java.util.List;

public class DpBuriedManager {
    private static final DpBuriedManager SINGLETON = new DpBuriedManager();
    private DpBuriedConfig dpBuriedConfig;
    private final List<String[]> events = new ArrayList<>();

    public static DpBuriedManager getInstance() { return SINGLETON; }

    public DpBuriedConfig getDpBuriedConfig() { return dpBuriedConfig; }

    public void setDpBuriedConfig(DpBuriedConfig config) { this.dpBuriedConfig = config; }

    public synchronized void recordDpEvent(String devId, int src, String dps) {
        events.add(new String[]{devId, String.valueOf(src), dps});
    }
}
