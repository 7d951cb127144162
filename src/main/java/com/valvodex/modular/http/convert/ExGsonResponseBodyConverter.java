/*
 * Reads a Retrofit response body as text, rewrites certain key patterns so that differently shaped
 * replies fit the target type, and then parses the result with Gson. On a parse failure the error
 * is logged. The exception is rethrown unless the target type can hold a DataResponse, in which
 * case the same text is parsed as DataResponse.
 */
package com.valvodex.modular.http.convert;

import android.util.Log;

import androidx.annotation.RequiresApi;

import com.valvodex.modular.data.DataResponse;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.io.IOException;
import java.lang.reflect.Type;

import okhttp3.ResponseBody;

import retrofit2.Converter;

public class ExGsonResponseBodyConverter<T> implements Converter<ResponseBody, T> {
    public final Gson gson;
    public final Type responseType;

    public ExGsonResponseBodyConverter(Gson gson, Type responseType) {
        this.gson = gson;
        this.responseType = responseType;
    }

    /**
     * 覆写convert()方法，告诉Retrofit如何将response转换为想要的类型
     **/
    @RequiresApi
    @Override
    public final T convert(ResponseBody responseBody) throws IOException {
        // string() reads the whole body into memory and consumes it.
        String json = responseBody.string();

        //没有Data字段，则把Extra替换为Data
        if (!json.contains("\"Data\":")) {
            // Example: {"Extra":{"id":1}} becomes {"Data":{"id":1}}; the match is on raw text, so
            // nested keys and matching string content are renamed too.
            json = json.replaceAll("\"Extra\":", "\"Data\":");
        }
        // Data为null且带TotalCount时，替换为[]
        json = json.replaceAll("\"Data\":null,\"TotalCount\"", "\"Data\":[],\"TotalCount\"");
        // 其余Data为null的情况，替换为{}
        json = json.replaceAll("\"Data\":null", "\"Data\":{}");
        // 含有Status和done但没有data字段时，包装为标准响应结构
        if (json.contains("\"Status\":") && json.contains("\"done\":") && !json.contains("\"data\":")) {
            // Example: {"Status":1,"done":true} becomes
            // {"code":0,"data":{"Status":1,"done":true},"message":"Success","status":0}.
            json = "{\"code\":0,\"data\":" + json + ",\"message\":\"Success\",\"status\":0}";
        }
        try {
            return this.gson.fromJson(json, responseType);
        } catch (Exception e) {
            Log.e("ExGsonResponseBodyConverter_exception", "" + e.getMessage());
            // isAssignableFrom is true when the raw target type is DataResponse or one of its
            // supertypes, such as Object; any other type gets the original exception.
            if (!TypeToken.get(responseType).getRawType().isAssignableFrom(DataResponse.class)) {
                throw e;
            }
        }
        // After a failed parse for a type that accepts a DataResponse, the text is parsed again as
        // DataResponse and cast unchecked. This parse can still throw.
        return (T) this.gson.fromJson(json, DataResponse.class);
    }
}
