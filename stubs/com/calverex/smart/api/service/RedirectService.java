// Stand-in for a class of the device-cloud SDK (its core is not part of this app): the
// service that may redirect a route's URL before it is opened; the callback hears either that
// an interceptor took it or the URL to go on with.
package com.calverex.smart.api.service;

import com.calverex.smart.api.router.UrlBuilder;

public abstract class RedirectService {
    public interface InterceptorCallback {
        void interceptor(String s);

        void onContinue(UrlBuilder builder);
    }

    public abstract void redirectUrl(UrlBuilder urlBuilder, InterceptorCallback callback);
}
