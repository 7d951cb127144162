/*
 * Retries an OkHttp request after a fixed delay when the call fails or the server answers 500 or
 * 502, and gives up after a set number of retries. Each attempt logs the Action header if there is
 * one, sends the same request down the chain, and turns any failure into an exception counted by
 * one shared retry counter.
 */
package com.jalvivia.xmapi.http;

import android.text.TextUtils;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

/**
* 重试拦截器
* */
public class RetryInterceptor implements Interceptor {
    public RetryInterceptor(int retryCount, int retryDelay) {
        this.maxRetryCount = retryCount;
        this.retryDelayMillis = retryDelay;
    }

    private final int maxRetryCount;
    private final int retryDelayMillis;

    @Override
    public Response intercept(Chain chain) throws IOException {
        int retryNum = 0;
        Request request = chain.request();
        while (true) {
            try {
                try {
                    String action = chain.call().request().headers().get("Action");
                    if (!TextUtils.isEmpty(action)) {
                        OkHttp.log("retry action:" + action);
                    }
                } catch (Exception e) {
                }
                Response response;
                try {
                    response = chain.proceed(request);
                } catch (Exception e) {
                    // 请求失败时抛出异常, 进入重试
                    if (e instanceof IOException) {
                        throw (IOException) e;
                    }
                    throw new IOException(e);
                }
                // 服务器错误时重试
                if (response.code() == 500 || response.code() == 502) {
                    response.close();
                    throw new IOException("Server error, need retry");
                }
                return response;
            } catch (Exception e) {
                retryNum++;
                // The total number of attempts is maxRetryCount plus one, e.g. 2 gives three
                // tries, and the last exception is rethrown; an interrupted sleep is ignored, so
                // the next attempt starts at once.
                if (retryNum > maxRetryCount) {
                    // 超出最大重试次数，抛出异常
                    throw e;
                }
                // 等待一定时间后进行重试
                try {
                    Thread.sleep(retryDelayMillis);
                } catch (InterruptedException ignored) {
                }
            }
        }
    }
}
