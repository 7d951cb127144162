package com.jalvivia.xmapi.xm_bean;

/**
 * Payload of the host lookup: the API host this account is served from.
 */
public class XMRspUrl {
    private String host;

    public String getHost() {
        return host;
    }

    public void setHost(String host) {
        this.host = host;
    }
}
