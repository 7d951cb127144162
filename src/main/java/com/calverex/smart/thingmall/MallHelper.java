/*
 * Keeps the mall entrance switches and links in one shared enum instance and caches them in
 * preferences across launches. init loads the cached values in the main process and starts a
 * refresh. requestMallInfo queries the server with the logged-in user's phone code and, on a
 * non-null reply, overwrites each field together with its preference. MallFragment and
 * MallTabGetter read the public fields directly, so the fields hold the last known values until a
 * refresh or clear changes them.
 */
package com.calverex.smart.thingmall;

import android.annotation.SuppressLint;
import android.content.Context;

import com.calverex.smart.android.base.utils.PreferencesUtil;
import com.calverex.smart.android.network.Business;
import com.calverex.smart.android.network.http.BusinessResponse;
import com.calverex.smart.api.start.LauncherApplicationAgent;
import com.calverex.smart.home.sdk.ThingHomeSdk;
import com.calverex.smart.thingmall.api.IRequestMallEntranceCallback;
import com.calverex.smart.thingmall.bean.MallInfo;

@SuppressLint({})
enum MallHelper {
    instance;

    // Each preference key pairs with one public field below; requestMallInfo writes the key and
    // init reads it.
    private final static String SHOW_MALL_ENTRANCE_KEY = "show_mall_entrance";
    private final static String HOME_TAB_MALL_ENTRANCE_URL = "home_tab_mall_entrance_url";
    private final static String PERSONAL_MALL_ENTRANCE_URL = "personal_mall_entrance_url";
    private final static String SHOW_PERSONAL_MALL_ENTRANCE_KEY = "show_personal_mall_entrance";
    private final static String HOME_TAB_APPLET_MALL_ENTRANCE_LINK = "home_tab_applet_mall_entrance_link";
    private final static String PERSONAL_APPLET_MALL_ENTRANCE_LINK = "personal_applet_mall_entrance_link";

    public boolean isHomeTabShowMall = false;
    public boolean isUserCenterShowMall = false;
    public String homeTabMallUrl = "";
    public String userCenterMallUrl = "";
    public String appHomeMallAppletLink = "";
    public String appPersonMallAppletLink = "";

    @SuppressLint({})
    public MallBusiness mallBusiness = new MallBusiness();

    // Resets only the in-memory values; the preference entries stay, so a later init reloads them.
    public void clear() {
        isHomeTabShowMall = false;
        isUserCenterShowMall = false;
        homeTabMallUrl = "";
        userCenterMallUrl = "";
        appHomeMallAppletLink = "";
        appPersonMallAppletLink = "";
    }

    public void init(Context context) {
        // Outside the main process every field keeps its default value and no request is sent.
        if (LauncherApplicationAgent.getInstance().isMainProcess()) {
            isHomeTabShowMall = PreferencesUtil.getBoolean(SHOW_MALL_ENTRANCE_KEY, false);
            isUserCenterShowMall = PreferencesUtil.getBoolean(SHOW_PERSONAL_MALL_ENTRANCE_KEY, false);
            homeTabMallUrl = PreferencesUtil.getString(HOME_TAB_MALL_ENTRANCE_URL, "");
            userCenterMallUrl = PreferencesUtil.getString(PERSONAL_MALL_ENTRANCE_URL, "");
            appHomeMallAppletLink = PreferencesUtil.getString(HOME_TAB_APPLET_MALL_ENTRANCE_LINK, "");
            appPersonMallAppletLink = PreferencesUtil.getString(PERSONAL_APPLET_MALL_ENTRANCE_LINK, "");
            // A null listener makes this a background refresh whose result shows up only in the
            // fields.
            requestMallInfo(null);
        }
    }

    public void requestMallInfo(IRequestMallEntranceCallback resultListener) {
        // Without a logged-in user the method returns at once and the listener is never called.
        if (!ThingHomeSdk.getUserInstance().isLogin() || ThingHomeSdk.getUserInstance().getUser() == null) {
            return;
        }
        // The user's phone code is sent as the site.
        String phoneCode = ThingHomeSdk.getUserInstance().getUser().getPhoneCode();
        mallBusiness.queryPersonalMallInfo(phoneCode, new Business.ResultListener<MallInfo>() {
            @Override
            public void onFailure(BusinessResponse businessResponse, MallInfo mallInfo, String apiName) {
                if (resultListener != null) {
                    // A failure passes the server's error code and message through unchanged and
                    // touches no field.
                    resultListener.onError(businessResponse.errorCode, businessResponse.errorMsg);
                }
            }

            @Override
            public void onSuccess(BusinessResponse businessResponse, MallInfo mallInfo, String apiName) {
                // A successful call with no body reports false and leaves every field and
                // preference unchanged.
                if (mallInfo == null) {
                    if (resultListener != null) {
                        resultListener.onSuccess(false);
                    }
                    return;
                }
                // Each field is set first and then persisted, so memory and preferences match
                // after this block.
                MallHelper.this.isHomeTabShowMall = mallInfo.isAppHomeMallSwitch();
                PreferencesUtil.set(SHOW_MALL_ENTRANCE_KEY, isHomeTabShowMall);
                MallHelper.this.isUserCenterShowMall = mallInfo.isAppPersonMallSwitch();
                PreferencesUtil.set(SHOW_PERSONAL_MALL_ENTRANCE_KEY, isUserCenterShowMall);
                MallHelper.this.homeTabMallUrl = mallInfo.getAppHomeMallLink();
                PreferencesUtil.set(HOME_TAB_MALL_ENTRANCE_URL, homeTabMallUrl);
                MallHelper.this.userCenterMallUrl = mallInfo.getAppPersonMallLink();
                PreferencesUtil.set(PERSONAL_MALL_ENTRANCE_URL, userCenterMallUrl);
                MallHelper.this.appHomeMallAppletLink = mallInfo.getAppHomeMallAppletLink();
                PreferencesUtil.set(HOME_TAB_APPLET_MALL_ENTRANCE_LINK, appHomeMallAppletLink);
                MallHelper.this.appPersonMallAppletLink = mallInfo.getAppPersonMallAppletLink();
                PreferencesUtil.set(PERSONAL_APPLET_MALL_ENTRANCE_LINK, appPersonMallAppletLink);
                // Success is reported only after the fields above hold the new values.
                if (resultListener != null) {
                    resultListener.onSuccess(true);
                }
            }
        });
    }
}
