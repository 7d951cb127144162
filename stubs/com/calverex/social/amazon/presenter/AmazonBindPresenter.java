// Stand-in for a class of the device-cloud SDK (its core is not part of this app).
package com.calverex.social.amazon.presenter;

public class AmazonBindPresenter {
    public void obtainAmazonUrl() {}
    public void onDestroy() {}
    public void bindAlexaAccount(java.lang.String p0) {}
}
