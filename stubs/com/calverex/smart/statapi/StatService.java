// Stand-in for a class of the device-cloud SDK (its core is not part of this app).
package com.calverex.smart.statapi;

public class StatService {
    public void event(java.lang.String p0, java.util.HashMap p1) {}
    public void event(java.lang.String p0) {}
}
