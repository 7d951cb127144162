// Stand-in for a class of the device-cloud SDK (its core is not part of this app): a Wi-Fi
// network a Matter device can see.
package com.calverex.smart.sdk.bean;

public class WiFiScanResult implements java.io.Serializable {
    public int security;
    public String ssid;
    public String bssid;
    public int channel;
    public int wiFiBand;
    public int rssi;

    public WiFiScanResult(int security, String ssid, String bssid, int channel, int wiFiBand, int rssi) {
        this.security = security;
        this.ssid = ssid;
        this.bssid = bssid;
        this.channel = channel;
        this.wiFiBand = wiFiBand;
        this.rssi = rssi;
    }
}
