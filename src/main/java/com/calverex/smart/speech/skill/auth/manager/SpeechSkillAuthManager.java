/*
 * Routes requests to open pages of a speech-skill mini app, and passes two cloud list queries and
 * teardown to one SpeechSkillAuthBusiness. Each dealWith* method first checks
 * DynamicUtil.isDemotion(). If it is set, the method records an action event with code 1 and
 * returns false without opening anything. Otherwise it records code 2, builds a URL from MINI_URL
 * plus a page path and returns true. openMiniApp either posts the URL to an already running mini
 * app through SpeechSkillPageRefreshManager or launches it through UrlRouter. The Google bind path
 * instead exits any running instance and always launches a fresh one.
 */
package com.calverex.smart.speech.skill.auth.manager;

import android.app.Activity;
import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;

import androidx.annotation.Nullable;

import com.gzl.smart.gzlminiapp.open.api.AbsMiniAppInterfaceService;
import com.calverex.smart.android.common.utils.L;
import com.calverex.smart.android.network.Business;
import com.calverex.smart.api.MicroContext;
import com.calverex.smart.api.router.UrlRouter;
import com.calverex.smart.speech.skill.auth.manager.bean.AuthPlatFormsBean;
import com.calverex.smart.speech.skill.auth.manager.bean.ThirdPartyInfoBean;
import com.calverex.smart.speech.skill.auth.manager.business.SpeechSkillAuthBusiness;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public class SpeechSkillAuthManager {

    /**
     * One business instance serves both queries and onDestroy, so teardown through onDestroy
     * affects every request made through this manager.
     */
    private final SpeechSkillAuthBusiness business = new SpeechSkillAuthBusiness();

    private static final String TAG = "speech_skill_auth_manager_SpeechSkillAuthManager";
    private static final String SPEECH_SKILL_APP_ID = "YOUR_MINI_APP_ID";
    /**
     * Page paths are appended straight onto this, so MINI_URL + PAGE_BIND is the scheme, the app
     * id and then "/pages/skill-connect/index".
     */
    private static final String MINI_URL = "godzilla://" + SPEECH_SKILL_APP_ID;
    private static final String PAGE_SKILL_LIST = "/pages/platform-skill-list/index";
    private static final String PAGE_BIND = "/pages/skill-connect/index";

    /**
     * Results arrive asynchronously through the listener; this method returns at once.
     */
    public void getAuthManagePlatForms (Business.ResultListener<ArrayList<AuthPlatFormsBean> > resultListener) {
        business.getAuthManagePlatForms(resultListener);
    }

    /**
     * The source value is sent as the "source" post field of the third-party info request.
     */
    public void getThirdPartyInfoBean (int source,
                                        Business.ResultListener<ArrayList<ThirdPartyInfoBean> > resultListener) {
        business.getThirdPartyInfo(source, resultListener);
    }

    public void onDestroy() {
        business.onDestroy();
    }

    /**
     * Returns false when no mini-app service is registered, so openMiniApp falls back to launching
     * through the router instead of posting a refresh.
     */
    private boolean isMiniAppRunning() {
        AbsMiniAppInterfaceService miniAppInterfaceService = (AbsMiniAppInterfaceService) MicroContext.findServiceByInterface(AbsMiniAppInterfaceService.class.getName());
        if (miniAppInterfaceService == null) {
            L.i(TAG, "refreshMiniApp() miniAppInterfaceService is null");
            return false;
        }
        boolean flag = miniAppInterfaceService.isMiniAppRunning(SPEECH_SKILL_APP_ID, null, null);
        return flag;
    }

    /**
     * When the mini app is running, the URL goes into a map under key "url" and is posted as a
     * page refresh, so the open instance is reused rather than launched a second time.
     */
    private void openMiniApp (Context context, String url) {
        L.i(TAG, "openMiniApp() url:" + url);
        boolean flag = isMiniAppRunning();
        L.i(TAG, "flag:" + flag);
        if (flag) {
            Map<String, Object> map = new HashMap<>();
            map.put("url", url);
            SpeechSkillPageRefreshManager.INSTANCE.postPageRefresh(map);
        } else {
            UrlRouter.execute(UrlRouter.makeBuilder(context, "miniApp").putString("url", url));
        }
    }

    /**
     * A null uri still opens the bind page, with skillUrl set to an empty string.
     */
    public boolean dealWithOpenAlexaBindPage(Context activity, @Nullable Uri uri) {
        L.i(TAG, "dealWithOpenAlexaBindPage() uri:" + (uri == null ? "" : uri.toString()));
        if (DynamicUtil.isDemotion()) {
            StatUtils.setActionsEvent(1, "alexa");
            return false;
        } else {
            StatUtils.setActionsEvent(2, "alexa");
        }
        // appendQueryParameter encodes its value, so a full uri such as one with its own "?" and
        // "&" travels intact as the single skillUrl parameter.
        Uri.Builder builder = Uri.parse(MINI_URL + PAGE_BIND)
                .buildUpon()
                .appendQueryParameter("platformCode", "alexa")
                .appendQueryParameter("clientType", "a")
                .appendQueryParameter("skillUrl", uri == null ? "" : uri.toString());

        String url = builder.toString();

        openMiniApp(activity, url);

        return true;
    }

    /**
     * The uri argument is only logged; skillUrl is built from the app_scheme string resource
     * instead. Returns false, without launching, when the mini app is running but the service
     * lookup then yields null.
     */
    public boolean dealWithOpenGoogleBindPage (Activity activity, @Nullable Uri uri) {
        L.i(TAG, "dealWithOpenGoogleBindPage() uri:" + (uri == null ? "" : uri.toString()));
        if (DynamicUtil.isDemotion()) {
            StatUtils.setActionsEvent(1, "google");
            return false;
        } else {
            StatUtils.setActionsEvent(2, "google");
        }
        if (isMiniAppRunning()) {
            // The service is looked up again because isMiniAppRunning returns only a flag, and
            // exitMiniApp needs the service itself.
            AbsMiniAppInterfaceService miniAppInterfaceService = (AbsMiniAppInterfaceService) MicroContext.findServiceByInterface(AbsMiniAppInterfaceService.class.getName());
            if (miniAppInterfaceService == null) {
                L.i(TAG, "refreshMiniApp() miniAppInterfaceService is null");
                return false;
            }
            miniAppInterfaceService.exitMiniApp(activity, SPEECH_SKILL_APP_ID, null);
        }

        Uri.Builder builder = Uri.parse(MINI_URL + PAGE_BIND)
                .buildUpon()
                .appendQueryParameter("platformCode", "google")
                .appendQueryParameter("clientType", "d")
                .appendQueryParameter("skillUrl", "https://" + (activity.getString(R.string.app_scheme) + ".deeplink.example/flip"));

        String url = builder.toString();

        // The router is called directly instead of through openMiniApp, because any running
        // instance was exited above and a refresh post would have no page to reach.
        UrlRouter.execute(UrlRouter.makeBuilder(activity, "miniApp").putString("url", url));

        return true;
    }

    public boolean dealWithOpenSkillListPage (Context activity) {
        L.i(TAG, "dealWithOpenSkillListPage()");
        if (DynamicUtil.isDemotion()) {
            StatUtils.setActionsEvent(1, "list");
            return false;
        } else {
            StatUtils.setActionsEvent(2, "list");
        }
        // The skill list page takes no query parameters; the path is joined as a plain string.
        String url = MINI_URL + PAGE_SKILL_LIST;
        openMiniApp(activity, url);

        return true;
    }

    public boolean dealWithSkillOperate (Context activity, String widgetUrl) {
        L.i(TAG, "dealWithDeAuthorize() widgetUrl:" + widgetUrl);
        // An empty or null widgetUrl is handled like demotion: event code 1 is recorded and false
        // is returned.
        if (DynamicUtil.isDemotion() || TextUtils.isEmpty(widgetUrl)) {
            StatUtils.setActionsEvent(1, "other");
            return false;
        } else {
            StatUtils.setActionsEvent(2, "other");
        }
        // widgetUrl is opened exactly as given, with no MINI_URL prefix or added parameters.
        openMiniApp(activity, widgetUrl);

        return true;
    }
}
