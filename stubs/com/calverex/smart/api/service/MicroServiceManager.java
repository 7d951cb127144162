// Stand-in for a class of the device-cloud SDK (its core is not part of this app).
package com.calverex.smart.api.service;

public class MicroServiceManager {
    private static final MicroServiceManager SINGLETON = new MicroServiceManager();
    public static MicroServiceManager getInstance() { return SINGLETON; }
    public Object findServiceByInterface(java.lang.String p0) { return null; }
}
