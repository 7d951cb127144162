/*
 * Creates StringBuilders seeded with a text, optionally followed by one or two ints and the texts
 * between and after them.
 */
package text;

/**
 * Starts the StringBuilders that log messages are built with.
 */
public final class LogMessageBuilder {
    private LogMessageBuilder() {
    }

    public static StringBuilder start(String text) {
        return new StringBuilder(text);
    }

    public static StringBuilder startWithValue(String text, int value, String after) {
        return new StringBuilder(text).append(value).append(after);
    }

    public static StringBuilder startWithValues(String text, int first, String between, int second, String after) {
        // For example, "w=", 3, " h=", 4 and "" give a builder holding "w=3 h=4".
        return new StringBuilder(text).append(first).append(between).append(second).append(after);
    }
}
