// Stand-in for a class of the device-cloud SDK (its core is not part of this app).
package com.calverex.smart.api.service;

public class RouteEventListener {
    public void onFaild(int p0, com.calverex.smart.api.router.UrlBuilder p1) {}
}
