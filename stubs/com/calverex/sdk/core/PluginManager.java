// Stand-in for a class of the device-cloud SDK (its core is not part of this app).
package com.calverex.sdk.core;

public class PluginManager {
    public static com.calverex.smart.interior.log.IThingLogPlugin service(java.lang.Class<com.calverex.smart.interior.log.IThingLogPlugin> p0) { return null; }
}
