package strings;

/**
 * Joins a prefix and a number into a key, e.g. "PP" and 5 give "PP5".
 */
public final class LogMessageBuilder {
    private LogMessageBuilder() {
    }

    public static String h(String prefix, int value) {
        return prefix + value;
    }
}
