/*
 * Base Runnable that carries a task name and a numeric id, both set through its constructor;
 * subclasses supply run.
 */
package com.xm.xm_mqtt;

public abstract class NamedRunnable implements Runnable {
    private String taskName;
    private int taskId;

    public NamedRunnable(final String taskName, final int taskId) {
        setTaskName(taskName);
        setTaskId(taskId);
    }

    public void setTaskName(String taskName) {
        this.taskName = taskName;
    }

    public int getTaskId() {
        return taskId;
    }

    public void setTaskId(int taskId) {
        this.taskId = taskId;
    }
}
