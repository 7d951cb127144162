package com.calverex.smart.sdk.bean;

import com.calverex.smart.sdk.enums.MatterDeviceTypeEnum;

import java.io.Serializable;
import java.util.List;

/**
 * search result
 */
public class ConnectResult implements Serializable {

    /**
     * scan Type
     */
    public DiscoveryType discoveryType;
    /**
     * device IP
     */
    public String ipAddress;
    /**
     * device port
     */
    public int port;
    /**
     * device uuid
     */
    public String uuid;
    /**
     * device productId
     */
    public String thingProductId;
    /**
     * device node id
     */
    public long nodeId;
    /**
     * wifi scan list
     */
    public List<WiFiScanResult> wiFiScanResultList;
    /**
     * Thing Matter device type
     */
    public MatterDeviceTypeEnum typeEnum;
    public String gwId;
    /**
     * Mdns support Tcas device
     */
    public boolean containTCAS;
    /**
     * the device's bind status
     */
    public boolean thingActive;

    /**
     * true:Thing Matter device.false:Android Matter device
     */
    public boolean isThingMatter;

    @Override
    public String toString() {
        // Shows the size of wiFiScanResultList, or null when there is no list, rather than its
        // entries. containTCAS, thingActive and isThingMatter are not printed.
        return "ConnectResult{" +
                "discoveryType=" + discoveryType +
                ", ipAddress='" + ipAddress + '\'' +
                ", port=" + port +
                ", uuid='" + uuid + '\'' +
                ", thingProductId='" + thingProductId + '\'' +
                ", wiFiScanResultList.size='" + (wiFiScanResultList == null ? null : wiFiScanResultList.size()) + '\'' +
                ", nodeId=" + nodeId +
                ", typeEnum=" + typeEnum +
                ", gwId='" + gwId + '\'' +
                '}';
    }


    /**
     * A separate type from DiscoveryResult.DiscoveryType even though the constants match. Moving a
     * value between the two needs a mapping, for example by name(), not a cast.
     */
    public enum DiscoveryType {
        /**
         * ble scan
         */
        BLE,
        /**
         * mdns scan
         */
        MDNS;
    }

}
