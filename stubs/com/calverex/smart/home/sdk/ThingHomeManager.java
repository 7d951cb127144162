// Stand-in for the device-cloud SDK's home list service: homes are kept in memory; each account lists its own.
package com.calverex.smart.home.sdk;

import com.calverex.smart.home.sdk.bean.HomeBean;
import com.calverex.smart.home.sdk.bean.MemberBean;
import com.calverex.smart.home.sdk.bean.RoomBean;
import com.calverex.smart.home.sdk.callback.IThingGetHomeListCallback;
import com.calverex.smart.home.sdk.callback.IThingHomeResultCallback;
import java.util.ArrayList;
import java.util.List;

public class ThingHomeManager {
    static HomeBean addHome(String name, double lon, double lat, String geoName, List<String> rooms) {
        HomeBean home = new HomeBean();
        home.setHomeId(ThingHomeSdk.nextId());
        home.setName(name);
        home.setLon(lon);
        home.setLat(lat);
        home.setGeoName(geoName);
        home.setAdmin(true);
        home.setRole(2);
        home.setHomeStatus(2);
        ThingHome.setRooms(home, rooms);
        ThingHomeSdk.homes.put(home.getHomeId(), home);
        MemberBean owner = new MemberBean();
        owner.setMemberId(ThingHomeSdk.nextId());
        owner.setHomeId(home.getHomeId());
        owner.setUid(ThingHomeSdk.user.getUid());
        owner.setAccount(ThingHomeSdk.user.getUsername());
        owner.setNickName(ThingHomeSdk.user.getNickName());
        owner.setAdmin(true);
        owner.setRole(2);
        owner.setMemberStatus(2);
        List<MemberBean> list = new ArrayList<>();
        list.add(owner);
        ThingHomeSdk.members.put(home.getHomeId(), list);
        return home;
    }

    public void createHome(String name, double lon, double lat, String geoName, List<String> rooms, IThingHomeResultCallback callback) {
        if (!ThingHomeSdk.signedIn(callback::onError)) return;
        HomeBean home = ThingHomeSdk.view(addHome(name, lon, lat, geoName, rooms));
        ThingHomeSdk.post(() -> callback.onSuccess(home));
    }

    public void queryHomeList(IThingGetHomeListCallback callback) {
        if (!ThingHomeSdk.signedIn(callback::onError)) return;
        List<HomeBean> list = new ArrayList<>();
        for (HomeBean home : ThingHomeSdk.userHomes()) list.add(ThingHomeSdk.view(home));
        ThingHomeSdk.post(() -> callback.onSuccess(list));
    }
}
