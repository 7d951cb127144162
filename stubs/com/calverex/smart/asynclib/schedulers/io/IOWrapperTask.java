// Stand-in for a class of the device-cloud SDK (its core is not part of this app): an I/O
// task handed to a worker thread.
package com.calverex.smart.asynclib.schedulers.io;

public class IOWrapperTask implements Runnable {
    private final Runnable task;

    public IOWrapperTask(Runnable task) {
        this.task = task;
    }

    @Override
    public void run() {
        task.run();
    }
}
