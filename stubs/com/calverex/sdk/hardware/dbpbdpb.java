// Stand-in for a class of the device-cloud SDK (its core is not part of this app), under the
// obfuscated names its callers use: the LAN gateway manager. It keeps its listeners and the
// gateways added to it; the LAN service (UDP discovery, TLS channels) is native and not loaded on
// the host (see ThingNetworkInterface), so no gateway is found and a frame sent fails.
package com.calverex.sdk.hardware;

import android.content.Context;

import com.calverex.smart.android.common.utils.L;
import com.calverex.smart.android.hardware.bean.HgwBean;

import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArraySet;

public class dbpbdpb {
    private static final String TAG = "dbpbdpb";
    private static final dbpbdpb INSTANCE = new dbpbdpb();

    private final Set<bdbdqdp> findListeners = new CopyOnWriteArraySet<>();
    private final Set<dddddqd> responseListeners = new CopyOnWriteArraySet<>();
    private final Map<String, HgwBean> gateways = new ConcurrentHashMap<>();
    private final Map<String, String> localKeys = new ConcurrentHashMap<>();

    public static dbpbdpb bdpdqbp() {
        return INSTANCE;
    }

    public void startService(Context context) {
        L.i(TAG, "LAN service not available on this host: no gateway will be found");
    }

    public void bdpdqbp(bdbdqdp listener) {
        findListeners.add(listener);
    }

    public void pdqppqb(bdbdqdp listener) {
        findListeners.remove(listener);
    }

    public void bdpdqbp(dddddqd listener) {
        responseListeners.add(listener);
    }

    public void pdqppqb(dddddqd listener) {
        responseListeners.remove(listener);
    }

    public void addHgw(HgwBean hgwBean, String localKey, long delay) {
        gateways.put(hgwBean.getGwId(), hgwBean);
        if (localKey != null) {
            localKeys.put(hgwBean.getGwId(), localKey);
        }
    }

    public void bdpdqbp(String devId, int frameType, byte[] data, qdbpqqq callback) {
        if (callback == null) {
            return;
        }
        if (!gateways.containsKey(devId)) {
            callback.onError("DEVICE_NOT_FOUND", "no gateway " + devId);
        } else {
            callback.onError("CHANNEL_UNAVAILABLE", "no LAN channel to " + devId);
        }
    }
}
