// Stand-in for a class of the device-cloud SDK (its core is not part of this app).
package com.calverex.smart.utils;

public class ToastUtil {
    public static void shortToast(Object p0, java.lang.String p1) {}
    public static void showToast(androidx.fragment.app.FragmentActivity p0, java.lang.String p1) {}

    /** A short toast of the string resource. */
    public static void showToast(android.content.Context context, int resId) {
        android.widget.Toast.makeText(context, resId, android.widget.Toast.LENGTH_SHORT).show();
    }
}
