/*
 * Input for a device search: a timeout, a token, a host, a numeric code and a reserve string.
 * timeout is a boxed Long and stays null unless set, while code defaults to 0.
 */
package com.xm.sdk.bean;

public class DevSearchParams {
    private int code;
    private String host;
    private String reserve;
    private Long timeout;
    private String token;

    @Override
    public String toString() {
        // The output includes the token value as well as the other fields.
        return "DevSearchParams{" +
                "timeout=" + timeout +
                ", token='" + token + '\'' +
                ", host='" + host + '\'' +
                ", code=" + code +
                ", reserve='" + reserve + '\'' +
                '}';
    }

    public int getCode() {
        return code;
    }

    public String getHost() {
        return host;
    }

    public String getReserve() {
        return reserve;
    }

    public Long getTimeout() {
        return timeout;
    }

    public String getToken() {
        return token;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public void setHost(String host) {
        this.host = host;
    }

    public void setReserve(String reserve) {
        this.reserve = reserve;
    }

    public void setTimeout(Long timeout) {
        this.timeout = timeout;
    }

    public void setToken(String token) {
        this.token = token;
    }
}
