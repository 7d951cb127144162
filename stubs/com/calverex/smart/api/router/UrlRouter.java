// Stand-in for a class of the device-cloud SDK (its core is not part of this app): opens a route
// (a page name with its extras, or an address) through the registered scheme service; with none
// registered, a page name opens the app's own page that the code ties to it (PAGES), else nothing.
package com.calverex.smart.api.router;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import com.calverex.smart.api.service.MicroServiceManager;
import com.calverex.smart.api.service.SchemeService;
import com.calverex.smart.jsbridge.base.webview.WebViewActivity;
import com.calverex.smart.social.auth.manager.ui.DeAuthorizeActivity;
import java.util.HashMap;
import java.util.Map;

public class UrlRouter {
    private static final Map<String, Class<? extends Activity>> PAGES = new HashMap<>();

    static {
        // The voice-assistant revoke ("gotoDeAuthorize" with the "authority_bean" DeAuthorizeActivity reads).
        PAGES.put("SocialAuthManagerAppAction", DeAuthorizeActivity.class);
        // The bind pages' in-app web page (the "Uri" WebViewActivity reads).
        PAGES.put("thingweb", WebViewActivity.class);
    }

    public static UrlBuilder makeBuilder(Context context, String target, Bundle params) {
        UrlBuilder builder = new UrlBuilder(context, target, null);
        builder.putExtras(params);
        return builder;
    }

    public static UrlBuilder makeBuilder(Context context, String target) { return makeBuilder(context, target, null); }

    public static void execute(UrlBuilder builder) {
        SchemeService service = schemeService();
        if (service != null) {
            service.execute(builder);
        } else if (builder != null && PAGES.containsKey(builder.target)) {
            Intent intent = new Intent(builder.context, PAGES.get(builder.target)).putExtras(builder.params);
            if (builder.context instanceof Activity && builder.requestCode >= 0) {
                ((Activity) builder.context).startActivityForResult(intent, builder.requestCode);
            } else {
                if (!(builder.context instanceof Activity)) intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                builder.context.startActivity(intent);
            }
        }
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
