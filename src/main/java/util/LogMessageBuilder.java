/*
 * Starts StringBuilders from one, two or three texts joined in order; formatInt joins a text and
 * an int but returns a String, not a builder.
 */
package util;

/**
 * Starts the StringBuilders that log messages are built with.
 */
public final class LogMessageBuilder {
    private LogMessageBuilder() {
    }

    /**
     * start, create and startBuilder give the same result: a new builder holding only the text.
     */
    public static StringBuilder start(String text) {
        return new StringBuilder(text);
    }

    public static StringBuilder create(String text) {
        return new StringBuilder(text);
    }

    public static StringBuilder startBuilder(String text) {
        return new StringBuilder(text);
    }

    public static StringBuilder concat(String first, String second) {
        return new StringBuilder(first).append(second);
    }

    public static StringBuilder joinThree(String first, String second, String third) {
        return new StringBuilder(first).append(second).append(third);
    }

    public static String formatInt(String text, int value) {
        return text + value;
    }
}
