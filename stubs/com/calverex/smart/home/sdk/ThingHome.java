// Stand-in for the device-cloud SDK's one-home service, over the signed-in user's homes kept in memory.
package com.calverex.smart.home.sdk;

import com.calverex.smart.home.sdk.bean.DeviceAndGroupInHomeBean;
import com.calverex.smart.home.sdk.bean.HomeBean;
import com.calverex.smart.home.sdk.bean.RoomBean;
import com.calverex.smart.home.sdk.callback.IThingHomeResultCallback;
import com.calverex.smart.sdk.api.IResultCallback;
import com.calverex.smart.sdk.bean.DeviceBean;
import java.util.ArrayList;
import java.util.List;

public class ThingHome {
    private final long homeId;

    ThingHome(long homeId) { this.homeId = homeId; }

    static void setRooms(HomeBean home, List<String> names) {
        if (names == null) return;
        List<RoomBean> rooms = new ArrayList<>();
        for (String name : names) {
            RoomBean room = new RoomBean();
            room.setRoomId(ThingHomeSdk.nextId());
            room.setName(name);
            room.setDisplayOrder(rooms.size());
            rooms.add(room);
        }
        home.setRooms(rooms);
    }

    private HomeBean find(ThingHomeSdk.ErrorSink onError) {
        if (!ThingHomeSdk.signedIn(onError)) return null;
        HomeBean home = ThingHomeSdk.home(homeId);
        if (home == null) ThingHomeSdk.post(() -> onError.onError("HOME_NOT_EXIST", "no home " + homeId));
        return home;
    }

    public void getHomeDetail(IThingHomeResultCallback callback) {
        HomeBean home = find(callback::onError);
        if (home == null) return;
        // The home as the user who asked sees it (the answer of a request already sent, after a switch of account too).
        HomeBean view = ThingHomeSdk.view(home);
        ThingHomeSdk.post(() -> callback.onSuccess(view));
    }

    public void updateHome(String name, double lon, double lat, String geoName, List<String> rooms, boolean overWriteRoom, IResultCallback callback) {
        HomeBean home = find(callback::onError);
        if (home == null) return;
        home.setName(name);
        home.setLon(lon);
        home.setLat(lat);
        home.setGeoName(geoName);
        if (overWriteRoom) setRooms(home, rooms);
        ThingHomeSdk.post(callback::onSuccess);
    }

    /** Puts the home's devices in the order of the list; devices not named keep their place after them. */
    public void sortDevInHome(String homeId, List<DeviceAndGroupInHomeBean> order, IResultCallback callback) {
        HomeBean home = find(callback::onError);
        if (home == null) return;
        List<DeviceBean> sorted = new ArrayList<>();
        List<DeviceBean> rest = new ArrayList<>(home.getDeviceList());
        for (DeviceAndGroupInHomeBean bean : order) {
            for (DeviceBean device : rest) {
                if (device.getDevId() != null && device.getDevId().equals(bean.getBizId())) {
                    sorted.add(device);
                    rest.remove(device);
                    break;
                }
            }
        }
        sorted.addAll(rest);
        home.setDeviceList(sorted);
        ThingHomeSdk.post(callback::onSuccess);
    }

    public void dismissHome(IResultCallback callback) {
        if (find(callback::onError) == null) return;
        ThingHomeSdk.homes.remove(homeId);
        ThingHomeSdk.members.remove(homeId);
        ThingHomeSdk.shares.removeIf(s -> s.getHomeId() == homeId);
        ThingHomeSdk.post(callback::onSuccess);
    }
}
