/*
 * Mutable response holder for a reset-key lookup, combining key material (an encrypted auth key, a
 * random value and the reset key) with device details, an error code and message, and a bind flag.
 * The three key fields are public and are read directly, while the rest sit behind getters and
 * setters. ResetScanDeviceManager receives one from its network request and branches on the error
 * code and the bind flag.
 */
package com.calverex.sdk.ble.core.connect.bean;

/**
 * @Description: 重置key类型 
 */
public class ResetKeyBean {

    /**
     * 加密的auth key
     */
    public String encryptedAuthKey;
    /**
     * 随机数
     */
    public String random;
    /**
     * 重置的key
     */
    public String resetKey;

    /**
     * Reached only through accessors. errorCode is read even on the success path, where particular
     * values change how the reset check is reported, and bindStatus defaults to false.
     */
    private String name;
    private String errorCode;
    private String devId;
    private String iconUrl;
    private String errorMsg;
    private boolean bindStatus;

    public String getDevId() {
        return devId;
    }

    public String getErrorCode() {
        return errorCode;
    }

    public String getErrorMsg() {
        return errorMsg;
    }

    public String getIconUrl() {
        return iconUrl;
    }

    public String getName() {
        return name;
    }

    /**
     * Reads the same public field; random and encryptedAuthKey have no getters, so callers read
     * those fields directly.
     */
    public String getResetKey() {
        return resetKey;
    }

    public boolean isBindStatus() {
        return bindStatus;
    }

    public void setBindStatus(boolean bindStatus) {
        this.bindStatus = bindStatus;
    }

    public void setDevId(String devId) {
        this.devId = devId;
    }

    public void setErrorCode(String errorCode) {
        this.errorCode = errorCode;
    }

    public void setErrorMsg(String errorMsg) {
        this.errorMsg = errorMsg;
    }

    public void setIconUrl(String iconUrl) {
        this.iconUrl = iconUrl;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setResetKey(String resetKey) {
        this.resetKey = resetKey;
    }

    @Override
    public String toString() {
        // Lists all nine fields, public and private, with unset strings shown as null.
        return "ResetKeyBean{" +
                "encryptedAuthKey='" + encryptedAuthKey + '\'' +
                ", random='" + random + '\'' +
                ", resetKey='" + resetKey + '\'' +
                ", name='" + name + '\'' +
                ", errorCode='" + errorCode + '\'' +
                ", devId='" + devId + '\'' +
                ", iconUrl='" + iconUrl + '\'' +
                ", errorMsg='" + errorMsg + '\'' +
                ", bindStatus=" + bindStatus +
                '}';
    }
}
