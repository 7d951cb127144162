/*
 * Filters JSON from a Gson JsonReader into an org.json JSONObject. A value is kept only when the
 * type that classifyKey gives its key matches the token found. readInto recurses through objects
 * and arrays, and subclasses override classifyKey. The adapters turn the filtered object back into
 * text for Gson binding and keep their Gson in the gson field.
 */
package com.valvodex.modular.utils;

import com.google.gson.Gson;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;

import java.io.IOException;

import org.json.JSONArray;
import org.json.JSONObject;

public abstract class HttpTypeHelper {
    /**
     * Created lazily by the adapters while they hold this helper's lock; null until first used.
     */
    public Gson gson;

    /**
     * The default keeps every object level and skips all scalar and array values.
     */
    public KeyType classifyKey(String key, JsonToken peek) {
        return KeyType.OBJECT;
    }

    /**
     * Copies the value at the reader's position into jsonObject under name,
     * keeping only the values whose type matches classifyKey.
     */
    public final void readInto(JsonReader reader, JSONObject jsonObject, String name) throws Exception {
        try {
            JsonToken peek = reader.peek();
            KeyType keyType = this.classifyKey(name, peek);
            if (keyType != KeyType.NULL) {
                if (peek == JsonToken.BEGIN_OBJECT && keyType == KeyType.OBJECT) {
                    reader.beginObject();
                    JSONObject jsonObject1 = new JSONObject();

                    while (reader.hasNext()) {
                        // With a null name the fields merge into the parent object itself;
                        // otherwise they collect in jsonObject1, so {"a":{"b":1}} yields a nested
                        // object a.
                        this.readInto(reader, name == null ? jsonObject : jsonObject1, reader.nextName());
                    }

                    if (name != null) {
                        jsonObject.put(name, jsonObject1);
                    }

                    reader.endObject();
                } else if (peek == JsonToken.BEGIN_ARRAY && keyType == KeyType.ARRAY) {
                    reader.beginArray();
                    JSONArray jsonArray = new JSONArray();

                    while (reader.hasNext()) {
                        JSONObject jsonObject1 = new JSONObject();
                        // Each element is read with a null name into its own object. With the
                        // classifiers shown, object elements keep their fields and string or
                        // number elements become empty objects.
                        this.readInto(reader, jsonObject1, null);
                        jsonArray.put(jsonObject1);
                    }

                    jsonObject.put(name, jsonArray);
                    reader.endArray();
                } else if (peek == JsonToken.STRING && keyType == KeyType.STRING) {
                    jsonObject.put(name, reader.nextString());
                } else if (name != null && peek == JsonToken.NUMBER && (keyType == KeyType.LONG
                        || keyType == KeyType.INT || keyType == KeyType.DOUBLE)) {
                    if (name != null) {
                        switch (keyType) {
                            case LONG:
                                jsonObject.put(name, reader.nextLong());
                                break;
                            case DOUBLE:
                                jsonObject.put(name, reader.nextDouble());
                                break;
                            default:
                                jsonObject.put(name, reader.nextInt());
                                break;
                        }
                    }
                } else if (peek == JsonToken.BOOLEAN && keyType == KeyType.BOOLEAN) {
                    jsonObject.put(name, reader.nextBoolean());
                } else if (peek == JsonToken.NULL) {
                    reader.nextNull();
                } else {
                    reader.skipValue();
                }
            } else {
                reader.skipValue();
            }
        } catch (IOException e) {
            // An IOException is wrapped once; the RuntimeException then passes through the outer
            // recursion levels unchanged.
            throw new RuntimeException(e);
        }
    }

    public enum KeyType {
        ARRAY,
        OBJECT,
        STRING,
        INT,
        LONG,
        DOUBLE,
        BOOLEAN,
        NULL
    }
}
