// Stand-in for a class of the device-cloud SDK (its core is not part of this app): the Google
// Home account-linking ("flip") service the app registers.
package com.calverex.smart.social.auth.manager.api.google;

import android.app.Activity;
import com.calverex.smart.api.service.MicroService;

public abstract class GoogleFlipService extends MicroService {
    public abstract void checkGoogleFlipStatus(Activity context, IThingGoogleFlipBind thingGoogleFlipBind);
    public abstract boolean checkIsFromGoogleButNotLogin(Activity context);
    public abstract void isSupportBindGoogleFlip(IThingGoogleFlipDpLink dpLinkListener);
}
