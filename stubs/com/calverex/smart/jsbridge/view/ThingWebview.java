// Stand-in for a class of the device-cloud SDK (its core is not part of this app): the container's
// web view, the platform WebView (the SDK's page cache is not rebuilt).
package com.calverex.smart.jsbridge.view;

import android.content.Context;
import android.webkit.WebView;

public class ThingWebview extends WebView {
    public ThingWebview(Context context) {
        super(context);
    }

    /** The SDK caches the pages of some addresses; no cache is kept here. */
    public void cacheEnable(String url) {}
}
