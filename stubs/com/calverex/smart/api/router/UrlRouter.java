// Stand-in for a class of the device-cloud SDK (its core is not part of this app).
package com.calverex.smart.api.router;

public class UrlRouter {
    public static Object makeBuilder(android.content.Context p0, java.lang.String p1, android.os.Bundle p2) { return null; }
    public static void execute(android.content.Context p0, java.lang.String p1) {}
    public static Object makeBuilder(android.content.Context p0, java.lang.String p1) { return null; }
}
