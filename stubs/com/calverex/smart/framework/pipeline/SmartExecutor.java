// Stand-in for a class of the device-cloud SDK (its core is not part of this app).
package com.calverex.smart.framework.pipeline;

public class SmartExecutor {
    private static final SmartExecutor SINGLETON = new SmartExecutor();
    public static SmartExecutor getInstance() { return SINGLETON; }
    public static class TaggedRunnable {}
}
