package com.xm.xm_mqtt.bean;

/**
 * A wake-up request for a sleeping device: which device, how to wake it (mode) and whether it is
 * addressed by its own product and sn (P2P_flag 1) or also by its P2P product and name.
 */
public class XmWakeBean {
    private int P2P_flag;
    private int mode;
    private String sn;
    private String productId;
    private String wakeKey;
    private String p2p_product;
    private String p2p_name;

    public int getP2P_flag() {
        return P2P_flag;
    }

    public void setP2P_flag(int p2P_flag) {
        P2P_flag = p2P_flag;
    }

    public int getMode() {
        return mode;
    }

    public void setMode(int mode) {
        this.mode = mode;
    }

    public String getSn() {
        return sn;
    }

    public void setSn(String sn) {
        this.sn = sn;
    }

    public String getProductId() {
        return productId;
    }

    public void setProductId(String productId) {
        this.productId = productId;
    }

    public String getWakeKey() {
        return wakeKey;
    }

    public void setWakeKey(String wakeKey) {
        this.wakeKey = wakeKey;
    }

    public String getP2p_product() {
        return p2p_product;
    }

    public void setP2p_product(String p2p_product) {
        this.p2p_product = p2p_product;
    }

    public String getP2p_name() {
        return p2p_name;
    }

    public void setP2p_name(String p2p_name) {
        this.p2p_name = p2p_name;
    }
}
