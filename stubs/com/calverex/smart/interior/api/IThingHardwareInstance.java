// Stand-in for a class of the device-cloud SDK (its core is not part of this app): the local
// hardware gateways the app has found, by device id, and control frames sent to them on the LAN.
// No gateway answers on this host's LAN, so a control frame reports its failure.
package com.calverex.smart.interior.api;

import com.calverex.smart.android.hardware.bean.HgwBean;
import com.calverex.smart.interior.hardware.ThingLocalNormalControlBean;
import com.calverex.smart.sdk.api.IResultCallback;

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

    /** The gateway found on the LAN under this device id, or null. */
    public HgwBean getDevId(String devId) {
        Object device = devId == null ? null : devices.get(devId);
        return device instanceof HgwBean ? (HgwBean) device : null;
    }

    public void normalControl(ThingLocalNormalControlBean bean, IResultCallback callback) {
        if (callback != null) {
            callback.onError("3054", "gateway " + bean.devId + " does not answer on the LAN");
        }
    }
}
