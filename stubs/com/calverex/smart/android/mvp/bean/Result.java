// Stand-in for a class of the device-cloud SDK (its core is not part of this app): a model's
// answer handed to its presenter: the value, or the error code and message.
package com.calverex.smart.android.mvp.bean;

public class Result {
    private final Object obj;
    private final String errorCode;
    private final String error;

    public Result(Object obj) {
        this(obj, null, null);
    }

    public Result(String errorCode, String error) {
        this(null, errorCode, error);
    }

    private Result(Object obj, String errorCode, String error) {
        this.obj = obj;
        this.errorCode = errorCode;
        this.error = error;
    }

    public Object getObj() { return obj; }
    public String getErrorCode() { return errorCode; }
    public String getError() { return error; }
}
