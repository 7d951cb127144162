/*
 * Pairs a product string with an sn string as a plain holder; both start null, and the accessors
 * store and return them unchanged.
 */
package com.jalvivia.xmapi.bean;

public class DeviceParams {

    private String product;

    private String sn;

    public String getProduct() {
        return product;
    }

    public void setProduct(String product) {
        this.product = product;
    }

    public String getSn() {
        return sn;
    }

    public void setSn(String sn) {
        this.sn = sn;
    }
}
