// Stand-in for a class of the device-cloud SDK (its core is not part of this app).
package com.calverex.sdk.home.bean;

public class ThingRelationListDataBean {
    public void setRelation(java.lang.String p0) {}
    public void setDeviceSortResponseBeanList(java.util.List<com.calverex.sdk.home.bean.DeviceSortResponseBean> p0) {}
}
