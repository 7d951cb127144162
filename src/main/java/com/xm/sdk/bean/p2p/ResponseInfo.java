/*
 * Records one request and its reply: command number, result code, session, both bodies as strings,
 * the request and response times and an elapsed time. All fields start at zero or null and change
 * only through their setters, which store values without checks.
 */
package com.xm.sdk.bean.p2p;

public class ResponseInfo {
    private String responseBody;
    private String requestBody;
    /**
     * An int taken as given; this class defines no values for it and checks it against no list.
     */
    private int code;
    private long requestTime;
    private long responseTime;
    private int cmd;
    /**
     * An int, while ConnectInfo keeps its session as a long, so moving a value from there to here
     * needs a narrowing cast that drops the high bits.
     */
    private int session;
    /**
     * Set directly, not computed from requestTime and responseTime.
     */
    private long timeConsume;

    public int getCmd() {
        return cmd;
    }

    public int getCode() {
        return code;
    }

    public String getRequestBody() {
        return requestBody;
    }

    public long getRequestTime() {
        return requestTime;
    }

    public String getResponseBody() {
        return responseBody;
    }

    public long getResponseTime() {
        return responseTime;
    }

    public int getSession() {
        return session;
    }

    public long getTimeConsume() {
        return timeConsume;
    }

    public void setCmd(int cmd) {
        this.cmd = cmd;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public void setRequestBody(String requestBody) {
        this.requestBody = requestBody;
    }

    public void setRequestTime(long requestTime) {
        this.requestTime = requestTime;
    }

    public void setResponseBody(String responseBody) {
        this.responseBody = responseBody;
    }

    public void setResponseTime(long responseTime) {
        this.responseTime = responseTime;
    }

    public void setSession(int session) {
        this.session = session;
    }

    public void setTimeConsume(long timeConsume) {
        this.timeConsume = timeConsume;
    }

    @Override
    public String toString() {
        return "ResponseInfo{" +
                "responseBody='" + responseBody + '\'' +
                ", requestBody='" + requestBody + '\'' +
                ", code=" + code +
                ", requestTime=" + requestTime +
                ", responseTime=" + responseTime +
                ", cmd=" + cmd +
                ", session=" + session +
                '}';
    }
}
