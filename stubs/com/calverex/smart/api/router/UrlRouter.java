// Stand-in for a class of the device-cloud SDK (its core is not part of this app): opens a route
// (a page name with its extras, or an address) through the registered scheme service; with none
// registered, nothing opens.
package com.calverex.smart.api.router;

import android.content.Context;
import android.os.Bundle;
import com.calverex.smart.api.service.MicroServiceManager;
import com.calverex.smart.api.service.SchemeService;

public class UrlRouter {
    public static UrlBuilder makeBuilder(Context context, String target, Bundle params) {
        UrlBuilder builder = new UrlBuilder(context, target, null);
        builder.putExtras(params);
        return builder;
    }

    public static UrlBuilder makeBuilder(Context context, String target) { return makeBuilder(context, target, null); }

    public static void execute(UrlBuilder builder) {
        SchemeService service = schemeService();
        if (service != null) service.execute(builder);
    }

    public static void execute(Context context, String url) {
        SchemeService service = schemeService();
        if (service != null) service.execute(context, url, null, -1);
    }

    private static SchemeService schemeService() {
        Object service = MicroServiceManager.getInstance().findServiceByInterface(SchemeService.class.getName());
        return service instanceof SchemeService ? (SchemeService) service : null;
    }
}
