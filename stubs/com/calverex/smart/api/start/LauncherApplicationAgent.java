// Stand-in for a class of the device-cloud SDK (its core is not part of this app).
package com.calverex.smart.api.start;

public class LauncherApplicationAgent {
    public static LauncherApplicationAgent getInstance() { return null; }
    public boolean isMainProcess() { return false; }
}
