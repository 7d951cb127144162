/*
 * Turns URLs and UrlBuilders into navigation. execute(Context, String, Bundle, int) sends http,
 * https and file URLs to an H5Service. For other schemes accepted by isSchemeSupport it builds a
 * UrlBuilder whose target is the URI host and whose params merge the query parameters with the
 * caller's Bundle. execute(UrlBuilder) then applies an optional RedirectService and the route
 * interceptor, and go delivers the result to the ModuleApp registered for the target, or to
 * PageRouteDispatcher when the target is a page class. sendEvent fans a named event out to
 * subscribed module apps, choosing the thread from each subscription.
 */
package com.calverex.smart.framework.router;

import android.content.Context;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import androidx.annotation.Nullable;

import com.calverex.smart.api.MicroContext;
import com.calverex.smart.api.logger.LogUtil;
import com.calverex.smart.api.module.ModuleApp;
import com.calverex.smart.api.router.UrlBuilder;
import com.calverex.smart.api.service.H5Service;
import com.calverex.smart.api.service.MicroServiceManager;
import com.calverex.smart.api.service.RedirectService;
import com.calverex.smart.api.service.RouteEventListener;
import com.calverex.smart.api.service.SchemeService;
import com.calverex.smart.framework.app.ModuleAppManager;
import com.calverex.smart.framework.config.EventModule;
import com.calverex.smart.framework.pipeline.SmartExecutor;

import java.util.List;
import java.util.Set;

/**
 * thingSmart scheme 协议解析
 */
public class SchemeServiceImpl extends SchemeService {

    private static final String TAG = "SchemeServiceImpl";
    /**
     * 当前appScheme
     */
    private String appScheme = "thingSmart";

    /**
     * 支持的thingSmart scheme, 系统自带的
     */
    private static final String SUPPORT_SCHEME = "thingSmart";

    /**
     * HTTP 类型
     */
    private static final String URL_HTTP = "http";
    /**
     * HTTPS 类型
     */
    private static final String URL_HTTPS = "https";
    /**
     * 本地文件类型
     */
    private static final String URL_FILES = "file";


    /**
     * Only one listener is kept, and registering another replaces it. Every failure report checks
     * for null, so nothing is reported until a listener is set.
     */
    private RouteEventListener routeEventListener;


    /**
     * The handler is bound to the main looper, so anything sendEvent posts through it runs on the
     * UI thread.
     */
    private Handler handler;

    @Override
    public void setScheme(String appScheme) {
        this.appScheme = appScheme;
    }

    @Override
    public String getAppScheme() {
        return appScheme;
    }

    @Override
    public void registerRouteEventListener(RouteEventListener listener) {
        this.routeEventListener = listener;
    }


    public SchemeServiceImpl() {
        handler = new Handler(Looper.getMainLooper());
    }

    /**
     * A null builder means an interceptor stopped the route. A target owned by a module app takes
     * priority over a page class with the same target.
     */
    private void go(UrlBuilder urlBuilder) {
        if (urlBuilder == null) {
            LogUtil.d(TAG, "route blocked by interceptor");
            return;
        }
        LogUtil.d(TAG, "urlBuilder redirect after ===: " + urlBuilder.target);
        ModuleApp moduleApp = ModuleAppManager.getInstance().getModuleAppByTarget(urlBuilder.target);
        if (moduleApp == null) {
            //be activity or fragment ?
            if (PageRouteDispatcher.getInstance().resolvePath(urlBuilder.target) != null) {
                PageRouteDispatcher.getInstance().jump2Target(urlBuilder);
            } else {
                LogUtil.e(TAG, "Invalid target, no app found: " + urlBuilder.target);
                if (routeEventListener != null) {
                    routeEventListener.onFaild(3, urlBuilder);
                }
            }
            return;
        }
        LogUtil.d(TAG, "go: " + urlBuilder.target);
        // The requestCode is passed through unchanged, so the module app decides how to handle -1.
        moduleApp.route(urlBuilder.context, urlBuilder.target, urlBuilder.params, urlBuilder.requestCode);
    }

    @Override
    public void execute(UrlBuilder urlBuilder) {

        if (urlBuilder == null || urlBuilder.target == null) {
            if (routeEventListener != null) {
                routeEventListener.onFaild(1, urlBuilder);
            }
            LogUtil.e(TAG, "invalid urlBuilder app is null");
            return;
        }

        RedirectService redirectService = (RedirectService) MicroServiceManager.getInstance().findServiceByInterface(RedirectService.class.getName());
        if (redirectService != null) {
            LogUtil.d(TAG, "urlBuilder redirect before: " + urlBuilder.target);
            // Nothing is routed unless the redirect service calls onContinue; an interceptor call
            // only logs.
            redirectService.redirectUrl(urlBuilder, new RedirectService.InterceptorCallback() {
                @Override
                public void interceptor(@Nullable String s) {
                    LogUtil.d(TAG, "interceptor: " + s);

                }

                @Override
                public void onContinue(UrlBuilder builder) {
                    go(RouterInterceptorManager.getInstance().routeByInterceptor(urlBuilder));
                }
            });
        } else {
            //使用路由拦截器
            go(RouterInterceptorManager.getInstance().routeByInterceptor(urlBuilder));
        }
    }

    @Override
    public String getModuleClassByTarget(String target) {
        return ModuleAppManager.getInstance().getModuleClassByTarget(target);
    }

    @Override
    public boolean isSchemeSupport(String scheme) {
        if (TextUtils.isEmpty(scheme)) {
            return false;
        }
        // All three checks ignore case, so a scheme written in any case is accepted if it matches
        // the built-in scheme, the current app scheme or the legacy table.
        return SUPPORT_SCHEME.equalsIgnoreCase(scheme)
                || scheme.equalsIgnoreCase(appScheme) || isOldSchemeSupport(scheme);
    }

    /**
     * 旧版本scheme判断
     * @param scheme
     * @return
     */
    private boolean isOldSchemeSupport(String scheme){
        // The legacy check looks only at 9-character schemes, comparing the lowercased scheme
        // character by character against a fixed code table.
        if (scheme.length()!=9){
            return false;
        }
        int[] arr = {116,117,121,97,115,109,97,114,116};
        String sign = scheme.toLowerCase();
        for(int i=0;i<9;i++){
            char b = sign.charAt(i);
            System.out.println((int)b);
            if (b!=arr[i]){
                return false;
            }
        }
        return true;
    }

    @Override
    public void execute(Context context, String url, Bundle params, int requestCode) {
        // An empty URL is reported with an empty target, and the raw url is kept for the listener.
        if (TextUtils.isEmpty(url)) {
            if (routeEventListener != null) {
                routeEventListener.onFaild(1, new UrlBuilder(context, "", url, requestCode, params));
            }
            LogUtil.e(TAG, "invalid url: " + url);
            return;
        }

        Uri uri = Uri.parse(url);
        String urlScheme = uri.getScheme();
        //reparse if web url
        if (URL_HTTP.equals(urlScheme) || URL_HTTPS.equals(urlScheme)||URL_FILES.equals(urlScheme)) {
            LogUtil.d(TAG, "go web url");
            H5Service h5Service = (H5Service) MicroContext.getServiceManager().findServiceByInterface(H5Service.class.getName());
            if (h5Service != null) {
                h5Service.execute(context, url, params);
            } else {
                if (routeEventListener != null) {
                    routeEventListener.onFaild(2, new UrlBuilder(context, "", url, requestCode, params));
                }
                LogUtil.e(TAG, "no H5Service found");
            }
        } else {
            if (!isSchemeSupport(urlScheme)) {
                LogUtil.w(TAG, "Invalid scheme: " + url);
                if (routeEventListener != null) {
                    routeEventListener.onFaild(1, new UrlBuilder(context, "", url, requestCode, params));
                }
                return;
            }

            String host = uri.getHost();
            // The host becomes the route target; for example, a supported URL with host home and
            // query ?id=5 routes to target home.
            if (TextUtils.isEmpty(host)) {
                if (routeEventListener != null) {
                    routeEventListener.onFaild(1, new UrlBuilder(context, "", url, requestCode, params));
                }
                LogUtil.e(TAG, "TODO  invalid url, no target set: " + url);
                return;
            }
            // Query values are stored as strings; for a repeated name, getQueryParameter returns
            // the first value.
            Set<String> names = uri.getQueryParameterNames();
            Bundle newParams = new Bundle();
            if (names != null && !names.isEmpty()) {
                for (String name : names) {
                    newParams.putString(name, uri.getQueryParameter(name));
                }
            }

            // The caller's params are merged last, so a key in both wins with the caller's value:
            // a query id=5 and a Bundle id=7 leave id=7.
            if (params != null) {
                newParams.putAll(params);
            }

            UrlBuilder urlBuilder = new UrlBuilder(context, host, url);
            urlBuilder.putExtras(newParams);
            urlBuilder.setRequestCode(requestCode);
            // This goes through the same redirect and interceptor path as a direct UrlBuilder
            // call.
            execute(urlBuilder);
        }
    }

    @Override
    public void sendEvent(String name, Bundle bundle) {
        ModuleAppManager moduleAddonManager = ModuleAppManager.getInstance();
        // A null list returns early, and an empty list simply runs no module.
        List<EventModule> invokeEvents = moduleAddonManager.getEventApps(name);
        if (invokeEvents == null) {
            return;
        }
        long startTime = System.currentTimeMillis();
        for (EventModule eventModule : invokeEvents) {
            final ModuleApp moduleApp = moduleAddonManager.getModuleAppByClass(eventModule.name);
            if (moduleApp == null) {
                LogUtil.e(TAG, "no app found: " + eventModule.name);
                continue;
            }
            // From the main thread, thread-flagged modules go to SmartExecutor tagged with the
            // module name, and the others run inline. From a background thread, thread-flagged
            // modules run inline and the others are posted to the main handler.
            if (Looper.myLooper() == Looper.getMainLooper()) {
                if (eventModule.thread) {
                    SmartExecutor.getInstance().postTask(new SmartExecutor.TaggedRunnable(eventModule.name) {
                        @Override
                        public void run() {
                            moduleApp.invokeEvent(name, bundle);
                        }
                    });
                } else {
                    moduleApp.invokeEvent(name, bundle);
                }
            } else {
                // 非主线程
                if (eventModule.thread) {
                    moduleApp.invokeEvent(name, bundle);
                } else {
                    handler.post(new Runnable() {
                        @Override
                        public void run() {
                            moduleApp.invokeEvent(name, bundle);
                        }
                    });
                }
            }
        }
        // The measured time covers only inline invocations and task posting, not the work that was
        // posted.
        long endTime = System.currentTimeMillis();
        LogUtil.d(TAG, "invoke event " + name + "take: " + (endTime - startTime));
    }

}
