package androidx.media3.transformer;

/**
 * String-building steps shared by toString methods and log lines.
 */
public final class a_2 {
    private a_2() {
    }

    /**
     * Appends value, a closing quote and the next label.
     */
    public static void A(StringBuilder builder, String value, char quote, String next) {
        builder.append(value).append(quote).append(next);
    }

    public static String h(String first, String second) {
        return first + second;
    }
}
