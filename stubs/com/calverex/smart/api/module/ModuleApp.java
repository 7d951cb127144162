// Stand-in for a class of the device-cloud SDK (its core is not part of this app).
package com.calverex.smart.api.module;

public class ModuleApp {
    public void invokeEvent(java.lang.String p0, android.os.Bundle p1) {}
    public void route(android.content.Context p0, java.lang.String p1, android.os.Bundle p2, int p3) {}
}
