// Stand-in for a class of the device-cloud SDK (its core is not part of this app).
package com.calverex.smart.jsbridge.anno;

public class ThingWebPlugin {
    public boolean canOverrideExistingComponent() { return false; }
    public Object pluginName() { return null; }
}
