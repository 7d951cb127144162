// Stand-in for a class of the device-cloud SDK (its core is not part of this app).
package com.calverex.smart.android.common.utils.callback;

public class INetWorkCallback {
    public void onUnavailable() {}
    public void onAvailable(android.net.Network p0) {}
}
