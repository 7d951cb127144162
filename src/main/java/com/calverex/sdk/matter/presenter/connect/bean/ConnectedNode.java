/*
 * Plain data holder for one connected Matter node, with public mutable fields and a toString used
 * for logging. It holds the node's fabric and node ids, a native device pointer, its operational
 * name and its device id.
 */
package com.calverex.sdk.matter.presenter.connect.bean;

public class ConnectedNode {
    public long fabricId;
    public long nodeId;
    /**
     * Stored as a plain long and never dereferenced in this class.
     */
    public long devicePointer;
    public String operationalDeviceName;
    public String devId;

    public ConnectedNode(long fabricId, long nodeId, long devicePointer, String operationalDeviceName, String devId) {
        this.fabricId = fabricId;
        this.nodeId = nodeId;
        this.devicePointer = devicePointer;
        this.operationalDeviceName = operationalDeviceName;
        this.devId = devId;
    }

    @Override
    public String toString() {
        return "ConnectedNode{" +
                "fabricId=" + fabricId +
                ", nodeId=" + nodeId +
                ", devicePointer=" + devicePointer +
                ", operationalDeviceName='" + operationalDeviceName + '\'' +
                ", devId='" + devId + '\'' +
                '}';
    }
}
