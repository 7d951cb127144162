// Stand-in for a class of the device-cloud SDK (its core is not part of this app): binding a home to
// a voice platform authorises that platform in the social-auth client ("a" Alexa, "d" Google). The
// platform's own account-linking page (its sign-in) is not rebuilt: the link ends as that page ends, with
// RESULT_OK for request 151 delivered to the activity that started it, on the main thread, after the callback.
package com.calverex.smart.bind;

import android.app.Activity;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import com.calverex.smart.home.sdk.callback.IThingResultCallback;
import com.calverex.smart.social.auth.manager.api.AuthorityBean;
import com.calverex.smart.social.auth.manager.api.SocialAuthManagerClient;

public class ThingSocialLoginBindManager {
    /** The request code the linking page is started for. */
    static final int LINK_REQUEST = 151;
    private static final ThingSocialLoginBindManager INSTANCE = new ThingSocialLoginBindManager();

    public static ThingSocialLoginBindManager getInstance() {
        return INSTANCE;
    }

    public void alexaBind(Activity activity, String homeId, IThingResultCallback<Boolean> callback) {
        bind(activity, "a", "Alexa", homeId, callback);
    }

    public void googleBind(Activity activity, String homeId, IThingResultCallback<Boolean> callback) {
        bind(activity, "d", "Google", homeId, callback);
    }

    private void bind(Activity activity, String clientType, String platformName, String homeId, IThingResultCallback<Boolean> callback) {
        if (homeId == null || homeId.isEmpty()) {
            if (callback != null) callback.onError("-1", "no home");
            return;
        }
        SocialAuthManagerClient.authorise(new AuthorityBean(System.currentTimeMillis(), "", clientType, 1, platformName, ""));
        if (callback != null) callback.onSuccess(true);
        if (activity != null) {
            new Handler(Looper.getMainLooper()).post(() -> linked(activity));
        }
    }

    /** The linking page's end: the activity's onActivityResult(151, RESULT_OK), as the platform delivers it. */
    private static void linked(Activity activity) {
        if (activity.isDestroyed()) return;
        try {
            java.lang.reflect.Method result = Activity.class.getDeclaredMethod("onActivityResult", int.class, int.class, Intent.class);
            result.setAccessible(true);
            result.invoke(activity, LINK_REQUEST, Activity.RESULT_OK, new Intent());
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }
}
