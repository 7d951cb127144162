/*
 * Holds a bind token string together with an address, a URL and a host, all kept as plain strings
 * with no parsing or checks; each is null until set.
 */
package com.jalvivia.xmapi.entity;

public class XMBindToken {

    private String address;
    private String bind_token;
    private String url;
    private String host;

    public String getAddress() {
        return address;
    }

    public String getBind_token() {
        return bind_token;
    }

    public String getHost() {
        return host;
    }

    public String getUrl() {
        return url;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public void setBind_token(String bind_token) {
        this.bind_token = bind_token;
    }

    public void setHost(String host) {
        this.host = host;
    }

    public void setUrl(String url) {
        this.url = url;
    }
}
