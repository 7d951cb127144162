/*
 * Holds a device id and four key strings (one named key11) as public fields with matching getters
 * and setters. Nothing here checks or changes the values, so reading a field directly and reading
 * it through its getter always give the same result.
 */
package com.calverex.sdk.config.bean;

public class BWPreActiveBean {
    public String key11;
    public String secretKey;
    public String devId;
    public String localKey;
    public String beaconKey;

    public String getKey11() {
        return key11;
    }

    public String getSecretKey() {
        return secretKey;
    }

    public String getDevId() {
        return devId;
    }

    public String getLocalKey() {
        return localKey;
    }

    public String getBeaconKey() {
        return beaconKey;
    }

    public void setKey11(String key11) {
        this.key11 = key11;
    }

    public void setSecretKey(String secretKey) {
        this.secretKey = secretKey;
    }

    public void setDevId(String devId) {
        this.devId = devId;
    }

    public void setLocalKey(String localKey) {
        this.localKey = localKey;
    }

    public void setBeaconKey(String beaconKey) {
        this.beaconKey = beaconKey;
    }
}
