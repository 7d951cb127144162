// Stand-in for a class of the device-cloud SDK (its core is not part of this app).
package com.calverex.smart.theme;

public class ThingTheme {
    public static final ThingTheme INSTANCE = new ThingTheme();
    public Object getB6() { return null; }
    public int greyColor(java.lang.Object p0) { return 0; }
    public Object getM1() { return null; }
}
