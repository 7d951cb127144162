// Stand-in for a class of the device-cloud SDK (its core is not part of this app): what a
// task reports about itself to the pool that runs it.
package com.calverex.smart.asynclib.schedulers;

public interface ITaskTracker {
    long waitTime();
    String taskClassName();
    long costTime();
    String statePrint();
}
