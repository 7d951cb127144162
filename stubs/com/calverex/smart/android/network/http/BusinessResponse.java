// Stand-in for the device-cloud SDK's reply envelope of one API call.
package com.calverex.smart.android.network.http;

public class BusinessResponse {
    private boolean success;
    public String errorCode;
    public String errorMsg;
    private String apiName;
    private String result;
    private long apiRequestTime;
    private long apiResopnseTime;
    private long t;

    public static BusinessResponse failure(String apiName, String errorCode, String errorMsg) {
        BusinessResponse r = new BusinessResponse();
        r.apiName = apiName;
        r.errorCode = errorCode;
        r.errorMsg = errorMsg;
        r.apiRequestTime = r.apiResopnseTime = System.currentTimeMillis();
        return r;
    }

    public boolean isSuccess() { return success; }
    public String getErrorCode() { return errorCode; }
    public String getErrorMsg() { return errorMsg; }
    public String getApiName() { return apiName; }
    public String getResult() { return result; }
    public long getApiRequestTime() { return apiRequestTime; }
    public long getApiResopnseTime() { return apiResopnseTime; }
    /** The server's time of the reply. */
    public long getT() { return t; }
}
