// Stand-in for the device-cloud SDK's device record, kept in memory by ThingHomeSdk.
package com.calverex.smart.sdk.bean;

import java.util.HashMap;
import java.util.Map;

/**
 * Public fields hold a device record, with getters and setters for some of them. The map and list
 * fields start empty, and both online flags start FALSE. isCloudOnline and getCommunicationOnline
 * compare with Boolean.TRUE, so a flag set to null reads as offline there, while getIsOnline and
 * getIsLocalOnline return the null itself.
 */
public class DeviceBean {
    public String devId;
    public String name;
    public String productId;
    public String productVer;
    public ProductBean productBean;
    public Map<String, String> dpName = new HashMap<>();
    public String uuid;
    public String mac;
    public String localKey;
    public String nodeId;
    public String iconUrl;
    public String communicationId;
    public long homeId;
    public boolean isShare;
    public Boolean isOnline = Boolean.FALSE;
    public Map<String, Object> dps = new HashMap<>();
    /** When each dp was last reported, in milliseconds. */
    public Map<String, Long> dpsTime = new HashMap<>();
    public boolean virtual;
    public Map<String, com.calverex.smart.android.device.bean.SchemaBean> schemaMap = new HashMap<>();
    public String ownerId;
    public String meshId;
    public String parentDevId;
    public String pv;
    public int protocolAttribute;
    public long devAttribute;
    public java.util.List<UpgradeStatusBean> devUpgradeStatus = new java.util.ArrayList<>();
    public String timezoneId;
    public int homeDisplayOrder;
    public Boolean isLocalOnline = Boolean.FALSE;
    public boolean matter;
    public boolean tripartiteMatter;
    public boolean bluetooth;
    public boolean singleBle;
    public boolean blueMesh;
    public boolean blueMeshWifi;
    public boolean sigMesh;
    public boolean sigMeshWifi;
    public boolean beacon;
    public com.calverex.smart.home.sdk.bean.DeviceBizPropBean deviceBizPropBean;
    public String ip;
    public String verSw;

    public String getDevId() { return devId; }
    public String getTimezoneId() { return timezoneId; }
    public void setDevId(String devId) { this.devId = devId; }
    public String getName() { return name; }
    public void setName(String name) { this.name = name; }
    public String getProductId() { return productId; }
    public void setProductId(String productId) { this.productId = productId; }
    public String getUuid() { return uuid; }
    public void setUuid(String uuid) { this.uuid = uuid; }
    public String getMac() { return mac; }
    public String getLocalKey() { return localKey; }
    public String getNodeId() { return nodeId; }
    public String getIconUrl() { return iconUrl; }
    public void setIconUrl(String iconUrl) { this.iconUrl = iconUrl; }
    public String getCommunicationId() { return communicationId; }
    public boolean isShare() { return isShare; }
    public Boolean getIsOnline() { return isOnline; }
    public boolean isCloudOnline() { return Boolean.TRUE.equals(isOnline); }
    public void setIsOnline(Boolean isOnline) { this.isOnline = isOnline; }
    public Map<String, Object> getDps() { return dps; }
    public void setDps(Map<String, Object> dps) { this.dps = dps; }
    public String getOwnerId() { return ownerId; }
    public String getMeshId() { return meshId; }
    public String getParentDevId() { return parentDevId; }
    public String getPv() { return pv; }
    public int getProtocolAttribute() { return protocolAttribute; }
    public int getHomeDisplayOrder() { return homeDisplayOrder; }
    public Boolean getIsLocalOnline() { return isLocalOnline; }
    public boolean isMatter() { return matter; }
    public boolean isTripartiteMatter() { return tripartiteMatter; }
    public boolean isBluetooth() { return bluetooth; }
    public boolean isSingleBle() { return singleBle; }
    public boolean isBlueMesh() { return blueMesh; }
    public boolean isBlueMeshWifi() { return blueMeshWifi; }
    public boolean isSigMesh() { return sigMesh; }
    public boolean isSigMeshWifi() { return sigMeshWifi; }
    public boolean isBeacon() { return beacon; }
    public boolean isVirtual() { return virtual; }
    public com.calverex.smart.home.sdk.bean.DeviceBizPropBean getDeviceBizPropBean() { return deviceBizPropBean; }
    /** Online over the given channel: the cloud channel follows isOnline, the local one isLocalOnline. */
    public boolean getCommunicationOnline(com.calverex.smart.interior.device.bean.CommunicationEnum type) {
        return type == com.calverex.smart.interior.device.bean.CommunicationEnum.LAN ? Boolean.TRUE.equals(isLocalOnline) : Boolean.TRUE.equals(isOnline);
    }
}
