/*
 * Holds one Wi-Fi scan result: SSID, BSSID, a signal level, a capabilities string and two integer
 * type fields. The six-argument constructor fills every field except signalStrengthLevel and
 * computes isNeedPwd from the capabilities string. The other constructors and the setters leave
 * isNeedPwd at its default of true unless setNeedPwd is called.
 */
package com.calverex.smart.android.common.scanhelper.bean;

public class WifiScanBean {

    private int wifiFrequencyType;
    @Deprecated
    private int wifiType;
    private String ssid;
    private String bssid;
    private int level;
    /**
     * Defaults to true, so beans built by the four-argument or no-argument constructor report that
     * a password is needed until setNeedPwd says otherwise.
     */
    private boolean isNeedPwd = true;
    private String capabilities;
    private int signalStrengthLevel;

    @Deprecated
    public WifiScanBean(int wifiType, String ssid, String bssid, int level) {
        this.wifiType = wifiType;
        this.ssid = ssid;
        this.bssid = bssid;
        this.level = level;
    }

    public WifiScanBean(int type, int wifiType, String ssid, String bssid, int level, String capabilities) {
        this.wifiFrequencyType = type;
        this.wifiType = wifiType;
        this.ssid = ssid;
        this.bssid = bssid;
        this.level = level;
        // Computed before capabilities is stored; capabilities must be non-null here, since
        // isEmpty is called on it directly.
        this.isNeedPwd = isWifiPasswordRequired(capabilities);

        this.capabilities = capabilities;
    }

    private boolean isWifiPasswordRequired(String capabilities) {
        // Only an empty string or exactly "[ESS]" or "[ess]" counts as open. For example
        // "[WPA2-PSK-CCMP][ESS]" returns true, and "[Ess]" also returns true because the
        // comparison is case-sensitive.
        return !(capabilities.isEmpty() || capabilities.equals("[ESS]") || capabilities.equals("[ess]"));
    }

    public WifiScanBean() {
    }

    public int getWifiFrequencyType() {
        return wifiFrequencyType;
    }

    public void setWifiFrequencyType(int wifiFrequencyType) {
        this.wifiFrequencyType = wifiFrequencyType;
    }

    public int isWifiType() {
        return wifiType;
    }

    public void setWifiType(int wifiType) {
        this.wifiType = wifiType;
    }

    public String getSsid() {
        return ssid;
    }

    public void setSsid(String ssid) {
        this.ssid = ssid;
    }

    public String getBssid() {
        return bssid;
    }

    public void setBssid(String bssid) {
        this.bssid = bssid;
    }

    public int getLevel() {
        return level;
    }

    public boolean isNeedPwd() {
        return isNeedPwd;
    }

    public void setNeedPwd(boolean needPwd) {
        isNeedPwd = needPwd;
    }

    public String getCapabilities() {
        return capabilities;
    }

    public void setCapabilities(String capabilities) {
        this.capabilities = capabilities;
    }

    public int getSignalStrengthLevel() {
        return signalStrengthLevel;
    }

    public void setSignalStrengthLevel(int signalStrengthLevel) {
        this.signalStrengthLevel = signalStrengthLevel;
    }

    public void setLevel(int level) {
        this.level = level;
    }

    @Override
    public String toString() {
        return "WifiScanBean{" +
                "wifiType=" + wifiType +
                ", ssid='" + ssid + '\'' +
                ", bssid='" + bssid + '\'' +
                ", level=" + level +
                ", isNeedPwd=" + isNeedPwd +
                ", capabilities='" + capabilities + '\'' +
                ", signalStrengthLevel=" + signalStrengthLevel +
                ", wifiFrequencyType=" + wifiFrequencyType +
                '}';
    }
}
