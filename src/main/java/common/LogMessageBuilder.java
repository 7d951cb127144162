package common;

/**
 * Builds the message of an exception: a text followed by a value.
 */
public final class LogMessageBuilder {
    private LogMessageBuilder() {
    }

    public static String build(String text, Object value) {
        return text + value;
    }
}
