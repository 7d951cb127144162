// Stand-in for a class of the device-cloud SDK (its core is not part of this app).
package com.calverex.sdk.bluetooth;

public class RequestBusiness {
    public Object requestFlashData(java.util.List<com.calverex.smart.sdk.bean.BWAuthData> p0, com.calverex.smart.android.network.Business.ResultListener<java.lang.String> p1) { return null; }
    public Object requestRcs(com.calverex.smart.android.network.Business.ResultListener<java.lang.String> p0) { return null; }
}
