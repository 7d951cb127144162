/*
 * Plain mutable holder for the outcome of a bind attempt: whether it succeeded, whether the device
 * is bound, the device's uuid and MAC, and a failure reason, all filled through setters and read
 * back through getters.
 */
package com.calverex.sdk.ble.core.connect.bean;

/**
 * @Description: 绑定状态类  
 */
public class BindStatusBean {

    /**
     * Starts false, as success does by default; the three strings stay null until set, so readers
     * must allow for a null uuid, mac or failReason.
     */
    private boolean deviceBind = false;
    private boolean success;
    private String uuid;
    private String mac;
    private String failReason;

    public String getFailReason() {
        return failReason;
    }

    public String getMac() {
        return mac;
    }

    public String getUuid() {
        return uuid;
    }

    public boolean isDeviceBind() {
        return deviceBind;
    }

    public boolean isSuccess() {
        return success;
    }

    public void setDeviceBind(boolean deviceBind) {
        this.deviceBind = deviceBind;
    }

    public void setFailReason(String failReason) {
        this.failReason = failReason;
    }

    public void setMac(String mac) {
        this.mac = mac;
    }

    public void setSuccess(boolean success) {
        this.success = success;
    }

    public void setUuid(String uuid) {
        this.uuid = uuid;
    }

    @Override
    public String toString() {
        // Prints all five fields, with an unset string shown as null inside its quotes.
        return "BindStatusBean{" +
                "deviceBind=" + deviceBind +
                ", success=" + success +
                ", uuid='" + uuid + '\'' +
                ", mac='" + mac + '\'' +
                ", failReason='" + failReason + '\'' +
                '}';
    }
}
