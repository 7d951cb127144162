// Stand-in for a class of the device-cloud SDK (its core is not part of this app).
package com.calverex.social.amazon;

public class AlexaAppUtil {
    public static boolean doesAlexaAppSupportAppToApp(Object p0) { return false; }
}
