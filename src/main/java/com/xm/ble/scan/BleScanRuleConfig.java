/*
 * Scan rules are built once through the nested Builder and then only read: the outer class has
 * getters but no setters, so build() is the only way to fill one in.
 */
package com.xm.ble.scan;

import java.util.UUID;

/**
 * What a scan looks for (service UUIDs, names, one MAC, fuzzy name match), whether a found device
 * is connected at once, and how long the scan runs.
 */
public class BleScanRuleConfig {

    /**
     * Null arrays and MAC mean that filter was never set; left unset, the timeout stays 10000.
     */
    private UUID[] serviceUuids = null;
    private String[] deviceNames = null;
    private String deviceMac = null;
    private boolean autoConnect = false;
    private boolean fuzzy = false;
    private long scanTimeOut = 10000;

    public UUID[] getServiceUuids() {
        return serviceUuids;
    }

    public String[] getDeviceNames() {
        return deviceNames;
    }

    public String getDeviceMac() {
        return deviceMac;
    }

    public boolean isAutoConnect() {
        return autoConnect;
    }

    public boolean isFuzzy() {
        return fuzzy;
    }

    public long getScanTimeOut() {
        return scanTimeOut;
    }

    public static class Builder {

        private UUID[] serviceUuids = null;
        private String[] deviceNames = null;
        private String deviceMac = null;
        private boolean autoConnect = false;
        private boolean fuzzy = false;
        private long timeOut = 10000;

        public Builder setServiceUuids(UUID[] uuids) {
            this.serviceUuids = uuids;
            return this;
        }

        /**
         * Sets the name list and fuzzy together, so a later call replaces both; with no names
         * given, varargs yields an empty array rather than null.
         */
        public Builder setDeviceName(boolean fuzzy, String... name) {
            this.fuzzy = fuzzy;
            this.deviceNames = name;
            return this;
        }

        public Builder setDeviceMac(String mac) {
            this.deviceMac = mac;
            return this;
        }

        public Builder setAutoConnect(boolean autoConnect) {
            this.autoConnect = autoConnect;
            return this;
        }

        /**
         * Any value is stored as is; zero or a negative number is not rejected here.
         */
        public Builder setScanTimeOut(long timeOut) {
            this.timeOut = timeOut;
            return this;
        }

        /**
         * Copies each builder field into a new config, so later builder calls do not change
         * configs already built; the arrays themselves are shared, not copied.
         */
        public BleScanRuleConfig build() {
            BleScanRuleConfig config = new BleScanRuleConfig();
            config.serviceUuids = this.serviceUuids;
            config.deviceNames = this.deviceNames;
            config.deviceMac = this.deviceMac;
            config.autoConnect = this.autoConnect;
            config.fuzzy = this.fuzzy;
            config.scanTimeOut = this.timeOut;
            return config;
        }
    }
}
