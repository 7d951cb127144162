// Stand-in for a class of the device-cloud SDK (its core is not part of this app): the Alexa
// account-linking page, hearing the cloud's answer to the user's accept or deny.
package com.calverex.social.amazon.view;

public interface IAmazonAlexaAuthView {
    void onAmazonAlexaAuthErr(String code, String message);
    void onAmazonAlexaAuthSuc(String responseUri);
}
