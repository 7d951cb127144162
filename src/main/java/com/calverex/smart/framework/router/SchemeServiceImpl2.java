/*
 * Routes URL strings and UrlBuilder requests to module apps, page routes or a web service, and
 * delivers named events to the module apps subscribed to them. The string form of execute sends
 * http, https and file URLs straight to H5Service. For an accepted custom scheme it builds a
 * UrlBuilder whose target is the URI host and whose extras merge query parameters with the
 * caller's Bundle, then hands it to execute(UrlBuilder). That method passes it through an optional
 * RedirectService, then RouterInterceptorManager, and finally go, which picks the destination.
 * Failures are reported with a numeric code to the one RouteEventListener held in a field.
 */
package com.calverex.smart.framework.router;

import util.LogMessageBuilder;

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
import com.calverex.smart.framework.config.EventModuleModel;
import com.calverex.smart.framework.pipeline.SmartExecutor;

import java.util.List;
import java.util.Set;

public class SchemeServiceImpl2 extends SchemeService {

    private static final String TAG = "SchemeServiceImpl";

    /**
     * Starts equal to SUPPORT_SCHEME and is replaced by setScheme; isSchemeSupport accepts either
     * value, ignoring case.
     */
    private String appScheme = "thingSmart";

    private static final String SUPPORT_SCHEME = "thingSmart";

    private static final String URL_HTTP = "http";

    private static final String URL_HTTPS = "https";

    private static final String URL_FILES = "file";

    private RouteEventListener routeEventListener;

    /**
     * Bound to the main looper, so sendEvent can move main-thread handlers off a background
     * caller.
     */
    private Handler handler = new Handler(Looper.getMainLooper());

    /**
     * Destination order: a ModuleApp registered for the target wins; only if none exists is
     * PageRouteDispatcher tried; if neither resolves, the listener gets code 3.
     */
    private void go(UrlBuilder urlBuilder) {
        LogUtil.d(TAG, LogMessageBuilder.start("urlBuilder redirect after ===: ").append(urlBuilder.target).toString());
        ModuleApp app = ModuleAppManager.getInstance().getModuleAppByTarget(urlBuilder.target);
        if (app == null) {
            if (PageRouteDispatcher.getInstance().resolvePath(urlBuilder.target) != null) {
                PageRouteDispatcher.getInstance().jump2Target(urlBuilder);
            } else {
                LogUtil.e(TAG, LogMessageBuilder.start("Invalid target, no app found: ").append(urlBuilder.target).toString());
                if (null != routeEventListener) {
                    routeEventListener.onFaild(3, urlBuilder);
                }
            }
        } else {
            LogUtil.d(TAG, LogMessageBuilder.start("go: ").append(urlBuilder.target).toString());
            // The app receives the context, target, extras and request code carried by the
            // builder.
            app.route(urlBuilder.context, urlBuilder.target, urlBuilder.params, urlBuilder.requestCode);
        }
    }

    /**
     * Any scheme not exactly nine characters fails at once; otherwise the input is lowercased and
     * compared code point by code point with chars, failing on the first mismatch.
     */
    private boolean isOldSchemeSupport(String scheme) {
        int length = 9;
        if (scheme.length() != length) {
            return false;
        }

        int[] chars = {116, 117, 121, 97, 115, 109, 97, 114, 116};
        scheme = scheme.toLowerCase();

        for (int i = 0; i < length; i++) {
            int c = scheme.charAt(i);
            System.out.println(c);
            if (c != chars[i]) {
                return false;
            }
        }
        return true;
    }

    @Override
    public void execute(Context context, String url, Bundle params, int requestCode) {
        // A null or empty url is reported as code 1 with an empty target.
        if (TextUtils.isEmpty(url)) {
            if (null != routeEventListener) {
                routeEventListener.onFaild(1, new UrlBuilder(context, "", url, requestCode, params));
            }
            LogUtil.e(TAG, "invalid url: " + url);
            return;
        }

        Uri uri = Uri.parse(url);
        // getScheme returns null for a string without a scheme; the equals checks tolerate null
        // and isSchemeSupport rejects it, so such input ends in the final branch with code 1.
        String scheme = uri.getScheme();
        if (URL_HTTP.equals(scheme) || URL_HTTPS.equals(scheme) || URL_FILES.equals(scheme)) {
            LogUtil.d(TAG, "go web url");

            // Web URLs skip redirect and interceptors entirely, and the request code is not passed
            // on; a missing H5Service is reported as code 2.
            H5Service webService = (H5Service) MicroContext.getServiceManager().findServiceByInterface(H5Service.class.getName());
            if (webService != null) {
                webService.execute(context, url, params);
            } else {
                if (null != routeEventListener) {
                    routeEventListener.onFaild(2, new UrlBuilder(context, "", url, requestCode, params));
                }
                LogUtil.e(TAG, "no H5Service found");
            }
        } else if (isSchemeSupport(scheme)) {
            String target = uri.getHost();
            if (TextUtils.isEmpty(target)) {
                if (null != routeEventListener) {
                    routeEventListener.onFaild(1, new UrlBuilder(context, "", url, requestCode, params));
                }
                LogUtil.e(TAG, "TODO " + " invalid url, no target set: " + url);
                return;
            }
            Set<String> parameters = uri.getQueryParameterNames();
            Bundle bundle = new Bundle();
            if (parameters != null && !parameters.isEmpty()) {
                for (String key : parameters) {
                    // For a repeated query key, getQueryParameter yields only the first value.
                    bundle.putString(key, uri.getQueryParameter(key));
                }
            }
            if (params != null) {
                // Applied after the query values, so a caller extra overwrites a query parameter
                // with the same key: query a=1 plus params a=2 gives a=2.
                bundle.putAll(params);
            }

            // The original url string stays on the builder alongside the extracted target.
            UrlBuilder urlBuilder = new UrlBuilder(context, target, url);
            urlBuilder.putExtras(bundle);
            urlBuilder.setRequestCode(requestCode);

            execute(urlBuilder);
        } else {
            LogUtil.w(TAG, "Invalid scheme: " + url);
            if (null != routeEventListener) {
                routeEventListener.onFaild(1, new UrlBuilder(context, "", url, requestCode, params));
            }
        }
    }

    @Override
    public void execute(final UrlBuilder urlBuilder) {
        // A null builder or null target is code 1, so the listener may receive a null builder
        // here.
        if (null == urlBuilder || null == urlBuilder.target) {
            if (null != routeEventListener) {
                routeEventListener.onFaild(1, urlBuilder);
            }
            LogUtil.e(TAG, "invalid urlBuilder app is null");
            return;
        }

        // Looked up on every call, so registering a RedirectService later takes effect on the next
        // route.
        RedirectService redirectService = (RedirectService) MicroServiceManager.getInstance().findServiceByInterface(RedirectService.class.getName());
        if (redirectService != null) {
            LogUtil.d(TAG, LogMessageBuilder.start("urlBuilder redirect before: ").append(urlBuilder.target).toString());

            // Routing continues only through onContinue; if the redirect service calls interceptor
            // instead, the route is dropped after a log line and the listener is not told.
            redirectService.redirectUrl(urlBuilder, new RedirectService.InterceptorCallback() {
                @Override
                public void onContinue(UrlBuilder redirectedBuilder) {
                    // the builder handed back by the redirect service is routed
                    final UrlBuilder nextBuilder = redirectedBuilder != null ? redirectedBuilder : urlBuilder;
                    // A null result from the redirect service falls back to the original builder
                    // before the internal interceptors run.
                    final UrlBuilder routerUrlBuilder = RouterInterceptorManager.getInstance().routeByInterceptor(nextBuilder);
                    go(routerUrlBuilder);
                }

                @Override
                public void interceptor(@Nullable String reason) {
                    LogUtil.d(TAG, "interceptor: " + reason);
                }
            });
        } else {
            // 执行内部路由拦截器
            final UrlBuilder routerUrlBuilder = RouterInterceptorManager.getInstance().routeByInterceptor(urlBuilder);
            // Without a redirect service the builder goes directly through the internal
            // interceptors to go.
            go(routerUrlBuilder);
        }
    }

    @Override
    public boolean isSchemeSupport(String scheme) {
        if (TextUtils.isEmpty(scheme)) {
            return false;
        }
        // Three accepted forms: the fixed scheme, the configured app scheme, or the nine-character
        // table match in isOldSchemeSupport.
        return SUPPORT_SCHEME.equalsIgnoreCase(scheme) || scheme.equalsIgnoreCase(appScheme) || isOldSchemeSupport(scheme);
    }

    @Override
    public void setScheme(String scheme) {
        // No null check; a null value simply makes the appScheme comparison in isSchemeSupport
        // false.
        this.appScheme = scheme;
    }

    @Override
    public String getAppScheme() {
        return appScheme;
    }

    @Override
    public String getModuleClassByTarget(String target) {
        return ModuleAppManager.getInstance().getModuleClassByTarget(target);
    }

    @Override
    public void sendEvent(final String eventName, final Bundle bundle) {
        ModuleAppManager moduleAppManager = ModuleAppManager.getInstance();
        // A null list means no subscribers, and the method returns without logging a duration.
        List<EventModuleModel> appClazz = moduleAppManager.getEventClazzApps(eventName);
        if (appClazz == null) {
            return;
        }

        // The logged time covers only dispatch; posted handlers may still be running when it is
        // measured.
        long now = System.currentTimeMillis();
        for (EventModuleModel appModule : appClazz) {
            // appModule.name is a class used to look up the app; an unknown class is logged and
            // skipped, and the other subscribers still run.
            final ModuleApp moduleApp = moduleAppManager.getModuleAppByClazz(appModule.name);
            if (moduleApp == null) {
                LogUtil.e(TAG, LogMessageBuilder.start("no app found: ").append(appModule.name).toString());
                continue;
            }

            boolean mainThread = Looper.myLooper() == Looper.getMainLooper();
            if (mainThread) {
                // A true thread flag keeps the handler off the main thread: from the main thread
                // it is posted to SmartExecutor tagged with the class name, while a background
                // caller invokes it directly.
                if (appModule.thread) {
                    SmartExecutor.getInstance().postTask(new SmartExecutor.TaggedRunnable(appModule.name.getName()) {
                        @Override
                        public void run() {
                            moduleApp.invokeEvent(eventName, bundle);
                        }
                    });
                } else {
                    moduleApp.invokeEvent(eventName, bundle);
                }
            } else {
                if (appModule.thread) {
                    moduleApp.invokeEvent(eventName, bundle);
                } else {
                    // A false flag means the handler runs on the main thread, so a background
                    // caller posts it to the main-looper handler.
                    handler.post(new Runnable() {
                        @Override
                        public void run() {
                            moduleApp.invokeEvent(eventName, bundle);
                        }
                    });
                }
            }
        }

        LogUtil.d(TAG, LogMessageBuilder.joinThree("invoke event ",eventName, "take: ").append(System.currentTimeMillis() - now).toString());
    }

    @Override
    public void registerRouteEventListener(RouteEventListener routeEventListener) {
        // Only one listener is kept; a new registration replaces the old one, and null disables
        // failure reports.
        this.routeEventListener = routeEventListener;
    }
}
