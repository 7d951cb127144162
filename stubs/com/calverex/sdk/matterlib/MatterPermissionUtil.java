// Stand-in for a class of the device-cloud SDK (its core is not part of this app).
package com.calverex.sdk.matterlib;

public class MatterPermissionUtil {
    public static boolean lacksPermission(android.content.Context p0, java.lang.String p1) { return false; }
}
