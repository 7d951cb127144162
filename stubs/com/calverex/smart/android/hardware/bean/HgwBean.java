// Stand-in for a class of the device-cloud SDK (its core is not part of this app): a gateway found
// on the LAN (its id, activation state, protocol version and abilities).
package com.calverex.smart.android.hardware.bean;

public class HgwBean {
    public int proAbility;
    public java.lang.String gwId;
    public int active;
    public String version;

    public String getVersion() { return version; }
    public String getGwId() { return gwId; }
    public int getActive() { return active; }
}
