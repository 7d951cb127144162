// Stand-in for a class of the device-cloud SDK (its core is not part of this app).
package com.calverex.smart.api.service;

public class RedirectService {
    public static class InterceptorCallback {}
    public Object redirectUrl(com.calverex.smart.api.router.UrlBuilder p0, com.calverex.smart.api.service.RedirectService.InterceptorCallback p1) { return null; }
}
