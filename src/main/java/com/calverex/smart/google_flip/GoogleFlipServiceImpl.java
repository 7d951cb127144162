/*
 * Decides whether the app was entered through the flip flow before the user logged in, and asks
 * the server whether linking is supported. checkIsFromGoogleButNotLogin reads one app-wide
 * preference flag through getIsFromGoogleButNotLogin. When the flag is set, it starts
 * GoogleFlipAuthActivity and returns true. isSupportBindGoogleFlip sends one request through
 * GoogleFlipBusiness and passes the asynchronous success or failure to the caller's listener. The
 * class keeps no state of its own; the preference flag is the only shared value it reads.
 */
package com.calverex.smart.google_flip;

import android.app.Activity;
import android.app.ActivityManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;

import com.calverex.smart.android.common.utils.L;
import com.calverex.smart.android.network.Business;
import com.calverex.smart.android.network.http.BusinessResponse;
import com.calverex.smart.google_flip.model.GoogleFlipBusiness;
import com.calverex.smart.google_flip.view.GoogleFlipAuthActivity;
import com.calverex.smart.social.auth.manager.api.bean.GoogleDpLinkBean;
import com.calverex.smart.social.auth.manager.api.google.GoogleFlipService;
import com.calverex.smart.social.auth.manager.api.google.IThingGoogleFlipBind;
import com.calverex.smart.social.auth.manager.api.google.IThingGoogleFlipDpLink;
import com.calverex.smart.thingmodule_annotation.ThingService;
import com.calverex.stencil.utils.ActivityUtils;
import com.calverex.stencil.utils.PreferencesGlobalUtil;

import java.util.Iterator;
import java.util.List;

import helpers.RequestLogUtil;
import MessageFormatter.LogMessageBuilder;

/**
 * The annotation registers this class under the GoogleFlipService interface name string, so
 * lookups by that name resolve to this implementation.
 */
@ThingService("com.calverex.smart.social.auth.manager.api.google.GoogleFlipService")
public class GoogleFlipServiceImpl extends GoogleFlipService{

    private static final String TAG = "GoogleFlipServiceImpl";

    @Override
    public void checkGoogleFlipStatus(Activity context, IThingGoogleFlipBind thingGoogleFlipBind) {
        // Only logs a warning; thingGoogleFlipBind is never called, so a caller waiting on that
        // listener receives no callback.
        L.w(TAG,"checkGoogleFlipStatus is no-op!!! because no one use it");
    }

    /**
     * 判断当前是否是从谷歌登录
     */
    @Override
    public boolean checkIsFromGoogleButNotLogin(Activity context) {
        if (getIsFromGoogleButNotLogin()) {
            //从谷歌登录需要跳转到 验证页面
            Intent intent = new Intent(context, GoogleFlipAuthActivity.class);
            // The started activity always receives the boolean extra fromLogin set to true on this
            // path.
            intent.putExtra("fromLogin", true);
            // With FLAG_ACTIVITY_CLEAR_TOP, if GoogleFlipAuthActivity already sits in the task,
            // the activities above it are closed and it is reused rather than stacked again.
            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            ActivityUtils.startActivity(context, intent, 0, true);
            isLaunchedActivity(context, GoogleFlipAuthActivity.class);
            // True tells the caller the auth page was started; false at the end means nothing was
            // launched.
            return true;
        }

        return false;
    }

    // Checks whether the given activity is the base activity of one of the running tasks.
    public boolean isLaunchedActivity(Context context, Class<?> activity) {
        Intent intent = new Intent(context, activity);
        // resolveActivity returns null when the package manager cannot resolve the component; the
        // task scan is then skipped and false is logged and returned.
        ComponentName topActivity = intent.resolveActivity(context.getPackageManager());
        boolean isActivityTop = false;

        if (topActivity != null) {
            ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
            // At most 10 tasks are inspected, and on recent Android versions getRunningTasks
            // reports only the caller's own tasks.
            List taskList = am.getRunningTasks(10);
            Iterator iterator = taskList.iterator();
            while (iterator.hasNext()) {
                ActivityManager.RunningTaskInfo runingTask = (ActivityManager.RunningTaskInfo) iterator.next();
                // The match is on each task's root (baseActivity), so an activity running above
                // another root is not found; the loop stops at the first match.
                if (runingTask.baseActivity.equals(topActivity)) {
                    isActivityTop = true;
                    break;
                }
            }
        }

        String title = "isLaunchedActivity：";
        RequestLogUtil.logInfoBoolean(title,isActivityTop,TAG);

        return isActivityTop;
    }

    /**
     * 判断当前是否允许关联谷歌
     */
    @Override
    public void isSupportBindGoogleFlip(IThingGoogleFlipDpLink dpLinkLintener) {
        // A new GoogleFlipBusiness is created per call, and the result arrives later through this
        // listener; a null dpLinkLintener is allowed because both callbacks check for it.
        new GoogleFlipBusiness().getIsSupportBindGoogleFlip(new Business.ResultListener<GoogleDpLinkBean>() {

            @Override
            public void onFailure(BusinessResponse businessResponse, GoogleDpLinkBean googleDpLinkBean, String apiName) {
                L.e("GoogleFlipService", LogMessageBuilder.startMessage("isSupportBindGoogleFlip onFailure : ").append(businessResponse.getErrorCode()).toString());

                if (dpLinkLintener != null) {
                    // The error code and message fields of the response are passed on unchanged
                    // after the log line above.
                    dpLinkLintener.onFailure(businessResponse.errorCode,businessResponse.errorMsg);
                }

            }

            @Override
            public void onSuccess(BusinessResponse businessResponse, GoogleDpLinkBean googleDpLinkBean, String apiName) {
                if (dpLinkLintener != null) {
                    // The bean from the response is handed to the listener as is, with no checks.
                    dpLinkLintener.onSuccess(googleDpLinkBean);
                }

            }
        });

    }

    private boolean getIsFromGoogleButNotLogin() {
        // The only input to checkIsFromGoogleButNotLogin is the boolean stored under this key in
        // the app-wide preferences.
        return PreferencesGlobalUtil.getBoolean("google_flip_is_from_google");
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }
}
