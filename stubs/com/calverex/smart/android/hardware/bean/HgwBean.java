// Stand-in for a class of the device-cloud SDK (its core is not part of this app).
package com.calverex.smart.android.hardware.bean;

public class HgwBean {
    public int proAbility;
    public String getVersion() { return null; }
    public int getGwId() { return 0; }
    public boolean getActive() { return false; }
    public java.lang.String gwId;
}
