package com.calverex.smart.sdk.bean;

import com.calverex.smart.sdk.enums.MatterDeviceTypeEnum;

import java.io.Serializable;

/**
 * search result
 */
public class DiscoveryResult implements Serializable {

    /**
     * scan Type
     */
    public DiscoveryType discoveryType;
    /**
     * device nodeId
     */
    public long nodeId;
    /**
     * device Type
     */
    public MatterDeviceTypeEnum deviceType;
    /**
     * Ble scan result, if discoveryType.BLE
     */
    public BleDiscoveryResult bleResult;
    /**
     * Mdns scan result, if discoveryType.MDNS
     */
    public MatterDiscoveryInfo mdnsResult;
    /**
     * hex productId
     */
    public String thingProductId;
    /**
     * Mdns support Tcas device
     */
    public boolean containTCAS;
    /**
     * Matter spec version
     */
    public int msv = 0;
    /**
     * Is it a Bluetooth gateway device?
     */
    public boolean isBLEGateway;
    /**
     * the device's bind status. Default false
     */
    public boolean thingActive;

    /**
     * true:Thing Matter device.false:Android Matter device
     */
    public boolean isThingMatter;


    /**
     * Prints only the scan type, node id, both scan results and the product id. deviceType, msv
     * and the boolean flags are left out.
     */
    @Override
    public String toString() {
        return "DiscoveryResult{" +
                "discoveryType=" + discoveryType +
                ", nodeId=" + nodeId +
                ", bleResult=" + bleResult +
                ", mdnsResult=" + mdnsResult +
                ", thingProductId=" + thingProductId +
                '}';
    }

    /**
     * device scan type
     */
    public enum DiscoveryType {
        /**
         * ble scan
         */
        BLE,
        /**
         * mdns scan
         */
        MDNS
    }

    /**
     * ble scan result
     */
    public static class BleDiscoveryResult extends BaseDiscoveryInfo {

        public int connectionId;
        public int discriminator;

        /**
         * Sets connectionId only. discriminator stays 0 until it is assigned directly.
         */
        public BleDiscoveryResult(int connectionId) {
            this.connectionId = connectionId;
        }
    }
}
