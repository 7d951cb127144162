// Stand-in for a class of the device-cloud SDK (its core is not part of this app): gives the
// network layer its context.
package com.calverex.smart.android.base.provider;

import android.content.Context;

public class ApiUrlProvider {
    private final Context context;

    public ApiUrlProvider() {
        this(null);
    }

    public ApiUrlProvider(Context context) {
        this.context = context;
    }

    public Context getContext() { return context; }
}
