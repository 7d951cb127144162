// Stand-in for a class of the device-cloud SDK (its core is not part of this app).
package com.calverex.sdk.home.bean;

public class ThingSecondaryListDataBean {
    public void setProductStandardConfigs(java.util.ArrayList<com.calverex.smart.sdk.bean.ProductStandardConfig> p0) {}
    public void setDeviceBizPropBeans(java.util.List<com.calverex.smart.home.sdk.bean.DeviceBizPropBean> p0) {}
    public void setProductRefBeans(java.util.List<com.calverex.smart.home.sdk.bean.ProductRefBean> p0) {}
    public void setRelation(java.lang.String p0) {}
}
