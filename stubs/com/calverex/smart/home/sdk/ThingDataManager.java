// Stand-in for the device-cloud SDK's local cache of homes and devices, read from memory.
package com.calverex.smart.home.sdk;

import com.calverex.smart.home.sdk.bean.HomeBean;
import com.calverex.smart.sdk.bean.DeviceBean;
import com.calverex.smart.sdk.bean.GroupBean;
import java.util.ArrayList;
import java.util.List;

public class ThingDataManager {
    public HomeBean getHomeBean(long homeId) { return ThingHomeSdk.homes.get(homeId); }

    public List<DeviceBean> getHomeDeviceList(long homeId) {
        HomeBean home = getHomeBean(homeId);
        return home == null ? new ArrayList<>() : new ArrayList<>(home.getDeviceList());
    }

    public List<DeviceBean> getHomeShareDeviceList(long homeId) {
        HomeBean home = getHomeBean(homeId);
        return home == null ? new ArrayList<>() : new ArrayList<>(home.getSharedDeviceList());
    }

    /** Drops the device from every home that lists it; false when no home did. */
    public boolean removeDeviceBean(String devId) {
        boolean removed = false;
        for (HomeBean home : ThingHomeSdk.homes.values()) {
            removed |= home.getDeviceList().removeIf(dev -> devId.equals(dev.getDevId()));
            removed |= home.getSharedDeviceList().removeIf(dev -> devId.equals(dev.getDevId()));
        }
        return removed;
    }

    /** The device group of that id in any home, or null. */
    public GroupBean getGroupBean(long groupId) {
        for (HomeBean home : ThingHomeSdk.homes.values()) {
            for (GroupBean group : home.getGroupList()) if (group.getId() == groupId) return group;
            for (GroupBean group : home.getSharedGroupList()) if (group.getId() == groupId) return group;
        }
        return null;
    }

    public DeviceBean getDeviceBean(String devId) {
        for (HomeBean home : ThingHomeSdk.homes.values()) {
            for (DeviceBean dev : home.getDeviceList()) if (dev.getDevId().equals(devId)) return dev;
            for (DeviceBean dev : home.getSharedDeviceList()) if (dev.getDevId().equals(devId)) return dev;
        }
        return null;
    }
}
