// Stand-in for a class of the device-cloud SDK (its core is not part of this app): a gateway's
// answer for one sub-device (its node id) and the OTA type it takes.
package com.calverex.sdk.device.bean;

public class GwOtaTypeEventBean {
    private String gatewayId;
    private String cid;
    private Integer type;

    public String getGatewayId() { return gatewayId; }
    public void setGatewayId(String gatewayId) { this.gatewayId = gatewayId; }
    public String getCid() { return cid; }
    public void setCid(String cid) { this.cid = cid; }
    public Integer getType() { return type; }
    public void setType(Integer type) { this.type = type; }
}
