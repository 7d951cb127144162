package com.valvodex.router.core.template;

import com.valvodex.router.core.Postcard;
import com.valvodex.router.core.callback.InterceptorCallback;

/**
 * The callback decides the route: onContinue lets navigation proceed, while onInterrupt stops it
 * without navigating.
 */
public interface IInterceptor {

    /**
     * The operation of this interceptor.
     *
     * @param postcard meta data from {@link Postcard}.
     * @param callback callback to continue or interrupt the navigation.
     */
    void process(Postcard postcard, InterceptorCallback callback);

    /**
     * Do your init work in this method.
     */
    void init();
}
