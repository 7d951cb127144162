// Stand-in for a class of the device-cloud SDK (its core is not part of this app): one Matter
// device found by a BLE or mDNS search, as the search hands it to its listeners.
package com.calverex.sdk.matter.discover.bean;

import com.calverex.smart.sdk.bean.DiscoveryResult;
import com.calverex.smart.sdk.enums.MatterDeviceTypeEnum;

public class DiscoveryBean {
    public boolean isBLEGateway;
    private DiscoveryResult.DiscoveryType discoveryType;
    private Object parseObject;
    private int discoveryDiscriminator;
    private boolean thingMatter;
    private MatterDeviceTypeEnum deviceType;
    private int msv;

    public void setDiscoveryType(DiscoveryResult.DiscoveryType p0) { discoveryType = p0; }
    public DiscoveryResult.DiscoveryType getDiscoveryType() { return discoveryType; }
    /** The search's own record of the device: a ScanLeBean (BLE) or a MatterDiscoveryInfo (mDNS). */
    public void setParseObject(Object p0) { parseObject = p0; }
    public Object getParseObject() { return parseObject; }
    public void setDiscoveryDiscriminator(int p0) { discoveryDiscriminator = p0; }
    public int getDiscoveryDiscriminator() { return discoveryDiscriminator; }
    public boolean isThingMatter() { return thingMatter; }
    public void setThingMatter(boolean p0) { thingMatter = p0; }
    public MatterDeviceTypeEnum getDeviceType() { return deviceType; }
    public void setDeviceType(MatterDeviceTypeEnum p0) { deviceType = p0; }
    public int getMsv() { return msv; }
    public void setMsv(int p0) { msv = p0; }
}
