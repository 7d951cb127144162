// Stand-in for a class of the device-cloud SDK (its core is not part of this app).
package com.calverex.sdk.matterlib;

public class NodeIdAllocator {
    public Object requestNodeId(Object p0, long p1, Object p2) { return null; }
    public Object requestProductId(java.lang.String p0, com.calverex.smart.sdk.api.IThingDataCallback<java.lang.String> p1) { return null; }
    public Object queryThirdProductId(java.lang.Object p0, com.calverex.smart.sdk.api.IThingDataCallback<java.lang.String> p1) { return null; }
    public Object queryThirdProductInfo(java.lang.String p0, java.lang.String p1, java.lang.String p2, java.lang.String p3, Object p4) { return null; }
}
