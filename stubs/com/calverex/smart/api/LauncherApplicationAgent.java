// Stand-in for a class of the device-cloud SDK (its core is not part of this app): what the app
// that launched the SDK says of itself (its name, its label).
package com.calverex.smart.api;

import android.app.Application;

public class LauncherApplicationAgent {
    private final Application application;

    public LauncherApplicationAgent(Application application) {
        this.application = application;
    }

    public String getAppName() {
        return application.getApplicationInfo().loadLabel(application.getPackageManager()).toString();
    }
}
