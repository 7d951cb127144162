// Stand-in for a class of the device-cloud SDK (its core is not part of this app): the container's
// web view client, the platform's with the container's context.
package com.calverex.smart.jsbridge.client;

import android.webkit.WebViewClient;
import com.calverex.smart.jsbridge.runtime.HybridContext;

public class ThingWebViewClient extends WebViewClient {
    private final HybridContext hybridContext;

    public ThingWebViewClient(HybridContext hybridContext) {
        this.hybridContext = hybridContext;
    }
}
