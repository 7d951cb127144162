/*
 * Implements PageRouteService on top of PageRouteDispatcher. routePage first checks that the
 * target resolves to a page class, then lets a FlutterSchemeService claim the route, then applies
 * an optional RedirectService, and finally runs the RouterInterceptorManager interceptor before
 * dispatching. The outcome (a Fragment, null, or the dispatcher's placeholder when dispatched off
 * the UI thread) is stored in the targetInstance field and returned.
 */
package com.calverex.smart.framework.router;

import androidx.annotation.Nullable;

import com.calverex.smart.api.logger.LogUtil;
import com.calverex.smart.api.router.UrlBuilder;
import com.calverex.smart.api.service.FlutterSchemeService;
import com.calverex.smart.api.service.MicroServiceManager;
import com.calverex.smart.api.service.PageRouteService;
import com.calverex.smart.api.service.RedirectService;

public class PageRouteServiceImpl extends PageRouteService {

    private static final String TAG = "PageRouteServiceImpl";
    /**
     * Holds the result shared by routePage and the redirect callbacks. It is reset at the start of
     * each call.
     */
    private Object targetInstance = null;

    @Override
    public Class<?> resolvePath(String path) {
        return PageRouteDispatcher.getInstance().resolvePath(path);
    }

    @Override
    public Object routePage(UrlBuilder urlBuilder) {
        targetInstance = null;
        if (urlBuilder == null || urlBuilder.target == null) {
            LogUtil.e(TAG, "invalid urlBuilder app is null");
            return null;
        }

        // An unresolvable target stops here, before the Flutter or redirect services are asked.
        if (resolvePath(urlBuilder.target) == null) {
            LogUtil.e(TAG, "!!!!! no page can resolve path : "+urlBuilder.target);
            return null;
        }
        FlutterSchemeService flutterSchemeService = (FlutterSchemeService) MicroServiceManager.getInstance().findServiceByInterface(FlutterSchemeService.class.getName());
        if (flutterSchemeService != null) {
            // A true result means the Flutter service took the route, so no native page is opened
            // and null is returned.
            if(flutterSchemeService.routeFlutterPage(urlBuilder)) {
                return null;
            }
        }

        RedirectService redirectService = (RedirectService) MicroServiceManager.getInstance().findServiceByInterface(RedirectService.class.getName());
        if (redirectService != null) {
            LogUtil.d(TAG, "urlBuilder redirect before: " + urlBuilder.target);
            // The value returned below reflects only what these callbacks set before redirectUrl
            // returns; a callback that runs later writes the field after the result has already
            // been handed back.
            redirectService.redirectUrl(urlBuilder, new RedirectService.InterceptorCallback() {
                @Override
                public void interceptor(@Nullable String s) {
                    // The redirect service stopped the route, so the result stays null.
                    targetInstance = null;
                }

                @Override
                public void onContinue(UrlBuilder builder) {
                    if(builder!=null) {
                        targetInstance = PageRouteDispatcher.getInstance().jump2Target(
                                RouterInterceptorManager.getInstance().routeByInterceptor(urlBuilder)
                        );
                    }
                }
            });
        } else {
            //使用路由拦截器
            targetInstance = PageRouteDispatcher.getInstance().jump2Target(
                    RouterInterceptorManager.getInstance().routeByInterceptor(urlBuilder)
            );
        }
         // This is null unless the dispatcher produced a Fragment or a placeholder.
         return targetInstance;
    }
}
