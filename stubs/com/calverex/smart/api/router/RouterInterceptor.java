// Stand-in for a class of the device-cloud SDK (its core is not part of this app).
package com.calverex.smart.api.router;

public class RouterInterceptor {
    public com.calverex.smart.api.router.UrlBuilder intercept(com.calverex.smart.api.router.UrlBuilder urlBuilder) { return urlBuilder; }
}
