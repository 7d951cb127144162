// Stand-in for a class of the device-cloud SDK (its core is not part of this app).
package com.calverex.smart.framework.service;

public class UrlInterceptor {
    public void forUrlBuilder(com.calverex.smart.api.router.UrlBuilder p0, com.calverex.smart.framework.service.InterceptorCallback p1) {}
}
