// Stand-in for a class of the device-cloud SDK (its core is not part of this app): starts
// a named thread of the given priority.
package com.calverex.smart.asynclib;

public class Async {
    public static Thread newThread(String name, Runnable runnable, int priority, boolean start) {
        Thread thread = new Thread(runnable, name);
        thread.setPriority(priority);
        if (start) {
            thread.start();
        }
        return thread;
    }
}
