package kotlin.collections;

import com.calverex.smart.android.common.utils.L;

/**
 * Log lines split out of their callers: a message and a value joined, written under the tag.
 */
public final class a_2 {
    private a_2() {
    }

    public static void C(Exception e, StringBuilder builder, String tag) {
        builder.append(e.getMessage());
        L.e(tag, builder.toString());
    }

    public static void D(String message, String value, String tag) {
        L.d(tag, message + value);
    }

    public static void F(String message, String value, String tag) {
        L.i(tag, message + value);
    }

    public static void w(String message, int value, String tag) {
        L.i(tag, message + value);
    }

    public static void x(String message, String value, String tag) {
        L.e(tag, message + value);
    }
}
