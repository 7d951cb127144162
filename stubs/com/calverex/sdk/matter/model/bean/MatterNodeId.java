// Stand-in for a class of the device-cloud SDK (its core is not part of this app).
package com.calverex.sdk.matter.model.bean;

public class MatterNodeId {
    public long nodeId;
    public long[] cats;
}
