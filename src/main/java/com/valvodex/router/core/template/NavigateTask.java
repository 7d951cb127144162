/*
 * Carries one navigation request and performs it when run, either on the caller's thread or after
 * being posted to a handler. The run step checks the postcard's redirect path. When it is set, the
 * task routes to that path instead and passes the original path along in the arguments. Otherwise
 * it routes to the postcard's own group and path. Both branches delegate to Router.navigate, then
 * report success or failure to the optional navigation callback.
 */
package com.valvodex.router.core.template;

import android.os.Bundle;
import android.util.Log;

import androidx.navigation.NavController;
import androidx.navigation.Navigator;

import com.valvodex.router.core.Postcard;
import com.valvodex.router.core.callback.InterceptorCallback;
import com.valvodex.router.core.callback.NavigationCallback;

public final class NavigateTask implements Runnable {
    public final InterceptorCallback interceptorCallback;

    public final NavController navController;

    public final Postcard postcard;

    public final String popUpName;

    public final boolean inclusive;

    public final NavigationCallback callback;

    public final boolean animated;

    @Override
    public final void run() {
        try {
            Navigator.Extras extras = this.postcard.navExtras;
            String continueDestination = this.postcard.redirectPath;
            // The redirect is consumed here, so a second run of this postcard navigates to its own
            // path.
            this.postcard.redirectPath = "";
            boolean redirected = true;
            boolean hasRedirect = continueDestination != null && continueDestination.length() > 0;
            if (!hasRedirect) {
                redirected = false;
            }
            if (redirected) {
                Bundle bundle = this.postcard.bundle;
                if (bundle == null) {
                    // A fresh bundle is not written back to the postcard, so the extra keys live
                    // only in this call.
                    bundle = new Bundle();
                }
                bundle.putString("key_continue_destination", this.postcard.path);
                bundle.putBoolean("key_with_animate", this.animated);
                // The group comes from the redirect path's own route entry; an unregistered path
                // yields an empty group.
                Router.navigate(this.navController, Router.buildPostcard(continueDestination).group, continueDestination, this.popUpName, this.inclusive, bundle, this.animated, extras);
            }
            if (!redirected) {
                Router.navigate(this.navController, this.postcard.group, this.postcard.path, this.popUpName, this.inclusive, this.postcard.bundle, this.animated, this.postcard.navExtras);
            }
            if (this.callback != null) {
                this.callback.onFound();
            }
        } catch (Exception e) {
            if (this.callback != null) {
                this.callback.onLost();
            }
            Log.e("Router", String.valueOf(e.getMessage()));
        }
    }

    public NavigateTask(InterceptorCallback interceptorCallback, NavController navController, Postcard postcard, String popUpName, boolean inclusive, NavigationCallback callback, boolean animated) {
        this.interceptorCallback = interceptorCallback;
        this.navController = navController;
        this.postcard = postcard;
        this.popUpName = popUpName;
        this.inclusive = inclusive;
        this.callback = callback;
        this.animated = animated;
    }
}
