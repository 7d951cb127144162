// Stand-in for a class of the device-cloud SDK (its core is not part of this app).
package com.calverex.smart.android.blemesh.bean;

public class SearchDeviceBean {
    public int getMacAdress() { return 0; }
    public int getMeshAddress() { return 0; }
}
