// Stand-in for the device-cloud SDK's launcher agent: tells whether this is the app's main process.
package com.calverex.smart.api.start;

import android.app.Application;
import com.calverex.smart.sdk.ThingBaseSdk;

public class LauncherApplicationAgent {
    private static final LauncherApplicationAgent INSTANCE = new LauncherApplicationAgent();

    public static LauncherApplicationAgent getInstance() { return INSTANCE; }

    public boolean isMainProcess() {
        Application app = ThingBaseSdk.getApplication();
        return app != null && app.getPackageName().equals(Application.getProcessName());
    }
}
