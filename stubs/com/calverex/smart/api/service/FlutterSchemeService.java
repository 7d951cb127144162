// Stand-in for a class of the device-cloud SDK (its core is not part of this app).
package com.calverex.smart.api.service;

public class FlutterSchemeService {
    public boolean routeFlutterPage(com.calverex.smart.api.router.UrlBuilder p0) { return false; }
}
