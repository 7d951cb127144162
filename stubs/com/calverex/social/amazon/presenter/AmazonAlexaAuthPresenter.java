// Stand-in for a class of the device-cloud SDK (its core is not part of this app).
package com.calverex.social.amazon.presenter;

public class AmazonAlexaAuthPresenter {
    public void authAmazonAlexa(java.lang.String p0, java.lang.String p1, java.lang.String p2, java.lang.String p3, java.lang.String p4, java.lang.String p5, Object p6) {}
    public void onDestroy() {}
}
