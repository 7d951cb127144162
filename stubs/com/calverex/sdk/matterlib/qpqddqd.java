// Stand-in for a class of the device-cloud SDK (its core is not part of this app).
package com.calverex.sdk.matterlib;

public class qpqddqd {
    public static Object bdpdqbp() { return null; }
}
