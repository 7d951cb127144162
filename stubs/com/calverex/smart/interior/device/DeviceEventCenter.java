// Stand-in for a class of the device-cloud SDK (its core is not part of this app): hands device
// events to the listeners registered for all devices.
package com.calverex.smart.interior.device;

import com.calverex.smart.sdk.api.IDevListener;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class DeviceEventCenter {
    private final List<IDevListener> globalDevListeners = new CopyOnWriteArrayList<>();

    public void registerGlobalDevListener(IDevListener listener) {
        if (listener != null && !globalDevListeners.contains(listener)) {
            globalDevListeners.add(listener);
        }
    }

    public void unRegisterGlobalDevListener(IDevListener listener) {
        globalDevListeners.remove(listener);
    }

    public List<IDevListener> getGlobalDevListeners() { return globalDevListeners; }
}
