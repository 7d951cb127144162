// Stand-in for the device-cloud SDK's home, kept in memory by ThingHomeSdk.
package com.calverex.smart.home.sdk.bean;

import com.calverex.smart.sdk.bean.DeviceBean;
import com.calverex.smart.sdk.bean.GroupBean;
import java.util.ArrayList;
import java.util.List;

public class HomeBean {
    private long homeId;
    private String name;
    private String geoName;
    private double lon;
    private double lat;
    private boolean admin;
    private String inviteName;
    private int homeStatus;
    private int role;
    private List<RoomBean> rooms = new ArrayList<>();
    private List<DeviceBean> deviceList = new ArrayList<>();
    private List<DeviceBean> sharedDeviceList = new ArrayList<>();
    private List<GroupBean> groupList = new ArrayList<>();
    private List<GroupBean> sharedGroupList = new ArrayList<>();

    public long getHomeId() { return homeId; }
    public void setHomeId(long homeId) { this.homeId = homeId; }
    public String getName() { return name; }
    public void setName(String name) { this.name = name; }
    public String getGeoName() { return geoName; }
    public void setGeoName(String geoName) { this.geoName = geoName; }
    public double getLon() { return lon; }
    public void setLon(double lon) { this.lon = lon; }
    public double getLat() { return lat; }
    public void setLat(double lat) { this.lat = lat; }
    public boolean isAdmin() { return admin; }
    public void setAdmin(boolean admin) { this.admin = admin; }
    public String getInviteName() { return inviteName; }
    public void setInviteName(String inviteName) { this.inviteName = inviteName; }
    public int getHomeStatus() { return homeStatus; }
    public void setHomeStatus(int homeStatus) { this.homeStatus = homeStatus; }
    public int getRole() { return role; }
    public void setRole(int role) { this.role = role; }
    public List<RoomBean> getRooms() { return rooms; }
    public void setRooms(List<RoomBean> rooms) { this.rooms = rooms; }
    public List<DeviceBean> getDeviceList() { return deviceList; }
    public void setDeviceList(List<DeviceBean> deviceList) { this.deviceList = deviceList; }
    public List<DeviceBean> getSharedDeviceList() { return sharedDeviceList; }
    public void setSharedDeviceList(List<DeviceBean> sharedDeviceList) { this.sharedDeviceList = sharedDeviceList; }
    public List<GroupBean> getGroupList() { return groupList; }
    public void setGroupList(List<GroupBean> groupList) { this.groupList = groupList; }
    public List<GroupBean> getSharedGroupList() { return sharedGroupList; }
    public void setSharedGroupList(List<GroupBean> sharedGroupList) { this.sharedGroupList = sharedGroupList; }
}
