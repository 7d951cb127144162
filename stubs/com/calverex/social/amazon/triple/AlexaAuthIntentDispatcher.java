// Stand-in for a class of the device-cloud SDK (its core is not part of this app): the Alexa
// account-linking intent dispatcher. Account linking is Amazon's sign-in service, not rebuilt here,
// so an intent opens nothing on the page; it is logged.
package com.calverex.social.amazon.triple;

import android.app.Activity;
import android.content.Intent;
import android.util.Log;

public class AlexaAuthIntentDispatcher implements IDispatcher {
    private final Activity activity;

    public AlexaAuthIntentDispatcher(Activity activity) {
        this.activity = activity;
    }

    @Override
    public void dispatch(Intent intent) {
        Log.i("AlexaAuthIntentDispatcher", activity.getClass().getSimpleName() + " got " + intent);
    }
}
