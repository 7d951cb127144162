// Stand-in for a class of the device-cloud SDK (its core is not part of this app): a
// home's secondary lists: product configs, device and product properties.
package com.calverex.sdk.home.bean;

import com.calverex.smart.home.sdk.bean.DeviceBizPropBean;
import com.calverex.smart.home.sdk.bean.ProductRefBean;
import com.calverex.smart.sdk.bean.ProductStandardConfig;

import java.util.ArrayList;
import java.util.List;

public class ThingSecondaryListDataBean extends ThingRelationListDataBean {
    private ArrayList<ProductStandardConfig> productStandardConfigs;
    private List<DeviceBizPropBean> deviceBizPropBeans;
    private List<ProductRefBean> productRefBeans;

    public ArrayList<ProductStandardConfig> getProductStandardConfigs() { return productStandardConfigs; }
    public void setProductStandardConfigs(ArrayList<ProductStandardConfig> configs) { this.productStandardConfigs = configs; }
    public List<DeviceBizPropBean> getDeviceBizPropBeans() { return deviceBizPropBeans; }
    public void setDeviceBizPropBeans(List<DeviceBizPropBean> beans) { this.deviceBizPropBeans = beans; }
    public List<ProductRefBean> getProductRefBeans() { return productRefBeans; }
    public void setProductRefBeans(List<ProductRefBean> beans) { this.productRefBeans = beans; }
}
