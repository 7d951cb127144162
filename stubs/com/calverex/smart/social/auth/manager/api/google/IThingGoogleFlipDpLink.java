// Stand-in for a class of the device-cloud SDK (its core is not part of this app): hears whether
// linking with Google Home is offered, and its link.
package com.calverex.smart.social.auth.manager.api.google;

import com.calverex.smart.social.auth.manager.api.bean.GoogleDpLinkBean;

public interface IThingGoogleFlipDpLink {
    void onFailure(java.lang.String p0, java.lang.String p1);
    void onSuccess(GoogleDpLinkBean p0);
}
