/*
 * Caches one DeviceFunction per serial number in a public HashMap. Storing an entry stamps its
 * refresh time with the current clock, and DeviceFunction.isTimeOut later measures the entry's age
 * from that stamp.
 */
package com.jalvivia.xmapi.bean;

import java.util.HashMap;
import java.util.Map;

public class DFunction {

    public Map<String, DeviceFunction> mDeviceFunctionMap;

    public DFunction() {
        mDeviceFunctionMap = new HashMap<>();
    }

    public void clearDeviceFunction() {
        this.mDeviceFunctionMap.clear();
    }

    /**
     * Returns null for an unknown serial number.
     */
    public DeviceFunction getDeviceFunctionMap(String sn) {
        if (this.mDeviceFunctionMap.containsKey(sn)) {
            return this.mDeviceFunctionMap.get(sn);
        } else {
            return null;
        }
    }

    /**
     * A null function is ignored, not stored. A new function for an existing sn replaces the old
     * entry and gets a fresh time stamp.
     */
    public void putDeviceFunction(String sn, DeviceFunction deviceFunction) {
        if (deviceFunction == null) {
            return;
        }
        deviceFunction.setRefreshTime(System.currentTimeMillis());
        this.mDeviceFunctionMap.put(sn, deviceFunction);
    }

    public void removeDeviceFunction(String sn) {
        if (this.mDeviceFunctionMap.containsKey(sn)) {
            this.mDeviceFunctionMap.remove(sn);
        }
    }
}
