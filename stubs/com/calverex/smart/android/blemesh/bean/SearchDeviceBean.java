// Stand-in for a class of the device-cloud SDK (its core is not part of this app): a mesh device
// found by a scan, by its MAC and mesh address.
package com.calverex.smart.android.blemesh.bean;

public class SearchDeviceBean {
    private String macAdress;
    private int meshAddress;

    public String getMacAdress() { return macAdress; }
    public void setMacAdress(String macAdress) { this.macAdress = macAdress; }
    public int getMeshAddress() { return meshAddress; }
    public void setMeshAddress(int meshAddress) { this.meshAddress = meshAddress; }
}
