/*
 * Serializable record of the values from a Matter setup code, plus the gateway id used during
 * commissioning. Its fields are public and set directly; only gwId has a setter, and toString
 * prints every field, including the nested Discriminator, for logging.
 */
package com.calverex.sdk.matter.activator;

import com.calverex.smart.sdk.bean.MatterQrCodeInfo;
import com.calverex.smart.sdk.enums.DiscoveryCapability;

import java.io.Serializable;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

public class SetupPayload implements Serializable {
    public int version;
    public int vendorId;
    public int productId;
    public long setupPinCode;
    /**
     * No default is set, so this map may be null, and toString then prints "null".
     */
    public Map<Integer, MatterQrCodeInfo> optionalQrCodeInfoMap;
    /**
     * Unlike the other object fields, this starts as an empty set, so callers can add to it
     * without a null check.
     */
    public Set<DiscoveryCapability> discoveryCapabilities = new HashSet<>();
    public Discriminator discriminator;
    public String gwId;
    public int commissioningFlow;

    @Override
    public String toString() {
        return "SetupPayload{" +
                "version=" + version +
                ", vendorId=" + vendorId +
                ", productId=" + productId +
                ", setupPinCode=" + setupPinCode +
                ", optionalQrCodeInfoMap=" + optionalQrCodeInfoMap +
                ", discoveryCapabilities=" + discoveryCapabilities +
                ", discriminator=" + discriminator +
                ", gwId='" + gwId + '\'' +
                ", commissioningFlow=" + commissioningFlow +
                '}';
    }

    /**
     * Serializable itself so that a SetupPayload holding one can be serialized. The flag
     * shortDiscriminator records whether value is the short form.
     */
    public static class Discriminator implements Serializable {
        public int value;
        public boolean shortDiscriminator;

        @Override
        public String toString() {
            return "Discriminator{" +
                    "value=" + value +
                    ", shortDiscriminator=" + shortDiscriminator +
                    '}';
        }
    }

    public void setGwId(String gwId) {
        this.gwId = gwId;
    }
}
