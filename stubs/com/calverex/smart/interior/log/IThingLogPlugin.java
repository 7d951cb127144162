// Stand-in for a class of the device-cloud SDK (its core is not part of this app).
package com.calverex.smart.interior.log;

public class IThingLogPlugin {
    public void event(java.lang.String p0, java.util.Map<java.lang.String,java.lang.Object> p1) {}
}
