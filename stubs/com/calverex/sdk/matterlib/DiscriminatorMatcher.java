// Stand-in for a class of the device-cloud SDK (its core is not part of this app).
package com.calverex.sdk.matterlib;

public class DiscriminatorMatcher {
    public static boolean matchesScanDiscriminator(int p0, int p1, boolean p2, boolean p3) { return false; }
    public static boolean matchesDiscriminator(int p0, int p1, boolean p2) { return false; }
}
