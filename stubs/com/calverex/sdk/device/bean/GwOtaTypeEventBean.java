// Stand-in for a class of the device-cloud SDK (its core is not part of this app).
package com.calverex.sdk.device.bean;

public class GwOtaTypeEventBean {
    public Object getGatewayId() { return null; }
    public Object getCid() { return null; }
    public Object getType() { return null; }
}
