// Stand-in for a class of the device-cloud SDK (its core is not part of this app): the Thread
// network a Matter device will join: its dataset and the gateway that keeps it.
package com.calverex.smart.sdk.bean;

public class ThreadNetworkScanResult implements java.io.Serializable {
    public String dataSet;
    public String gwId;

    public ThreadNetworkScanResult(String dataSet, String gwId) {
        this.dataSet = dataSet;
        this.gwId = gwId;
    }
}
