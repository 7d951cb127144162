// Stand-in for the device-cloud SDK's local cache of homes and devices, read from memory: the signed-in user's homes
// and the devices shared with them.
package com.calverex.smart.home.sdk;

import com.calverex.smart.home.sdk.bean.HomeBean;
import com.calverex.smart.home.sdk.bean.SharedUserInfoBean;
import com.calverex.smart.sdk.bean.DeviceBean;
import com.calverex.smart.sdk.bean.GroupBean;
import java.util.ArrayList;
import java.util.List;

public class ThingDataManager {
    public HomeBean getHomeBean(long homeId) { return ThingHomeSdk.view(ThingHomeSdk.home(homeId)); }

    public List<DeviceBean> getHomeDeviceList(long homeId) {
        HomeBean home = ThingHomeSdk.home(homeId);
        return home == null ? new ArrayList<>() : new ArrayList<>(home.getDeviceList());
    }

    public List<DeviceBean> getHomeShareDeviceList(long homeId) {
        return ThingHomeSdk.home(homeId) == null ? new ArrayList<>() : ThingHomeSdk.received();
    }

    /** Drops the device from the user's homes, or a device shared with them from their shares; false when none held it. */
    public boolean removeDeviceBean(String devId) {
        boolean removed = false;
        for (HomeBean home : ThingHomeSdk.userHomes()) {
            removed |= home.getDeviceList().removeIf(dev -> devId.equals(dev.getDevId()));
        }
        for (SharedUserInfoBean s : ThingHomeSdk.shares) {
            if (removed) s.getDevIds().remove(devId);
            else if (ThingHomeSdk.isUser(null, s.getUserName())) removed |= s.getDevIds().remove(devId);
        }
        return removed;
    }

    /** The device group of that id in any of the user's homes, or null. */
    public GroupBean getGroupBean(long groupId) {
        for (HomeBean home : ThingHomeSdk.userHomes()) {
            for (GroupBean group : home.getGroupList()) if (group.getId() == groupId) return group;
            for (GroupBean group : home.getSharedGroupList()) if (group.getId() == groupId) return group;
        }
        return null;
    }

    public DeviceBean getDeviceBean(String devId) {
        for (HomeBean home : ThingHomeSdk.userHomes()) {
            for (DeviceBean dev : home.getDeviceList()) if (dev.getDevId().equals(devId)) return dev;
        }
        for (DeviceBean dev : ThingHomeSdk.received()) if (dev.getDevId().equals(devId)) return dev;
        return null;
    }
}
