/*
 * Holds a device type, a node id, a Wi-Fi scan list and a Thread scan result. All four are set by
 * the single constructor and kept in public fields that callers may overwrite.
 */
package com.calverex.smart.sdk.bean;

import com.calverex.smart.sdk.enums.MatterDeviceTypeEnum;

import java.io.Serializable;
import java.util.List;

/**
 * search result
 */
public class EstablishResult implements Serializable {

    /**
     * device type
     */
    public MatterDeviceTypeEnum typeEnum;
    /**
     * device nodeId
     */
    public long nodeId;
    /**
     * wifi scan list
     */
    public List<WiFiScanResult> wiFiScanResultList;
    /**
     * threadNetworkScanResult
     */
    public ThreadNetworkScanResult threadNetworkScanResult;


    /**
     * The list is kept by reference, so the caller's later changes to it show through here. Null
     * arguments are stored as given.
     */
    public EstablishResult(MatterDeviceTypeEnum typeEnum, long nodeId, List<WiFiScanResult> wiFiScanResultList, ThreadNetworkScanResult threadNetworkScanResult) {
        this.typeEnum = typeEnum;
        this.nodeId = nodeId;
        this.wiFiScanResultList = wiFiScanResultList;
        this.threadNetworkScanResult = threadNetworkScanResult;
    }

    /**
     * Only typeEnum and nodeId are printed; both scan results are left out.
     */
    @Override
    public String toString() {
        return "EstablishResult{" +
                "typeEnum=" + typeEnum +
                ", nodeId=" + nodeId +
                '}';
    }

}
