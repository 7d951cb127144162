// Stand-in for the device-cloud SDK's detail of one share: the devices shared.
package com.calverex.smart.home.sdk.bean;

import java.util.ArrayList;
import java.util.List;

/**
 * Devices of one share, kept in a list that starts empty and is returned as is, not copied.
 */
public class ShareSentUserDetailBean {
    private List<Device> devices = new ArrayList<>();

    public List<Device> getDevices() { return devices; }
    public void setDevices(List<Device> devices) { this.devices = devices; }

    public static class Device {
        private String devId;
        private String deviceName;
        private String iconUrl;

        public String getDevId() { return devId; }
        public void setDevId(String devId) { this.devId = devId; }
        public String getDeviceName() { return deviceName; }
        public void setDeviceName(String deviceName) { this.deviceName = deviceName; }
        public String getIconUrl() { return iconUrl; }
        public void setIconUrl(String iconUrl) { this.iconUrl = iconUrl; }
    }
}
