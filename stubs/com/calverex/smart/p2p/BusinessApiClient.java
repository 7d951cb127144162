// Stand-in for a class of the device-cloud SDK (its core is not part of this app).
package com.calverex.smart.p2p;

public class BusinessApiClient {
    public void asyncRequest(com.calverex.smart.android.network.ThingApiParams p0, java.lang.Class<com.alibaba.fastjson.JSONObject> p1, com.calverex.smart.android.network.Business.ResultListener p2) {}
}
