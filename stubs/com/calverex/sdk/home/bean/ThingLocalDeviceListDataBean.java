// Stand-in for a class of the device-cloud SDK (its core is not part of this app): a
// home's device list kept on the phone, with its products and their extra properties.
package com.calverex.sdk.home.bean;

import com.calverex.smart.home.sdk.bean.ProductRefBean;
import com.calverex.smart.sdk.bean.ProductStandardConfig;

import java.util.ArrayList;
import java.util.List;

public class ThingLocalDeviceListDataBean extends ThingRelationListDataBean {
    private List<ProductRefBean> productExtList;
    private ArrayList<ProductStandardConfig> productStandardConfigs;
    private Object deviceList;
    private Object productList;

    public List<ProductRefBean> getProductExtList() { return productExtList; }
    public void setProductExtList(List<ProductRefBean> list) { this.productExtList = list; }
    public ArrayList<ProductStandardConfig> getProductStandardConfigs() { return productStandardConfigs; }
    public void setProductStandardConfigs(ArrayList<ProductStandardConfig> configs) { this.productStandardConfigs = configs; }
    public Object getDeviceList() { return deviceList; }
    public void setDeviceList(Object deviceList) { this.deviceList = deviceList; }
    public Object getProductList() { return productList; }
    public void setProductList(Object productList) { this.productList = productList; }
}
