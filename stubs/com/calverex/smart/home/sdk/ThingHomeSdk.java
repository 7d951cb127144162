// Stand-in for the device-cloud SDK's entry point: keeps the signed-in user, homes, members and shares in memory.
package com.calverex.smart.home.sdk;

import android.os.Handler;
import android.os.Looper;
import com.calverex.smart.android.user.bean.User;
import com.calverex.smart.home.sdk.bean.HomeBean;
import com.calverex.smart.home.sdk.bean.MemberBean;
import com.calverex.smart.home.sdk.bean.SharedUserInfoBean;
import com.calverex.smart.sdk.api.INeedLoginListener;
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
    static long lastId;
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
