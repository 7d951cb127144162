// Stand-in for the call module's helpers in the device-cloud SDK (its core is not part of this
// app): the signed-in user's uid, this phone's id, the partner identity (the SDK's app key) and
// the clock.
package com.calverex.smart.call.module.api.util;

import android.provider.Settings;

import com.calverex.smart.android.network.ThingSmartNetWork;
import com.calverex.smart.android.user.bean.User;
import com.calverex.smart.home.sdk.ThingHomeSdk;
import com.calverex.smart.sdk.ThingBaseSdk;

public final class ThingCallModuleUtil {
    private ThingCallModuleUtil() {}

    public static String getUid() {
        User user = ThingHomeSdk.getUserInstance().getUser();
        return user == null || user.getUid() == null ? "" : user.getUid();
    }

    public static String getAppDeviceId() {
        String id = Settings.Secure.getString(ThingBaseSdk.getApplication().getContentResolver(), Settings.Secure.ANDROID_ID);
        return id == null ? "" : id;
    }

    public static String getPartnerIdentity() {
        return ThingSmartNetWork.getAppKey();
    }

    public static long currentTimeMillis() {
        return System.currentTimeMillis();
    }

    /** In seconds. */
    public static long currentTime() {
        return currentTimeMillis() / 1000;
    }
}
