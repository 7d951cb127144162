// Stand-in for a class of the device-cloud SDK (its core is not part of this app): the page that
// hears the auth code asked for, or the error.
package com.calverex.smart.google_flip.view;

public interface IGoogleFlipAuthView {
    void getGoogleFlipAuthCodeSuccess(String code);
    void getGoogleFlipAuthCodeError(String code, String error);
}
