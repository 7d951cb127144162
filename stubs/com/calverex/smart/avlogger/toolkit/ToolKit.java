// Stand-in for a class of the device-cloud SDK (its core is not part of this app).
package com.calverex.smart.avlogger.toolkit;

public class ToolKit {
    private static final com.calverex.smart.avlogger.toolkit.api.ILog LOG = new com.calverex.smart.avlogger.toolkit.api.ILog();
    public static com.calverex.smart.avlogger.toolkit.api.ILog L() { return LOG; }
    public static com.calverex.smart.avlogger.toolkit.api.ILibLoader ILibLoader() { return null; }
}
