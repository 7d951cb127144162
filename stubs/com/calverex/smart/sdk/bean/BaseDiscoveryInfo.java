// Stand-in for a class of the device-cloud SDK (its core is not part of this app): what a BLE or
// mDNS search result carries: the device's uuid record and, once a PASE session is up, its result.
package com.calverex.smart.sdk.bean;

public class BaseDiscoveryInfo {
    public UuidInfo uuidInfo;
    public EstablishResult establishResult;
}
