/*
 * Read-only holder that pairs a ScanDeviceBean with a shortChain string. The only way to fill it
 * is the nested Builder, whose build() copies both values into a fresh instance.
 */
package com.calverex.smart.android.ble.bean;

import com.calverex.smart.android.ble.api.ScanDeviceBean;

public class CheckDeviceSetting {
    private ScanDeviceBean packet;

    private String shortChain;

    public ScanDeviceBean getPacket() {
        return packet;
    }

    public String getShortChain() {
        return shortChain;
    }

    public static class Builder {
        private ScanDeviceBean packet;
        private String shortChain;

        public Builder setPacket(ScanDeviceBean packet) {
            this.packet = packet;
            return this;
        }

        public Builder setShortChain(String shortChain) {
            this.shortChain = shortChain;
            return this;
        }

        /**
         * Each call returns a new object. Fields left unset stay null, and the packet reference is
         * shared, not copied.
         */
        public CheckDeviceSetting build() {
            CheckDeviceSetting setting = new CheckDeviceSetting();
            setting.packet = this.packet;
            setting.shortChain = this.shortChain;
            return setting;
        }
    }

}
