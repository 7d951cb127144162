/*
 * Plain mutable holder for a token, an integer code and a URL, which ApMessage carries as its
 * fixed info; the constructor and setters store any value unchecked, null included.
 */
package com.xm.ap;

public class ApFixedInfo {
    private String token;
    private int code;
    private String url;

    public ApFixedInfo(String token, int code, String url) {
        this.token = token;
        this.code = code;
        this.url = url;
    }

    public int getCode() {
        return code;
    }

    public String getToken() {
        return token;
    }

    public String getUrl() {
        return url;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public void setUrl(String url) {
        this.url = url;
    }
}
