// Stand-in for a class of the device-cloud SDK (its core is not part of this app): the container a
// universal plug-in runs in (its activity and context), released when the plug-in is destroyed.
package com.calverex.android.universal.base;

import android.app.Activity;
import android.content.Context;

public class TUNIContext {
    private Activity activity;
    private Context context;

    public TUNIContext(Activity activity) {
        this.activity = activity;
        this.context = activity;
    }

    public void release() {
        activity = null;
        context = null;
    }

    public Activity getActivity() { return activity; }
    public Context getContext() { return context; }
}
