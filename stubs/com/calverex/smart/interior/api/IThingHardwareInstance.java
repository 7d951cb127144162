// Stand-in for a class of the device-cloud SDK (its core is not part of this app): the local
// hardware gateways the app has found, by device id.
package com.calverex.smart.interior.api;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class IThingHardwareInstance {
    final Map<String, Object> devices = new ConcurrentHashMap<>();

    public void putHgwBean(String gwId, com.calverex.smart.android.hardware.bean.HgwBean hgwBean) {
        devices.put(gwId, hgwBean);
    }

    /** Forgets every gateway found so far. */
    public void deleteAllDev() {
        devices.clear();
    }
}
