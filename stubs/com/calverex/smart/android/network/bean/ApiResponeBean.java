// Stand-in for the device-cloud SDK's reply of one API call inside a batch request.
package com.calverex.smart.android.network.bean;

public class ApiResponeBean {
    private String api;
    public boolean success;
    private String result;
    private String errorCode;
    private String errorMsg;
    private long t;

    public String getApi() { return api; }
    public boolean isSuccess() { return success; }
    public String getResult() { return result; }
    public String getErrorCode() { return errorCode; }
    public String getErrorMsg() { return errorMsg; }
    public long getT() { return t; }
}
