/*
 * Reads expanded-storage JSON into ExpandStorage. The key helper filters it into a JSONObject, and
 * the helper's lazily created Gson binds that text. Writing serializes the bean with the same
 * Gson.
 */
package com.valvodex.modular.utils;

import com.valvodex.modular.http.bean.ExpandStorage;
import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;

import org.json.JSONObject;

public class ExpandStorageTypeAdapter extends TypeAdapter {
    /**
     * The helper's gson field is shared by read and write and set once under a lock on the helper.
     */
    public HttpTypeHelper helper = new ExpandStorageKeyTypeHelper();

    @Override
    public final Object read(JsonReader jsonReader) throws IOException {
        ExpandStorage expandStorage = null;

        try {
            JSONObject jsonObject = new JSONObject();
            // A null name makes the top-level object's fields land directly in jsonObject rather
            // than under a nested key.
            this.helper.readInto(jsonReader, jsonObject, null);
            HttpTypeHelper typeHelper = this.helper;
            String json = jsonObject.toString();
            Gson gson;
            synchronized (typeHelper) {
                if (typeHelper.gson == null) {
                    typeHelper.gson = new Gson();
                }
                gson = typeHelper.gson;
            }
            expandStorage = gson.fromJson(json, ExpandStorage.class);

        } catch (Exception e) {
            // Any exception is printed, and read then returns null instead of propagating it.
            e.printStackTrace();
        }
        return expandStorage;
    }

    @Override
    public final void write(JsonWriter jsonWriter, Object o) throws IOException {
        ExpandStorage expandStorage = (ExpandStorage) o;
        HttpTypeHelper typeHelper = this.helper;
        String json;
        if (expandStorage == null) {
            json = null;
        } else {
            Gson gson;
            synchronized (typeHelper) {
                if (typeHelper.gson == null) {
                    typeHelper.gson = new Gson();
                }
                gson = typeHelper.gson;
            }
            json = gson.toJson(expandStorage);
        }
        if (json != null) {
            jsonWriter.jsonValue(json);
        } else {
            // Unlike the device-info adapter, a null bean still writes an empty object, {}.
            jsonWriter.jsonValue("{}");
        }
    }
}
