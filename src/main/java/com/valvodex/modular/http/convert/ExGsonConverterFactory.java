/*
 * Plugs Gson into Retrofit with custom converters in both directions. Responses are read by
 * ExGsonResponseBodyConverter, which receives the target Type, and request bodies are written by
 * ExGsonRequestBodyConverter, which receives a TypeAdapter looked up for the parameter type.
 * Annotations are ignored, and neither method returns null, so every type gets these converters.
 */
package com.valvodex.modular.http.convert;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.reflect.TypeToken;

import java.lang.annotation.Annotation;
import java.lang.reflect.Type;

import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import retrofit2.Converter;
import retrofit2.Retrofit;

public class ExGsonConverterFactory extends Converter.Factory {

    public final Gson gson;

    public ExGsonConverterFactory(Gson gson) {
        this.gson = gson;
    }

    @Override
    public final Converter<ResponseBody, ?> responseBodyConverter(Type type, Annotation[] annotations, Retrofit retrofit) {
        return new ExGsonResponseBodyConverter(this.gson, type);
    }

    @Override
    public final Converter<?, RequestBody> requestBodyConverter(Type type, Annotation[] parameterAnnotations, Annotation[] methodAnnotations, Retrofit retrofit) {
        TypeAdapter<?> adapter = this.gson.getAdapter(TypeToken.get(type));
        return new ExGsonRequestBodyConverter(this.gson, adapter);
    }

}
