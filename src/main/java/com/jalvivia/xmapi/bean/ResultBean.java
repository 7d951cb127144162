package com.jalvivia.xmapi.bean;

import android.text.TextUtils;

/**
 * Public-field result record built through newInstance from a url, a data object, a body, an
 * action and a type.
 */
public class ResultBean {
    public String url;
    public Object data;
    public String action;
    public int type;
    public String body;
    public static ResultBean newInstance(String url, Object data, String body, String action, int type) {
        ResultBean resultBean = new ResultBean();
        resultBean.url = url;
        resultBean.data = data;
        resultBean.action = action;
        resultBean.type = type;
        // TextUtils.isEmpty is true for null and for a zero-length string, so both become "{}"; a
        // body of a single space is kept as it is.
        resultBean.body = TextUtils.isEmpty(body)?"{}":body;
        return resultBean;
    }
}
