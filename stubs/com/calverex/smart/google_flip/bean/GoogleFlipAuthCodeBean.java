// Stand-in for a class of the device-cloud SDK (its core is not part of this app).
package com.calverex.smart.google_flip.bean;

public class GoogleFlipAuthCodeBean {
    public Object getAuthCode() { return null; }
}
