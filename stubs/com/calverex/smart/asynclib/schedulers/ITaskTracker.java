// Stand-in for a class of the device-cloud SDK (its core is not part of this app).
package com.calverex.smart.asynclib.schedulers;

public interface ITaskTracker {
    boolean waitTime();
    Object taskClassName();
    boolean costTime();
    Object statePrint();
}
