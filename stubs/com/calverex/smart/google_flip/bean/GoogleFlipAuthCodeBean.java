// Stand-in for a class of the device-cloud SDK (its core is not part of this app): the auth code
// the cloud gives for linking with Google Home.
package com.calverex.smart.google_flip.bean;

public class GoogleFlipAuthCodeBean {
    private String authCode;

    public String getAuthCode() { return authCode; }
    public void setAuthCode(String authCode) { this.authCode = authCode; }
}
