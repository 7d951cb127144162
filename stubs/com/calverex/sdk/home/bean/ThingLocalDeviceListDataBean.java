// Stand-in for a class of the device-cloud SDK (its core is not part of this app).
package com.calverex.sdk.home.bean;

public interface ThingLocalDeviceListDataBean {
    java.util.List<com.calverex.smart.home.sdk.bean.ProductRefBean> getProductExtList();
    void setProductStandardConfigs(java.util.ArrayList<com.calverex.smart.sdk.bean.ProductStandardConfig> p0);
    Object getDeviceList();
    Object getProductList();
    void setProductExtList(java.util.List<com.calverex.smart.home.sdk.bean.ProductRefBean> p0);
    void setDeviceList(java.lang.Object p0);
    void setProductList(java.lang.Object p0);
}
