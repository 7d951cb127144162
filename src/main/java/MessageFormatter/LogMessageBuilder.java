package MessageFormatter;

import java.util.concurrent.atomic.AtomicInteger;

/**
 * Starts and finishes the strings that log messages and thread names are built with.
 */
public final class LogMessageBuilder {
    private LogMessageBuilder() {
    }

    public static StringBuilder newBuilder(String text) {
        return new StringBuilder(text);
    }

    public static StringBuilder startBuilder(String text) {
        return new StringBuilder(text);
    }

    public static StringBuilder startMessage(String text) {
        return new StringBuilder(text);
    }

    public static String concat(String text, int value) {
        return text + value;
    }

    public static String buildMessage(String text, int value) {
        return text + value;
    }

    /**
     * Appends the counter's next value (1, 2, ...) and returns the whole text.
     */
    public static String appendIncrement(AtomicInteger counter, StringBuilder builder) {
        return builder.append(counter.incrementAndGet()).toString();
    }
}
