/*
 * Holds the settings for a network activation: Wi-Fi name and password, timeout, token, gid and a
 * map of extra data. Values are gathered on the nested Builder and copied into a new config by
 * build(). The config's fields are public as well, so they can still be changed after building.
 */
package com.calverex.smart.sdk.bean;

import java.util.Map;

/**
 * 网络配网信息
 */
public class MultiModeActivatorConfig {
    /**
     * WiFi name
     */
    public String ssid;
    /**
     * WiFi password
     */
    public String pwd;
    /**
     * timeout
     */
    public long timeout;
    /**
     * token
     */
    public String token;
    /**
     * gid
     */
    public long gid;
    /**
     * extended data
     */
    public Map<String, Object> extendsData;

    public Map<String, Object> getExtendsData() {
        return extendsData;
    }

    public long getGid() {
        return gid;
    }

    public String getPwd() {
        return pwd;
    }

    public String getSsid() {
        return ssid;
    }

    public long getTimeout() {
        return timeout;
    }

    public String getToken() {
        return token;
    }


    /**
     * Fields left unset become null for objects and 0 for timeout and gid; no default timeout is
     * applied.
     */
    public static class Builder {
        public String ssid;
        public String pwd;
        public long timeout;
        public String token;
        public long gid;
        public Map<String, Object> extendsData;


        public Builder() {
        }

        /**
         * Each call creates a fresh config from the builder's current values. The extendsData map
         * is passed by reference, so changes made to it afterwards show up in every config built
         * from it.
         */
        public MultiModeActivatorConfig build() {

            MultiModeActivatorConfig multiModeActivatorConfig = new MultiModeActivatorConfig();
            multiModeActivatorConfig.ssid = ssid;
            multiModeActivatorConfig.pwd = pwd;
            multiModeActivatorConfig.timeout = timeout;
            multiModeActivatorConfig.token = token;
            multiModeActivatorConfig.gid = gid;
            multiModeActivatorConfig.extendsData = extendsData;
            return multiModeActivatorConfig;
        }

        public Builder setExtendsData(Map<String, Object> extendsData) {
            this.extendsData = extendsData;
            return this;
        }

        public Builder setGid(long gid) {
            this.gid = gid;
            return this;
        }

        public Builder setPwd(String pwd) {
            this.pwd = pwd;
            return this;
        }

        public Builder setSsid(String ssid) {
            this.ssid = ssid;
            return this;
        }

        public Builder setTimeout(long timeout) {
            this.timeout = timeout;
            return this;
        }

        public Builder setToken(String token) {
            this.token = token;
            return this;
        }
    }
}
