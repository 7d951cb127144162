// Stand-in for a class of the device-cloud SDK (its core is not part of this app): the
// service that may redirect a route's URL before it is opened; the callback hears either that
// an interceptor took it or the URL to go on with. It also keeps services registered to stand in
// for others under their names.
package com.calverex.smart.api.service;

import com.calverex.smart.api.router.UrlBuilder;

public abstract class RedirectService extends MicroService {
    public interface InterceptorCallback {
        void interceptor(String s);

        void onContinue(UrlBuilder builder);
    }

    /** Rewrites or stops a route before it is opened. */
    public interface UrlInterceptor {
        void forUrlBuilder(UrlBuilder urlBuilder, InterceptorCallback callback);
    }

    public abstract void redirectUrl(UrlBuilder urlBuilder, InterceptorCallback callback);

    public abstract MicroService findService(String serviceName);

    public abstract void registerService(String serviceName, MicroService service);

    public abstract void registerUrlInterceptor(UrlInterceptor urlInterceptor);
}
