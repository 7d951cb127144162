// Stand-in for a class of the device-cloud SDK (its core is not part of this app).
package com.calverex.smart.utils;

public class ToastUtil {
    public static void shortToast(Object p0, java.lang.String p1) {}
    public static void showToast(androidx.fragment.app.FragmentActivity p0, java.lang.String p1) {}
}
