/*
 * Converts device-info JSON to XmDeviceInfo in two passes. First the key helper copies only the
 * type-matching values into a JSONObject. Then a Gson held by the helper binds that text to the
 * bean. Writing serializes the bean with the same Gson.
 */
package com.valvodex.modular.utils;

import com.valvodex.modular.http.bean.XmDeviceInfo;
import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;

import org.json.JSONObject;

public class DeviceInfoTypeAdapter extends TypeAdapter {
    /**
     * Its gson field is created on first use by read or write, under a lock on the helper.
     */
    public HttpTypeHelper helper = new DeviceInfoKeyTypeHelper();

    @Override
    public final Object read(JsonReader jsonReader) throws IOException {
        XmDeviceInfo deviceInfo = null;
        try {
            JSONObject jsonObject = new JSONObject();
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
            deviceInfo = gson.fromJson(json, XmDeviceInfo.class);
        } catch (Exception e) {
            // Any exception is printed and the result becomes null. This includes a
            // RuntimeException wrapping a read error and a NumberFormatException from a number
            // that does not fit an int.
            e.printStackTrace();
        }
        return deviceInfo;
    }

    @Override
    public final void write(JsonWriter jsonWriter, Object o) throws IOException {
        XmDeviceInfo deviceInfo = (XmDeviceInfo) o;
        HttpTypeHelper typeHelper = this.helper;
        String json;
        // A null bean writes nothing to jsonWriter.
        if (deviceInfo == null) {
            json = null;
        } else {
            Gson gson;
            synchronized (typeHelper) {
                if (typeHelper.gson == null) {
                    typeHelper.gson = new Gson();
                }
                gson = typeHelper.gson;
            }
            json = gson.toJson(deviceInfo);
        }
        if (json != null) {
            jsonWriter.jsonValue(json);
        }
    }
}
