package util;

/**
 * Starts the StringBuilders that toString methods are built with.
 */
public final class StringBuilders {
    private StringBuilders() {
    }

    public static StringBuilder newBuilder(String text) {
        return new StringBuilder(text);
    }
}
