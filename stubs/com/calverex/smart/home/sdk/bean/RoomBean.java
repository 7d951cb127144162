// Stand-in for the device-cloud SDK's room of a home.
package com.calverex.smart.home.sdk.bean;

import com.calverex.smart.sdk.bean.DeviceBean;
import java.util.ArrayList;
import java.util.List;

/**
 * Room fields; its device list starts empty, and the getter returns that same list, not a copy.
 */
public class RoomBean {
    private long roomId;
    private String name;
    private int displayOrder;
    private String background;
    private List<DeviceBean> deviceList = new ArrayList<>();

    public long getRoomId() { return roomId; }
    public void setRoomId(long roomId) { this.roomId = roomId; }
    public String getName() { return name; }
    public void setName(String name) { this.name = name; }
    public int getDisplayOrder() { return displayOrder; }
    public void setDisplayOrder(int displayOrder) { this.displayOrder = displayOrder; }
    public String getBackground() { return background; }
    public void setBackground(String background) { this.background = background; }
    public List<DeviceBean> getDeviceList() { return deviceList; }
    public void setDeviceList(List<DeviceBean> deviceList) { this.deviceList = deviceList; }
}
