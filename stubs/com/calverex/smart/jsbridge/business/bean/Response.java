// Stand-in for a class of the device-cloud SDK (its core is not part of this app): the answer a
// JavaScript bridge call gives the page (success and data).
package com.calverex.smart.jsbridge.business.bean;

public class Response<T> {
    private boolean success;
    private Object data;

    public boolean isSuccess() { return success; }
    public void setSuccess(boolean p0) { success = p0; }
    public Object getData() { return data; }
    public void setData(java.lang.Object p0) { data = p0; }
}
