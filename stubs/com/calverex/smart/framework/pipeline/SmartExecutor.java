// Stand-in for a class of the device-cloud SDK (its core is not part of this app).
package com.calverex.smart.framework.pipeline;

public class SmartExecutor {
    public static SmartExecutor getInstance() { return null; }
    public static class TaggedRunnable {}
}
