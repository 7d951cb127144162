// Stand-in for a class of the device-cloud SDK (its core is not part of this app).
package com.calverex.smart.api;

public class MicroContext {
    public static com.calverex.smart.api.service.MicroServiceManager getServiceManager() { return com.calverex.smart.api.service.MicroServiceManager.getInstance(); }
    /** The service registered under that interface name, as the service manager hands it out. */
    @SuppressWarnings("unchecked")
    public static <T> T findServiceByInterface(java.lang.String p0) { return (T) com.calverex.smart.api.service.MicroServiceManager.getInstance().findServiceByInterface(p0); }
    public static android.app.Application getApplication() { return com.calverex.smart.sdk.ThingBaseSdk.getApplication(); }
    public static LauncherApplicationAgent getLauncherApplicationAgent() { return new LauncherApplicationAgent(getApplication()); }
}
