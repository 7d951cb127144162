// Stand-in for a class of the device-cloud SDK (its core is not part of this app).
package com.calverex.smart.api.service;

public class MicroServiceManager {
    public static MicroServiceManager getInstance() { return null; }
    public Object findServiceByInterface(java.lang.String p0) { return null; }
}
