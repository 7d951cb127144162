// Stand-in for a class of the device-cloud SDK (its core is not part of this app).
package com.calverex.smart.social.auth.manager.api.google;

public class IThingGoogleFlipDpLink {
    public void onFailure(java.lang.String p0, java.lang.String p1) {}
    public void onSuccess(com.calverex.smart.social.auth.manager.api.bean.GoogleDpLinkBean p0) {}
}
