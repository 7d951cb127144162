/*
 * Settable pair of product and serial number strings; both are null until set.
 */
package com.jalvivia.xmapi.bean;

public class DevThumbnailParams {

    private String product;
    private String sn;

    public String getProduct() {
        return product;
    }

    public String getSn() {
        return sn;
    }

    public void setProduct(String product) {
        this.product = product;
    }

    public void setSn(String sn) {
        this.sn = sn;
    }
}
