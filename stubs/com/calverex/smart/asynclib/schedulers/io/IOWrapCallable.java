// Stand-in for a class of the device-cloud SDK (its core is not part of this app): an I/O
// task with a result handed to a worker thread.
package com.calverex.smart.asynclib.schedulers.io;

import java.util.concurrent.Callable;

public class IOWrapCallable<T> implements Callable<T> {
    private final Callable<T> task;

    public IOWrapCallable(Callable<T> task) {
        this.task = task;
    }

    @Override
    public T call() throws Exception {
        return task.call();
    }
}
