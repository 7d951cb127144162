/*
 * Converts between JSON text and Java objects through one shared Gson instance, which is built
 * lazily and rebuilt whenever the set of extra type adapters changes. addTypeAdapter and
 * removeTypeAdapter edit a static class-to-adapter map and raise a dirty flag, and getGson, which
 * every conversion method calls, drops the cached instance when that flag is set. Each built
 * instance accepts loose input: booleans and ints may arrive as strings, numbers or booleans, and
 * strings are read from any JSON primitive. The helpers differ on failure: some return an empty or
 * null result, while toList, the two-argument toMap and the Type-based toObj pass errors to the
 * caller.
 */
package com.jalvivia.xmapi.http;

import android.os.Build;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonParseException;
import com.google.gson.JsonPrimitive;
import com.google.gson.JsonSerializationContext;
import com.google.gson.JsonSerializer;
import com.google.gson.TypeAdapter;
import com.google.gson.internal.$Gson$Types;
import com.google.gson.internal.bind.TypeAdapters;
import com.google.gson.reflect.TypeToken;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class GsonBinder {
    /**
     * Cached instance, null until the first getGson call and cleared again whenever a rebuild is
     * pending.
     */
    private static Gson mGson;
    private static Map<Class, TypeAdapter> mMap = new HashMap<>();
    /**
     * Set by any change to mMap and cleared by getGson once it starts a rebuild, so several
     * changes between conversions cost only one rebuild.
     */
    private static boolean isUpdate = false;

    /**
     * 在 gson.fromJson(json, User.class);前调用
     *
     * @param cls         abc.class
     * @param typeAdapter class abc implements TypeAdapter<Boolean>{}.class
     */
    public synchronized static void addTypeAdapter(Class cls, TypeAdapter typeAdapter) {
        // A null class or adapter is ignored; registering a class again replaces its previous
        // adapter, and the change takes effect at the next conversion.
        if (cls != null && typeAdapter != null) {
            isUpdate = true;
            mMap.put(cls, typeAdapter);
        }
    }

    /**
     * The cache, the flag and the map are only touched inside synchronized static methods, so a
     * rebuild cannot see the map halfway through a change.
     */
    private synchronized static Gson getGson() {
        if (isUpdate) {
            mGson = null;
        }
        if (mGson == null) {
            isUpdate = false;
            // Boolean and int adapters are bound for both the primitive and the boxed type, so
            // fields of either kind get the lenient parsing; dates use one fixed pattern, and HTML
            // characters are written unescaped.
            GsonBuilder gsonBuilder = new GsonBuilder().serializeNulls()
                    .registerTypeAdapterFactory(TypeAdapters.newFactory(boolean.class, Boolean.class, new BooleanTypeAdapter()))
                    .registerTypeAdapterFactory(TypeAdapters.newFactory(int.class, Integer.class, new IntegerTypeAdapter()))
                    .setDateFormat("yyyy-MM-dd HH:mm:ss")
                    .disableHtmlEscaping()
                    .registerTypeAdapter(String.class, new StringConverter());
            try {
                // User adapters are registered after the built-in ones; an exception stops the
                // loop, but the instance is still built with the adapters registered before it.
                for (Map.Entry<Class, TypeAdapter> entry : mMap.entrySet()) {
                    gsonBuilder.registerTypeAdapter(entry.getKey(), entry.getValue());
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            mGson = gsonBuilder.create();
        }
        return mGson;
    }

    /**
     * 删除 TypeAdapter 的缓存
     *
     * @param cls abc.class if cls is null none
     */
    public synchronized static void removeTypeAdapter(Class cls) {
        if (cls != null) {
            // Only an existing key marks the cache stale, so removing an unknown class forces no
            // rebuild.
            if (mMap.containsKey(cls)) {
                isUpdate = true;
                mMap.remove(cls);
            }
        }
    }

    public static String toJsonStr(Object obj) {
        // Both a null argument and any serialization failure yield the text {} rather than null.
        if (obj == null) return "{}";
        String json = "{}";
        try {
            json = getGson().toJson(obj);
        } catch (Exception e) {
        }
        return json;
    }

    public static <T> List<T> toList(String jsonString, Class<T> cls) {
        // The type helper describes an ArrayList of cls, so for cls User the result is an
        // ArrayList<User>; parse errors propagate, and a null result such as one from empty input
        // becomes an empty list.
        List<T> list = getGson().fromJson(jsonString, new type(cls));
        return (list == null) ? new ArrayList<T>() : list;
    }


    public static <T> Map<String, T> toMap(String jsonString, Class<T> cls) {

        // Builds Map<String, cls> with no owner type, so every value of the JSON object is parsed
        // as cls; parse errors propagate, and a null result becomes an empty HashMap.
        Map<String, T> map = getGson().fromJson(jsonString,
                $Gson$Types.newParameterizedTypeWithOwner(null, Map.class, String.class, cls));

        return (map == null) ? new HashMap<String, T>() : map;
    }

    public static Map<String, String> toMapStr(String jsonString) {
        Map<String, String> map = new HashMap<>();
        try {
            //需要先定义泛型类型，不然解析会报错Type
            Type type = new TypeToken<Map<String, String>>() {
            }.getType();
            // A parse failure leaves the empty map created above, but a null result from fromJson
            // replaces it, so callers can still receive null.
            map = getGson().fromJson(jsonString, type);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return map;
    }

    public static <T> T toObj(String jsonStr, Class<T> className) {
        T t = null;
        // Null is returned for a null class, for null or empty text, or for any parse failure,
        // which is only printed.
        if (className == null || TextUtils.isEmpty(jsonStr)) return t;
        try {
            t = getGson().fromJson(jsonStr, className);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return t;
    }

    public static Map<String, Object> toMap(String jsonStr) {
        Map<String, Object> map = new HashMap<>();
        try {
            //需要先定义泛型类型，不然解析会报错Type
            Type type = new TypeToken<Map<String, Object>>() {
            }.getType();
            // Values declared as Object go through Gson's default handling, so numbers come back
            // as Double, e.g. {"n":1} yields n = 1.0, and the int adapter does not apply; failures
            // behave as in toMapStr.
            map = getGson().fromJson(jsonStr, type);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return map;
    }

    public static <T> T toObj(String jsonStr, Type type) throws Exception {
        T t = null;
        try {
            // Null input returns null without calling Gson; any parse failure is printed and
            // rethrown as a plain Exception whose message records which argument was null.
            if (jsonStr == null || type == null)
                return t;
            t = getGson().fromJson(jsonStr, type);
        } catch (Exception e) {
            e.printStackTrace();
            // Type.getTypeName exists only from Android P (API 28), so the type name is added to
            // the message only on those versions.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                throw new Exception("jsonStr==null:" + (jsonStr == null) + " type==null:" + (type == null) + " " + type.getTypeName());
            } else
                throw new Exception("jsonStr==null:" + (jsonStr == null) + " type==null:" + (type == null));
        }
        return t;
    }

    /**
     * Minimal ParameterizedType that reports ArrayList as its raw type, with one argument and no
     * owner; the private constructor keeps its use inside this class, in toList.
     */
    public static class type implements ParameterizedType {
        private Type argument;

        private type(Type elementType) {
            this.argument = elementType;
        }

        @Override
        public Type[] getActualTypeArguments() {
            return new Type[]{argument};
        }

        @Override
        public Type getOwnerType() {
            return null;
        }

        @Override
        public Type getRawType() {
            return ArrayList.class;
        }
    }

    public static class StringConverter implements JsonSerializer<String>, JsonDeserializer<String> {

        @Override
        public String deserialize(JsonElement paramJsonElement, Type paramType,
                                  JsonDeserializationContext paramJsonDeserializationContext)
                throws JsonParseException {
            // Any primitive is returned as its text, so 12 reads as "12" and true as "true"; an
            // object or array makes getAsJsonPrimitive throw.
            return paramJsonElement.getAsJsonPrimitive().getAsString();
        }

        @Override
        public JsonElement serialize(String paramString, Type paramType,
                                     JsonSerializationContext paramJsonSerializationContext) {
            // Null and the text null are both written by this method as an empty JSON string.
            return ((paramString == null) || (paramString.equals("null"))) ? new JsonPrimitive("")
                    : new JsonPrimitive(paramString);
        }
    }

    //解析boolean
    public static class BooleanTypeAdapter extends TypeAdapter<Boolean> {
        @Override
        public void write(JsonWriter out, Boolean value) throws IOException {
            out.value(value);
        }

        @Override
        public Boolean read(JsonReader in) throws IOException {
            try {
                // Each branch consumes exactly one value, so the reader stays aligned; any failure
                // inside, including the exception the default branch throws for objects and
                // arrays, ends in the null below.
                switch (in.peek()) {
                    case BOOLEAN:
                        return in.nextBoolean();
                    case STRING:
                        String value = in.nextString();
                        // parseBoolean is true only for the text true in any letter case, so "1"
                        // or "yes" read as false.
                        return Boolean.parseBoolean(value);
                    case NUMBER:
                        // Any non-zero integer is true; a fractional number makes nextInt throw,
                        // and that falls through to null.
                        return in.nextInt() == 0 ? false : true;
                    case NULL:
                        in.nextNull();
                        return null;
                    default:
                        in.skipValue();
                        throw new IllegalArgumentException();
                }
            } catch (Exception e) {

            }
            return null;
        }
    }

    //解析int
    public static class IntegerTypeAdapter extends TypeAdapter<Integer> {
        @Override
        public void write(JsonWriter out, Integer value) throws IOException {
            out.value(value);
        }

        @Override
        public Integer read(JsonReader in) throws IOException {
            try {
                switch (in.peek()) {
                    case BOOLEAN:
                        // true maps to 1 and false to 0.
                        return in.nextBoolean() ? 1 : 0;
                    case STRING:
                        String value = in.nextString();
                        if (value != null && !"".equals(value)) {
                            try {
                                // Non-integer text falls back to BigDecimal and truncates toward
                                // zero, e.g. "3.7" gives 3 and "1e3" gives 1000; text that is not
                                // a number, and empty text, give 0.
                                return Integer.parseInt(value);
                            } catch (NumberFormatException e) {
                                try {
                                    return (int) new BigDecimal(value).floatValue();
                                } catch (NumberFormatException e2) {
                                    return 0;
                                }
                            }
                        }
                        return 0;
                    case NUMBER:
                        try {
                            // When nextInt throws, it leaves the number unread, so nextDouble can
                            // read the same value; the cast then truncates, e.g. 2.9 gives 2, and
                            // clamps, e.g. 3000000000 gives 2147483647.
                            return in.nextInt();
                        } catch (NumberFormatException e) {

                            return (int) in.nextDouble();
                        }
                    case NULL:
                        in.nextNull();
                        return null;
                    default:
                        // Objects and arrays are skipped, and the catch below turns the exception
                        // into a null result.
                        in.skipValue();
                        throw new IllegalArgumentException();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            return null;
        }
    }
}
