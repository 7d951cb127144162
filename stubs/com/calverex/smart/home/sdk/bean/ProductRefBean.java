// Stand-in for a class of the device-cloud SDK (its core is not part of this app): a
// product's extra properties, with its standard network-config when it has one.
package com.calverex.smart.home.sdk.bean;

import com.calverex.smart.sdk.bean.ProductStandardConfig;

public class ProductRefBean {
    private String productId;
    private ProductStandardConfig standardConfig;
    private long resptime;

    public String getProductId() { return productId; }
    public void setProductId(String productId) { this.productId = productId; }
    public ProductStandardConfig getStandardConfig() { return standardConfig; }
    public void setStandardConfig(ProductStandardConfig standardConfig) { this.standardConfig = standardConfig; }
    public long getResptime() { return resptime; }
    public void setResptime(long resptime) { this.resptime = resptime; }
}
