// Stand-in for a class of the device-cloud SDK (its core is not part of this app): the device
// plug-in's MQTT channel to the device cloud. No device cloud is reached from the host, so a
// message to a device fails with CLOUD_UNAVAILABLE and no message arrives; the listeners are kept
// until unregistered.
package com.calverex.smart.android.mqtt;

import android.os.Handler;
import android.os.Looper;
import com.calverex.smart.android.network.Business;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class IThingMqttChannel {
    private static final Handler MAIN = new Handler(Looper.getMainLooper());
    private final List<IThingMqttChannelListener> retainListeners = new CopyOnWriteArrayList<>();

    public Object sendDeviceMqttMessage(java.lang.String p0, java.util.HashMap<java.lang.String,java.lang.Object> p1, int p2, com.calverex.smart.sdk.api.IResultCallback p3) {
        MAIN.post(() -> p3.onError(Business.CLOUD_UNAVAILABLE, "the device cloud is not available: protocol " + p2 + " to " + p0));
        return null;
    }
    public void registerMqttRetainChannelListener(IThingMqttChannelListener p0) {
        if (p0 != null && !retainListeners.contains(p0)) retainListeners.add(p0);
    }
    public void unRegisterMqttRetainChannelListener(IThingMqttChannelListener p0) {
        retainListeners.remove(p0);
    }
}
