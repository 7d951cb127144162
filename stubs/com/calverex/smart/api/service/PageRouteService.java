// Stand-in for a class of the device-cloud SDK (its core is not part of this app): the
// service that finds a route's page class and opens a route.
package com.calverex.smart.api.service;

import com.calverex.smart.api.router.UrlBuilder;

public abstract class PageRouteService {
    public abstract Class<?> resolvePath(String path);

    public abstract Object routePage(UrlBuilder urlBuilder);
}
