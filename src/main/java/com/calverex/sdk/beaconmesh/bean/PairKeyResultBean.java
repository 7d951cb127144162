/*
 * Mutable result of one pair key lookup: the beacon mac, the key, an error code and a success
 * flag, all set separately through setters. Nothing ties the fields together, so success stays
 * false until setSuccess(true) is called, whatever pairKey holds.
 */
package com.calverex.sdk.beaconmesh.bean;

import androidx.annotation.NonNull;

public class PairKeyResultBean {

    /**
     * MAC address of the beacon
     */
    private String mac;
    /**
     * Pair key
     */
    private String pairKey;
    /**
     * Error code
     */
    private String errorCode;
    /**
     * Processing result:
     * true: retrieved pair key successfully
     * false: failed to get pair key
     */
    private boolean success;


    public String getErrorCode() {
        return errorCode;
    }

    public String getMac() {
        return mac;
    }

    public String getPairKey() {
        return pairKey;
    }

    public boolean isSuccess() {
        return success;
    }

    public void setErrorCode(String errorCode) {
        this.errorCode = errorCode;
    }

    public void setMac(String mac) {
        this.mac = mac;
    }

    public void setPairKey(String pairKey) {
        this.pairKey = pairKey;
    }

    public void setSuccess(boolean success) {
        this.success = success;
    }

    /**
     * Prints every field, the pair key in plain text included.
     */
    @NonNull
    @Override
    public String toString() {
        return "PairKeyResultBean{" +
                "mac='" + mac + '\'' +
                ", pairKey='" + pairKey + '\'' +
                ", errorCode='" + errorCode + '\'' +
                ", success=" + success +
                '}';
    }
}
