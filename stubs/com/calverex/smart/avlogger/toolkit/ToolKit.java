// Stand-in for a class of the device-cloud SDK (its core is not part of this app).
package com.calverex.smart.avlogger.toolkit;

public class ToolKit {
    public static Object L() { return null; }
    public static com.calverex.smart.avlogger.toolkit.api.ILibLoader ILibLoader() { return null; }
}
