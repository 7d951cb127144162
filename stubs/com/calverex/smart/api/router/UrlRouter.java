// Stand-in for a class of the device-cloud SDK (its core is not part of this app): it builds route
// requests for the SDK's own pages; this app holds none of those pages, so executing one opens nothing.
package com.calverex.smart.api.router;

public class UrlRouter {
    public static UrlBuilder makeBuilder(android.content.Context p0, java.lang.String p1, android.os.Bundle p2) {
        return new UrlBuilder(p0, p1, null, -1, p2);
    }
    public static void execute(android.content.Context p0, java.lang.String p1) {}
    public static void execute(UrlBuilder builder) {}
    public static UrlBuilder makeBuilder(android.content.Context p0, java.lang.String p1) {
        return new UrlBuilder(p0, p1, null);
    }
}
