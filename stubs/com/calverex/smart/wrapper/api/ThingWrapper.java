// Stand-in for a class of the device-cloud SDK (its core is not part of this app).
package com.calverex.smart.wrapper.api;

/** The SDK's wrapped modules hear of sign-in: none are wrapped here, so nothing to tell. */
public class ThingWrapper {
    public static void onLogin() {
    }
}
