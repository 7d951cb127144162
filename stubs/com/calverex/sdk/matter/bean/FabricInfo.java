// Stand-in for a class of the device-cloud SDK (its core is not part of this app).
package com.calverex.sdk.matter.bean;

public class FabricInfo {
    public java.lang.String rcac;
    public java.lang.String icac;
    public long fabricId;
    public long nodeId;
}
