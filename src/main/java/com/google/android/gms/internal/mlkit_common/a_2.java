package com.google.android.gms.internal.mlkit_common;

/**
 * Helpers split out of their callers: m finishes a toString (the last value, its closing quote and
 * the closing brace); r fills a request's post data; z logs a value and tests it for emptiness.
 */
public final class a_2 {
    private a_2() {
    }

    /**
     * Puts two entries into a request's post data: the id under idKey, then value under key.
     */
    public static void r(long id, com.calverex.smart.android.base.ApiParams params, String idKey, String key, String value) {
        params.putPostData(idKey, id);
        params.putPostData(key, value);
    }

    /**
     * Appends the last value to a log line and writes it under the tag.
     */
    public static void w(StringBuilder builder, String value, String tag) {
        com.calverex.smart.android.common.utils.L.e(tag, builder.append(value).toString());
    }

    /**
     * Logs message and value under the tag, then says whether checked is empty.
     */
    public static boolean z(String message, String value, String tag, String checked) {
        com.calverex.smart.android.common.utils.L.i(tag, message + value);
        return android.text.TextUtils.isEmpty(checked);
    }

    public static String m(StringBuilder builder, String value, char quote, char end) {
        return builder.append(value).append(quote).append(end).toString();
    }
}
