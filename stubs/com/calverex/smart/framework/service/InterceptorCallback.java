// Stand-in for a class of the device-cloud SDK (its core is not part of this app).
package com.calverex.smart.framework.service;

public interface InterceptorCallback {
    void onContinue(com.calverex.smart.api.router.UrlBuilder p0);
}
