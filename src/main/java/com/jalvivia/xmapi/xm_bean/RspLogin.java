package com.jalvivia.xmapi.xm_bean;

/**
 * Payload of a login: the token later requests carry.
 */
public class RspLogin {
    private String token;

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }
}
