package com.xm.xm_mqtt.bean;

/**
 * Addresses one device in an MQTT message (product id, sn, wake key) and carries the per-message
 * options: an absolute expire time, a timeout in ms and a fixed sequence (0 = generate one).
 */
public class XmExpands {
    private String sn;
    private String productId;
    private String wakeKey;
    private Long expire;
    private int timeOut;
    private int seq;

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

    public Long getExpire() {
        return expire;
    }

    public void setExpire(Long expire) {
        this.expire = expire;
    }

    public int getTimeOut() {
        return timeOut;
    }

    public void setTimeOut(int timeOut) {
        this.timeOut = timeOut;
    }

    public int getSeq() {
        return seq;
    }

    public void setSeq(int seq) {
        this.seq = seq;
    }
}
