// Stand-in for a class of the device-cloud SDK (its core is not part of this app).
package com.calverex.smart.thingmall.api;

public class IRequestMallEntranceCallback {
    public void onError(java.lang.String p0, java.lang.String p1) {}
    public void onSuccess(boolean p0) {}
}
