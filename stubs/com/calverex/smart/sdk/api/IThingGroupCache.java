// Stand-in for a class of the device-cloud SDK (its core is not part of this app): the device
// groups of the homes kept in memory (ThingHomeSdk) and their member devices.
package com.calverex.smart.sdk.api;

import com.calverex.smart.home.sdk.ThingHomeSdk;
import com.calverex.smart.sdk.bean.DeviceBean;
import com.calverex.smart.sdk.bean.GroupBean;
import java.util.ArrayList;
import java.util.List;

public class IThingGroupCache {
    /** The group of that id in any home, or null. */
    public GroupBean getGroupBean(long groupId) {
        return ThingHomeSdk.getDataInstance().getGroupBean(groupId);
    }

    /** The member devices of the group that are known, or null when there is no such group. */
    public List<DeviceBean> getDeviceBeanList(long groupId) {
        GroupBean group = getGroupBean(groupId);
        if (group == null) return null;
        List<DeviceBean> devices = new ArrayList<>();
        for (String devId : group.getDevIds()) {
            DeviceBean device = ThingHomeSdk.getDataInstance().getDeviceBean(devId);
            if (device != null) devices.add(device);
        }
        return devices;
    }
}
