// Stand-in for a class of the device-cloud SDK (its core is not part of this app).
package com.calverex.smart.uispecs.component.util;

public class DisplayUtil {
    public static int dp2px(android.content.Context p0, int p1) { return (int) (p1 * p0.getResources().getDisplayMetrics().density + 0.5f); }
}
