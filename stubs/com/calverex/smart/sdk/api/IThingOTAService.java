// Stand-in for a class of the device-cloud SDK (its core is not part of this app): one device's
// firmware upgrade service. No upgrade runs here, so its listeners hear nothing until destroyed.
package com.calverex.smart.sdk.api;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class IThingOTAService {
    private final String devId;
    private final List<IDevOTAListener> listeners = new CopyOnWriteArrayList<>();

    public IThingOTAService(String devId) {
        this.devId = devId;
    }

    public String getDevId() { return devId; }

    public void registerDevOTAListener(IDevOTAListener listener) {
        listeners.add(listener);
    }

    public void onDestroy() {
        listeners.clear();
    }
}
