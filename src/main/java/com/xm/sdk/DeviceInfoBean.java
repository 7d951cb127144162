/*
 * Mutable record of one discovered device's serial number, version, model, MAC and IP address and
 * search time, filled through setters and read through getters with no checks.
 */
package com.xm.sdk;

public class DeviceInfoBean {
    private String deviceModel;
    private String ipAddress;
    private String macAddress;
    /**
     * Starts at 0, and each String field starts at null, until its setter runs; nothing here
     * derives or validates these values.
     */
    private long searchTime;
    private String serialNumber;
    private String version;

    public String getSerialNumber() {
        return this.serialNumber;
    }

    public String getVersion() {
        return this.version;
    }

    public String getDeviceModel() {
        return this.deviceModel;
    }

    public long getSearchTime() {
        return this.searchTime;
    }

    public String getMacAddress() {
        return this.macAddress;
    }

    public String getIpAddress() {
        return this.ipAddress;
    }

    public void setSerialNumber(String serialNumber2) {
        this.serialNumber = serialNumber2;
    }

    public void setVersion(String version2) {
        this.version = version2;
    }

    public void setDeviceModel(String deviceModel2) {
        this.deviceModel = deviceModel2;
    }

    public void setMacAddress(String macAddress2) {
        this.macAddress = macAddress2;
    }

    public void setIpAddress(String ipAddress2) {
        this.ipAddress = ipAddress2;
    }

    public void setSearchTime(long searchTime2) {
        this.searchTime = searchTime2;
    }
}
