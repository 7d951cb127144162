/*
 * Holds a uuid, pin and ip that cannot be changed once built. Builder collects the values through
 * chained setters, and build copies them into a new ExtendedConfig.
 */
package com.calverex.smart.home.sdk.bean;

public class ExtendedConfig {

    private String uuid;

    private String pin;

    private String ip;

    public String getIp() {
        return ip;
    }

    public String getPin() {
        return pin;
    }

    public String getUuid() {
        return uuid;
    }

    public static class Builder {

        private String uuid;

        private String pin;

        private String ip;

        public Builder setIp(String ip) {
            this.ip = ip;
            return this;
        }

        public Builder setPin(String pin) {
            this.pin = pin;
            return this;
        }

        public Builder setUuid(String uuid) {
            this.uuid = uuid;
            return this;
        }

        /**
         * Each call returns a fresh instance, so later setter calls on the same Builder do not
         * change configs already built; any value never set stays null.
         */
        public ExtendedConfig build() {
            ExtendedConfig config = new ExtendedConfig();
            config.uuid = uuid;
            config.pin = pin;
            config.ip = ip;
            return config;
        }
    }
}
