/*
 * Turns a Retrofit request argument into a body by writing it with a Gson TypeAdapter into an
 * in-memory Okio buffer as UTF-8 text, and labels the resulting bytes with FORM_MEDIA_TYPE.
 */
package com.valvodex.modular.http.convert;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;
import java.io.OutputStreamWriter;
import java.io.Writer;
import java.nio.charset.Charset;
import java.nio.charset.StandardCharsets;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import okio.Buffer;

import retrofit2.Converter;

public class ExGsonRequestBodyConverter<T> implements Converter<T, RequestBody> {
    public static final MediaType FORM_MEDIA_TYPE = MediaType.parse("application/x-www-form-urlencoded");
    public static final Charset UTF8_CHARSET = StandardCharsets.UTF_8;

    public final Gson gson;
    public final TypeAdapter<T> typeAdapter;

    public ExGsonRequestBodyConverter(Gson gson, TypeAdapter<T> typeAdapter) {
        this.gson = gson;
        this.typeAdapter = typeAdapter;
    }

    /**
     * 覆写convert()方法，告诉Retrofit创建一个什么样的request body
     **/
    @Override
    public final RequestBody convert(T value) throws IOException {
        // The whole body is built in memory before the request is sent.
        Buffer buffer = new Buffer();
        Writer writer = new OutputStreamWriter(buffer.outputStream(), UTF8_CHARSET);
        JsonWriter jsonWriter = this.gson.newJsonWriter(writer);
        this.typeAdapter.write(jsonWriter, value);
        // Closing flushes the JsonWriter and the OutputStreamWriter under it; without this,
        // characters still held in the writer would be missing from the buffer.
        jsonWriter.close();
        // readByteString takes every byte written so far, so the body is fixed at this point and
        // does not change if the value changes afterwards.
        return RequestBody.create(FORM_MEDIA_TYPE, buffer.readByteString());
    }
}
