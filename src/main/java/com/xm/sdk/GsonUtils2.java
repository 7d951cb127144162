/*
 * Keeps two shared Gson instances built once in the static block: one writes null fields as JSON
 * null and one leaves them out.
 */
package com.xm.sdk;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

public abstract class GsonUtils2 {
    private static final Gson NULL_SERIALIZING_GSON;
    private static final Gson GSON;
    static {
        NULL_SERIALIZING_GSON = createGson(true);
        GSON = createGson(false);
    }

    private static Gson createGson(boolean serializeNulls) {
        GsonBuilder gb = new GsonBuilder();
        if (serializeNulls) {
            gb.serializeNulls();
        }
        return gb.create();
    }

    public static <T> T fromJson(String jsonStr, Class<T> pojoClass) {
        // Nulls only affect output, so parsing behaves the same with either instance.
        return NULL_SERIALIZING_GSON.fromJson(jsonStr, pojoClass);
    }

    /**
     * Null fields always appear, as "name":null.
     */
    public static  String toJson2(Object pojo) {
        return toJsonWithOptions(pojo, true);
    }

    public static String toJsonWithOptions(Object pojo, boolean serializeNulls) {
        return (serializeNulls ? NULL_SERIALIZING_GSON : GSON).toJson(pojo);
    }
}
