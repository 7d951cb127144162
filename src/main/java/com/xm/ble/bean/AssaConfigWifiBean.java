/*
 * A plain mutable holder with no logic of its own: each field has one getter and one setter,
 * nothing is checked or transformed, and every getter returns whatever was last set.
 */
package com.xm.ble.bean;

import java.util.Map;

/**
 * Wi-Fi settings sent by configWiFi in the encrypted-credential form: the key ratchet and the sealed credentials, plus the binding fields.
 * The attached map is sent as extra top-level fields.
 */
public class AssaConfigWifiBean {
    /**
     * Unset String fields stay null; unlike ConfigWifiBean this holder has no ssid or pwd field,
     * only ratchet and wifiCreds.
     */
    private String ratchet;
    private String wifiCreds;
    private String ip;
    private String token;
    private String address;
    private String host;
    /**
     * A primitive int, so an unset code reads as 0 rather than null.
     */
    private int code;
    private Map<String, Object> attached;

    public String getRatchet() {
        return ratchet;
    }

    public void setRatchet(String ratchet) {
        this.ratchet = ratchet;
    }

    public String getWifiCreds() {
        return wifiCreds;
    }

    public void setWifiCreds(String wifiCreds) {
        this.wifiCreds = wifiCreds;
    }

    public String getIp() {
        return ip;
    }

    public void setIp(String ip) {
        this.ip = ip;
    }

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getHost() {
        return host;
    }

    public void setHost(String host) {
        this.host = host;
    }

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    /**
     * Returns the same map instance that was set, so changes made through it show in this bean; it
     * is null if never set.
     */
    public Map<String, Object> getAttached() {
        return attached;
    }

    public void setAttached(Map<String, Object> attached) {
        this.attached = attached;
    }
}
