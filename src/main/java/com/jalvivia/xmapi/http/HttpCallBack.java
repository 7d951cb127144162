/*
 * Base class for request callbacks; it records the concrete result type of each subclass for later
 * parsing, and it carries per-request settings and timing.
 */
package com.jalvivia.xmapi.http;

import com.google.gson.internal.$Gson$Types;
import com.jalvivia.xmapi.XMHttp;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

/**
 * 数据回调监听, T 为回调数据的类型, 如需要解析List<User> 则使用
 * new HttpCallBack<List<User>>(){
 *     @Override
 *     void success(List<User> userList) {
 *     }
 *     @Override
 *     void error(String msg) {
 *     }
 * }
 */
public abstract class HttpCallBack<T>  {
    private boolean isFormatData = true;
    private long time_use;

    /**
     * Canonicalized by Gson, so it can be handed to a Gson fromJson call such as
     * GsonBinder.toObj(String, Type).
     */
    public Type mType;

    /**
     * Works only when the direct superclass is parameterized with a concrete type, e.g. new
     * HttpCallBack<List<User>>(){} gives mType List<User>; otherwise mType stays null and only a
     * log line is written.
     */
    public HttpCallBack() {
        Type superclass = getClass().getGenericSuperclass();
        if (superclass instanceof ParameterizedType) {
            Type type = ((ParameterizedType) getClass().getGenericSuperclass()).getActualTypeArguments()[0];
            this.mType = $Gson$Types.canonicalize(type);
        } else {//没有泛型参数, 无法得到数据类型
            XMHttp.logFile( "Type = null");
        }
    }

    public long getTime_use() {
        return time_use;
    }

    public boolean isFormatData() {
        return isFormatData;
    }

    /**
     * 是否格式化返回的数据
     * @param formatData 默认true
     */
    public void setFormatData(boolean formatData) {
        isFormatData = formatData;
    }

    public void setTime_use(long time_use) {
        this.time_use = time_use;
    }

    /**
     * java回调数据-格式化后
     *
     * @param data 对象
     */
    public abstract void success(T data);

    /**
     * java回调错误信息
     *
     * @param msg 错误信息
     */
    public abstract void error(String msg);

    public void start() {
    }

    public void end() {
    }
}
