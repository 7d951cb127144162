package com.google.android.gms.internal.mlkit_common;

/**
 * Finishes a toString: the last value, its closing quote and the closing brace.
 */
public final class a_2 {
    private a_2() {
    }

    public static String m(StringBuilder builder, String value, char quote, char end) {
        return builder.append(value).append(quote).append(end).toString();
    }
}
