/*
 * Declares what the HTTP layer needs from its host: request configuration, token storage per
 * Context, host selection, a sequence number and logging.
 */
package com.jalvivia.xmapi.impl;

import android.content.Context;

import com.jalvivia.xmapi.xm_bean.HttpConfig;

public interface HttpFun {
    HttpConfig getHttpParams();

    void setToken(Context context, String msg, int code);

    String getToken(Context context);

    void setHost(String host);

    void setHostTest(String host);

    int getSeq();

    String getHost();

    void log(String msg);
}
