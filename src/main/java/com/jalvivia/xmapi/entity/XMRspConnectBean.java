/*
 * Carries three strings returned for a device connection: a bind token, a product code and the
 * device's sn. Each is read and written through plain accessors with no checks, so any of them may
 * be null.
 */
package com.jalvivia.xmapi.entity;

public class XMRspConnectBean {

    /**
     * bind_token : xxxxxxxx
     * product : 59gb3i010
     * sn : xxxxxxxx
     */
    private String bind_token;
    private String product;
    private String sn;

    public String getBind_token() {
        return bind_token;
    }

    public String getProduct() {
        return product;
    }

    public String getSn() {
        return sn;
    }

    public void setBind_token(String bind_token) {
        this.bind_token = bind_token;
    }

    public void setProduct(String product) {
        this.product = product;
    }

    public void setSn(String sn) {
        this.sn = sn;
    }
}
