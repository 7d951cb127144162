/*
 * Holds a ScanDeviceBean together with two strings, an encrypted key and a random value. Callers
 * set them on a Builder in any order and call build(), and the result exposes only getters.
 */
package com.calverex.smart.android.ble.bean;

import com.calverex.smart.android.ble.api.ScanDeviceBean;

public class ResetBleSetting {

    private ScanDeviceBean packet;

    private String encryptedKey;

    private String random;

    public String getEncryptedKey() {
        return encryptedKey;
    }

    public ScanDeviceBean getPacket() {
        return packet;
    }

    public String getRandom() {
        return random;
    }

    public static class Builder {
        private ScanDeviceBean packet;
        private String encryptedKey;
        private String random;

        public Builder setEncryptedKey(String encryptedKey) {
            this.encryptedKey = encryptedKey;
            return this;
        }

        public Builder setPacket(ScanDeviceBean packet) {
            this.packet = packet;
            return this;
        }

        public Builder setRandom(String random) {
            this.random = random;
            return this;
        }
        /**
         * Copies the three current builder values into a new instance; any value not set is null.
         * Later setter calls on the builder do not change settings already built.
         */
        public ResetBleSetting build(){
            ResetBleSetting bleSetting = new ResetBleSetting();
            bleSetting.packet = this.packet;
            bleSetting.encryptedKey = this.encryptedKey;
            bleSetting.random = this.random;
            return bleSetting;
        }
    }

}
