// Stand-in for a class of the device-cloud SDK (its core is not part of this app).
package com.calverex.sdk.hardware;

public class TaskHelper {
    public Object queryProductInfo(java.lang.Object p0, java.lang.String p1, java.lang.String p2, com.calverex.smart.android.network.Business.ResultListener<com.calverex.smart.home.sdk.bean.ConfigProductInfoBean> p3) { return null; }
}
