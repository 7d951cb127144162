// Stand-in for a class of the device-cloud SDK (its core is not part of this app): the service
// that opens the page a route names.
package com.calverex.smart.api.service;

import android.content.Context;
import android.os.Bundle;
import com.calverex.smart.api.router.UrlBuilder;

public abstract class SchemeService extends MicroService {
    public abstract void execute(UrlBuilder urlBuilder);

    public abstract void execute(Context context, String url, Bundle params, int requestCode);

    public abstract void setScheme(String appScheme);

    public abstract String getAppScheme();

    public abstract void registerRouteEventListener(RouteEventListener listener);

    public abstract String getModuleClassByTarget(String target);

    public abstract boolean isSchemeSupport(String scheme);

    public abstract void sendEvent(String name, Bundle bundle);
}
