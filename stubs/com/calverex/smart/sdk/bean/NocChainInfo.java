// Stand-in for a class of the device-cloud SDK (its core is not part of this app).
package com.calverex.smart.sdk.bean;

public class NocChainInfo {
    public long fabricId;
    public long nodeId;
}
