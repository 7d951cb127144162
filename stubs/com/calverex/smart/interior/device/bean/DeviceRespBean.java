// Stand-in for a class of the device-cloud SDK (its core is not part of this app).
package com.calverex.smart.interior.device.bean;

public class DeviceRespBean {
    public void setCloudOnline(boolean p0) {}
    public com.calverex.smart.home.sdk.bean.DeviceBizPropBean getDeviceBizPropBean() { return null; }
    public boolean isCloudOnline() { return false; }
    public String getDevId() { return null; }
    public int getActiveTime() { return 0; }
    public String getLocalKey() { return null; }
    public String getNodeId() { return null; }
    public boolean isMatter() { return false; }
    public java.util.Map<String, Object> getDps() { return null; }
    public static class CommunicationModuleT {
        private int type;

        public int getType() { return type; }

        public void setType(int type) { this.type = type; }
    }
}
