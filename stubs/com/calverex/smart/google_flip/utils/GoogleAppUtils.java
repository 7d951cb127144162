// Stand-in for a class of the device-cloud SDK (its core is not part of this app).
package com.calverex.smart.google_flip.utils;

public class GoogleAppUtils {
    public static boolean doesGoogleAppSupportAppToApp(android.content.Context p0) { return false; }
}
