// Stand-in for the device-cloud SDK's entry point: keeps the signed-in user, homes, members and shares in memory.
// Each account sees the homes it is a member of (the creator is the first member; a member added by account is the
// account that signs in with that uid or username) and, in each of them, the devices other accounts shared with it.
package com.calverex.smart.home.sdk;

import android.os.Handler;
import android.os.Looper;
import com.calverex.smart.android.user.bean.User;
import com.calverex.smart.home.sdk.bean.HomeBean;
import com.calverex.smart.home.sdk.bean.MemberBean;
import com.calverex.smart.home.sdk.bean.SharedUserInfoBean;
import com.calverex.smart.sdk.api.INeedLoginListener;
import com.calverex.smart.sdk.bean.DeviceBean;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public final class ThingHomeSdk {
    static final Map<String, String> passwords = new LinkedHashMap<>();
    static final Map<Long, HomeBean> homes = new LinkedHashMap<>();
    static final Map<Long, List<MemberBean>> members = new LinkedHashMap<>();
    static final List<SharedUserInfoBean> shares = new ArrayList<>();
    static User user;
    /** Ids start where the device cloud's do (eight digits), apart from the XM cloud's small home ids that the home list holds beside them. */
    static long lastId = 10_000_000L;
    static INeedLoginListener needLoginListener;
    private static final Handler MAIN = new Handler(Looper.getMainLooper());

    private ThingHomeSdk() {}

    static synchronized long nextId() { return ++lastId; }

    /** Runs a callback on the main thread, as the callers expect. */
    static void post(Runnable r) { MAIN.post(r); }

    /** True when signed in; else the need-login listener hears of it and the caller's error runs. */
    static boolean signedIn(ErrorSink onError) {
        if (user != null) return true;
        post(() -> {
            if (needLoginListener != null) needLoginListener.onNeedLogin(null);
            onError.onError("USER_SESSION_LOSS", "not signed in");
        });
        return false;
    }

    /** True when the uid, or the account a member or share was made for, is the signed-in user's. */
    static boolean isUser(String uid, String account) {
        if (user == null) return false;
        if (uid != null && uid.equals(user.getUid())) return true;
        return account != null && (account.equals(user.getUid()) || account.equals(user.getUsername()));
    }

    /** The signed-in user's member record in the home, or null. */
    static MemberBean memberOf(long homeId) {
        List<MemberBean> list = members.get(homeId);
        if (list != null) for (MemberBean m : list) if (isUser(m.getUid(), m.getAccount())) return m;
        return null;
    }

    /** The home, when the signed-in user is a member of it; else null. */
    static HomeBean home(long homeId) { return memberOf(homeId) == null ? null : homes.get(homeId); }

    /** The signed-in user's homes. */
    static List<HomeBean> userHomes() {
        List<HomeBean> list = new ArrayList<>();
        for (HomeBean home : homes.values()) if (memberOf(home.getHomeId()) != null) list.add(home);
        return list;
    }

    /** The devices other accounts shared with the signed-in user, from the homes the shares were made in. */
    static List<DeviceBean> received() {
        List<DeviceBean> list = new ArrayList<>();
        for (SharedUserInfoBean share : shares) {
            HomeBean home = homes.get(share.getHomeId());
            if (home == null || !isUser(null, share.getUserName())) continue;
            for (DeviceBean dev : home.getDeviceList()) if (share.getDevIds().contains(dev.getDevId())) list.add(dev);
        }
        return list;
    }

    /**
     * The home as the signed-in user sees it: their role and status in it and the devices shared with them; its own
     * device, room and group lists are the home's, so changes to them stay in the home.
     */
    static HomeBean view(HomeBean home) {
        if (home == null) return null;
        MemberBean member = memberOf(home.getHomeId());
        HomeBean view = new HomeBean();
        view.setHomeId(home.getHomeId());
        view.setName(home.getName());
        view.setGeoName(home.getGeoName());
        view.setLon(home.getLon());
        view.setLat(home.getLat());
        view.setAdmin(member.isAdmin());
        view.setRole(member.getRole());
        view.setHomeStatus(member.getMemberStatus());
        view.setInviteName(home.getInviteName());
        view.setRooms(home.getRooms());
        view.setDeviceList(home.getDeviceList());
        view.setGroupList(home.getGroupList());
        view.setSharedDeviceList(received());
        return view;
    }

    interface ErrorSink { void onError(String code, String error); }

    public static ThingUserManager getUserInstance() { return new ThingUserManager(); }
    public static ThingHomeManager getHomeManagerInstance() { return new ThingHomeManager(); }
    public static ThingHome newHomeInstance(long homeId) { return new ThingHome(homeId); }
    public static ThingMemberManager getMemberInstance() { return new ThingMemberManager(); }
    public static ThingDataManager getDataInstance() { return new ThingDataManager(); }
    public static com.calverex.smart.sdk.api.IThingDevice newDeviceInstance(String devId) { return new com.calverex.smart.sdk.api.IThingDevice(devId); }
    public static ThingShareManager getDeviceShareInstance() { return new ThingShareManager(); }
    public static ThingMessageManager getMessageInstance() { return new ThingMessageManager(); }
    public static ThingPushManager getPushInstance() { return new ThingPushManager(); }
    public static ThingActivator getActivatorInstance() { return new ThingActivator(); }
    public static ThingActivator getActivator() { return new ThingActivator(); }
    public static ThingBleOperator getBleOperator() { return new ThingBleOperator(); }
    public static com.calverex.smart.sdk.api.IThingOTAService newOTAServiceInstance(String devId) { return new com.calverex.smart.sdk.api.IThingOTAService(devId); }
    public static com.calverex.smart.sdk.api.wifibackup.api.IThingWifiBackup getWifiBackupManager(String devId) { return new com.calverex.smart.sdk.api.wifibackup.api.IThingWifiBackup(); }
    public static void setOnNeedLoginListener(INeedLoginListener listener) { needLoginListener = listener; }
}
