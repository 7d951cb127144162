// Stand-in for a class of the device-cloud SDK (its core is not part of this app): what the SDK
// keeps about a Matter device: its cloud and Matter ids, fabric, network type, how it was added
// (access type 0 a Thing Matter device, 1 another vendor's) and whether it can be controlled.
package com.calverex.smart.sdk.bean;

import com.calverex.smart.sdk.enums.MatterDeviceTypeEnum;

public class ThingMatterDeviceBean {
    private String devId;
    private String matterDevUuid;
    private String thingProductId;
    private long nodeId;
    private long fabricId;
    private int accessType;
    private MatterDeviceTypeEnum deviceTypeEnum;
    private boolean control;
    private boolean cloudOnline;

    public boolean isControl() { return control; }
    public void setControl(boolean control) { this.control = control; }
    /** A Thing Matter device is one added with access type 0. */
    public boolean isThingMatter() { return accessType == 0; }
    public void setCloudOnline(boolean cloudOnline) { this.cloudOnline = cloudOnline; }
    public long getFabricId() { return fabricId; }
    public void setFabricId(long fabricId) { this.fabricId = fabricId; }
    public long getNodeId() { return nodeId; }
    public void setNodeId(long nodeId) { this.nodeId = nodeId; }
    public String getDevId() { return devId; }
    public void setDevId(String devId) { this.devId = devId; }
    public String getThingProductId() { return thingProductId; }
    public void setThingProductId(String thingProductId) { this.thingProductId = thingProductId; }
    public String getMatterDevUuid() { return matterDevUuid; }
    public void setMatterDevUuid(String matterDevUuid) { this.matterDevUuid = matterDevUuid; }
    public int getAccessType() { return accessType; }
    public void setAccessType(int accessType) { this.accessType = accessType; }
    public MatterDeviceTypeEnum getDeviceTypeEnum() { return deviceTypeEnum; }
    public void setDeviceTypeEnum(MatterDeviceTypeEnum deviceTypeEnum) { this.deviceTypeEnum = deviceTypeEnum; }
}
