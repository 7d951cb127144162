// Stand-in for the device-cloud SDK's device record, kept in memory by ThingHomeSdk.
package com.calverex.smart.sdk.bean;

import java.util.HashMap;
import java.util.Map;

public class DeviceBean {
    public String devId;
    public String name;
    public String productId;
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
    public Map<String, Object> schemaMap = new HashMap<>();

    public String getDevId() { return devId; }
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
    public void setIsOnline(Boolean isOnline) { this.isOnline = isOnline; }
    public Map<String, Object> getDps() { return dps; }
    public void setDps(Map<String, Object> dps) { this.dps = dps; }
}
