/*
 * Redirects each outgoing OkHttp request to a base URL kept in ProxyUrlConstants.urlMap. The
 * lookup key is the value of a single Domain-Name header, which is then stripped, or
 * "Base_Global_Domain_Name" when that header is absent or empty. The stored URL's scheme, host and
 * port replace the request's own, and its path segments go in front of the request path; the query
 * and the other headers carry over. With no URL under the key, the request goes on unchanged apart
 * from the removed header.
 */
package com.valvodex.modular.http.interceptor;

import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.valvodex.component.net.ProxyUrlConstants;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import okhttp3.HttpUrl;
import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

public class ProxyUrlInterceptor implements Interceptor {

    @NonNull
    @Override
    public final Response intercept(Chain chain) throws IOException {
        Request request = chain.request();
        Request.Builder builder = request.newBuilder();
        List<String> list = request.headers("Domain-Name");
        String domainName = null;
        // Two or more Domain-Name headers fail the request with IllegalArgumentException before
        // any lookup.
        if(list.size() != 0) {
            if(list.size() > 1) {
                throw new IllegalArgumentException("Only one Domain-Name in the headers");
            }
            domainName = request.header("Domain-Name");
        }
        HttpUrl httpUrl = null;
        if(!TextUtils.isEmpty(domainName)) {
            // Map reads hold the ProxyUrlConstants class monitor.
            synchronized (ProxyUrlConstants.class) {
                httpUrl = (HttpUrl) ProxyUrlConstants.urlMap.get(domainName);
            }
            builder.removeHeader("Domain-Name");
        }  else {
            synchronized (ProxyUrlConstants.class) {
                httpUrl = (HttpUrl) ProxyUrlConstants.urlMap.get("Base_Global_Domain_Name");
            }
        }
        if (httpUrl != null) {
            //获取传入的httpUrl，一般不会变，都是https或者http
            HttpUrl oldUrl = request.url();
            HttpUrl.Builder urlBuilder = oldUrl.newBuilder();
            //清空之前的url地址
            for (int i = 0; i < oldUrl.pathSize(); i++) {
                urlBuilder.removePathSegment(0);
            }
            //新的域名的加上请求原地址
            List<String> newEncodedPathSegments = new ArrayList<>();
            newEncodedPathSegments.addAll(httpUrl.encodedPathSegments());
            newEncodedPathSegments.addAll(oldUrl.encodedPathSegments());
            for (String pathSegment : newEncodedPathSegments) {
                urlBuilder.addEncodedPathSegment(pathSegment);
            }
            //创建新的url
            HttpUrl newUrl = urlBuilder.scheme(httpUrl.scheme())
                    .host(httpUrl.host())
                    .port(httpUrl.port())
                    .build();
            //将新的新的url地址，替换为上次自己配置的base域名
            Request newRequest = builder.url(newUrl).build();
            //接着进行请求
            return chain.proceed(newRequest);
        }else {
            return chain.proceed(builder.build());
        }
    }
}
