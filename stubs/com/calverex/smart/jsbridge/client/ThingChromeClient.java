// Stand-in for a class of the device-cloud SDK (its core is not part of this app): the container's
// chrome client, the platform's with the container's context.
package com.calverex.smart.jsbridge.client;

import android.webkit.WebChromeClient;
import com.calverex.smart.jsbridge.runtime.HybridContext;

public class ThingChromeClient extends WebChromeClient {
    private final HybridContext hybridContext;

    public ThingChromeClient(HybridContext hybridContext) {
        this.hybridContext = hybridContext;
    }
}
