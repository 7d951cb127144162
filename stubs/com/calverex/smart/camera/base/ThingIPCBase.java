// Stand-in for a class of the device-cloud SDK (its core is not part of this app).
package com.calverex.smart.camera.base;

public class ThingIPCBase {
    public static Object getBuilderInstance() { return null; }
}
