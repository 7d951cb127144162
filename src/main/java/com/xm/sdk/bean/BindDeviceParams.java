/*
 * Carries a serial number, an optional timeout and a reserve value for a bind request; timeout is
 * a boxed Long and stays null until set.
 */
package com.xm.sdk.bean;

public class BindDeviceParams {

    private String sn;
    private Long timeout;
    private int reserve;

    public int getReserve() {
        return reserve;
    }

    public String getSn() {
        return sn;
    }

    public Long getTimeout() {
        return timeout;
    }

    public void setReserve(int reserve) {
        this.reserve = reserve;
    }

    public void setSn(String sn) {
        this.sn = sn;
    }

    public void setTimeout(Long timeout) {
        this.timeout = timeout;
    }
}
