// Stand-in for a class of the device-cloud SDK (its core is not part of this app): binding a home to
// a voice platform authorises that platform in the social-auth client ("a" Alexa, "d" Google).
package com.calverex.smart.bind;

import android.app.Activity;
import com.calverex.smart.home.sdk.callback.IThingResultCallback;
import com.calverex.smart.social.auth.manager.api.AuthorityBean;
import com.calverex.smart.social.auth.manager.api.SocialAuthManagerClient;

public class ThingSocialLoginBindManager {
    private static final ThingSocialLoginBindManager INSTANCE = new ThingSocialLoginBindManager();

    public static ThingSocialLoginBindManager getInstance() {
        return INSTANCE;
    }

    public void alexaBind(Activity activity, String homeId, IThingResultCallback<Boolean> callback) {
        bind("a", "Alexa", homeId, callback);
    }

    public void googleBind(Activity activity, String homeId, IThingResultCallback<Boolean> callback) {
        bind("d", "Google", homeId, callback);
    }

    private void bind(String clientType, String platformName, String homeId, IThingResultCallback<Boolean> callback) {
        if (homeId == null || homeId.isEmpty()) {
            if (callback != null) callback.onError("-1", "no home");
            return;
        }
        SocialAuthManagerClient.authorise(new AuthorityBean(System.currentTimeMillis(), "", clientType, 1, platformName, ""));
        if (callback != null) callback.onSuccess(true);
    }
}
