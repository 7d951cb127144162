// Stand-in for the device-cloud SDK's reply of one API call inside a batch request.
package com.calverex.smart.android.network.bean;

public class ApiResponeBean {
    public String api;
    public boolean success;
    public Object result;
    public String errorCode;
    public String errorMsg;
}
