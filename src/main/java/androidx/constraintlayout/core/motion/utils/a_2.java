package androidx.constraintlayout.core.motion.utils;

/**
 * Finishes a toString: the last number and the closing character.
 */
public final class a_2 {
    private a_2() {
    }

    public static String q(StringBuilder builder, int value, char end) {
        return builder.append(value).append(end).toString();
    }

    public static StringBuilder w(String first, String second, String third, String fourth, String fifth) {
        return new StringBuilder(first).append(second).append(third).append(fourth).append(fifth);
    }
}
