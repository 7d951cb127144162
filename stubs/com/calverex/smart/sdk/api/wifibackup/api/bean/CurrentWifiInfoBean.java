// Stand-in for a class of the device-cloud SDK (its core is not part of this app).
package com.calverex.smart.sdk.api.wifibackup.api.bean;

public class CurrentWifiInfoBean {
    private String ssid;

    public String getSsid() { return ssid; }
    public void setSsid(String ssid) { this.ssid = ssid; }
}
