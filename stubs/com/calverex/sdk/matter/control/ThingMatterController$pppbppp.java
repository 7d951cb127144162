// Stand-in for a class of the device-cloud SDK (its core is not part of this app): a Matter
// controller step that reports to the caller's callback; there is no Matter controller on the
// host, so it reports the failure.
package com.calverex.sdk.matter.control;

import com.calverex.smart.sdk.api.IResultCallback;

public class ThingMatterController$pppbppp {
    public static final String MATTER_UNAVAILABLE = "MATTER_UNAVAILABLE";

    public static void bdpdqbp(IResultCallback callback) {
        callback.onError(MATTER_UNAVAILABLE, "no Matter controller on this host");
    }
}
