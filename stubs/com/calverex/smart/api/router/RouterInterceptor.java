// Stand-in for a class of the device-cloud SDK (its core is not part of this app).
package com.calverex.smart.api.router;

public class RouterInterceptor {
    public Object intercept(com.calverex.smart.api.router.UrlBuilder p0) { return null; }
}
