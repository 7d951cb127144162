/*
 * Wraps a response's message, code and result flag with a payload that is converted on demand. The
 * payload arrives either typed in payload or untyped in temp, as RspTemp.getXMRspBase does; the
 * getPayload overloads serialize whichever is set to JSON with GsonBinder and parse it into the
 * requested class or Type, caching the result in ts and its type in tsType. getErrorRspBase builds
 * the failure form with code -1 and result false.
 */
package com.jalvivia.xmapi.entity;

import com.jalvivia.xmapi.http.GsonBinder;

import java.lang.reflect.Type;

/**
 * json基础返回类
 */
public class XMRspBase<T> {
    private String body;
    private int code;
    private boolean result;
    private String msg;
    private String flag;
    private String flag2;

    private T payload;

    /**
     * temp holds an unconverted payload; ts is the last converted object and tsType the Class or
     * Type it was converted to.
     */
    private Object temp;
    private Object ts;
    private Type tsType;

    private boolean requestFail;
    private long timestamp;

    public XMRspBase(String msg, int code, boolean result) {
        this.msg = msg;
        this.code = code;
        this.result = result;
    }

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    public boolean isResult() {
        return result;
    }

    @Override
    public String toString() {
        // Prints msg, code, result and payload only; temp, body and the flags are left out.
        return "Result{" + "msg='" + msg + '\'' + ", code=" + code + ", result=" + result + ", payload=" + payload + '}';
    }

    //连接错误的时候返回此方法
    public static XMRspBase getErrorRspBase(String msg) {
        // A null msg is replaced by "network error", which is what the no-argument overload always
        // gives.
        return new XMRspBase(msg == null ? "network error" : msg, -1, false);
    }
    //连接错误的时候返回此方法
    public static XMRspBase getErrorRspBase() {
        return getErrorRspBase(null);
    }

    /**
     * Returns null for a null class. Otherwise it reuses ts or converts by a JSON round trip. If
     * conversion throws, the trace is printed and null is returned.
     */
    public <A> A getPayload(Class<A> clz) {
        if (clz == null) return null;
        // The cache hit compares the class name of ts itself, not tsType, so a second call with
        // the same class returns the same instance without reparsing.
        if (ts != null && clz.getName().equals(ts.getClass().getName())) {
            return (A) ts;
        }
        try {
            String json;
            // payload wins over temp when both are set; with neither set, temp's null is what gets
            // serialized.
            if (this.payload != null) {
                //已经实例化
                json = GsonBinder.toJsonStr(this.payload);
            } else {
                json = GsonBinder.toJsonStr(temp);
            }
            ts = GsonBinder.toObj(json, clz);
            tsType = clz;
        } catch (Exception e) {
            // On failure ts and tsType keep their previous values and the caller gets null.
            e.printStackTrace();
            return null;
        }
        return (A) ts;
    }

    public <B> B getPayload(Type tp) {
        // A non-null ts is returned only when it was converted to the same Type.
        if (ts != null && tp != null && tp.equals(tsType)) return (B) ts;
        try {
            String json;
            if (this.payload != null) {
                //已经实例化
                json = GsonBinder.toJsonStr(this.payload);
            } else {
                json = GsonBinder.toJsonStr(temp);
            }
            ts = GsonBinder.toObj(json, tp);
            tsType = tp;
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
        return (B) ts;
    }

    public String getBody() {
        return body;
    }

    public String getFlag() {
        return flag;
    }

    public String getFlag2() {
        return flag2;
    }

    public void setBody(String body) {
        this.body = body;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public void setFlag(String flag) {
        this.flag = flag;
    }

    public void setFlag2(String flag2) {
        this.flag2 = flag2;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    @Deprecated
    public T getPayload() {
        return payload;
    }

    public void setPayload(T payload) {
        this.payload = payload;
    }

    public void setResult(boolean result) {
        this.result = result;
    }


    public Object getTemp() {
        return temp;
    }

    public void setTemp(Object temp) {
        this.temp = temp;
    }

    public long getTimestamp() {
        return timestamp;
    }

    public void setTimestamp(long timestamp) {
        this.timestamp = timestamp;
    }
}
