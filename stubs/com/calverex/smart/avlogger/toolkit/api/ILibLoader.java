// Stand-in for a class of the device-cloud SDK (its core is not part of this app).
package com.calverex.smart.avlogger.toolkit.api;

public class ILibLoader {
    public void loadLibrary(java.lang.String p0) {}
}
