package androidx.camera.core;

/**
 * Finishes a string: the builder's text followed by two more parts.
 */
public final class g_2 {
    private g_2() {
    }

    public static String a(StringBuilder builder, String first, String second) {
        return builder.append(first).append(second).toString();
    }
}
