// Stand-in for a class of the device-cloud SDK (its core is not part of this app).
package com.calverex.smart.google_flip.view;

public interface IGoogleFlipAuthView {
    void getGoogleFlipAuthCodeSuccess(java.lang.Object p0);
    void getGoogleFlipAuthCodeError(java.lang.Object p0, java.lang.Object p1);
}
