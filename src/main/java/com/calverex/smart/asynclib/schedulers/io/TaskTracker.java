/*
 * Timing record for one task. It holds creation, start and finish times in milliseconds and
 * derives wait and run durations for the pool diagnostics.
 */
package com.calverex.smart.asynclib.schedulers.io;

import util.LogMessageBuilder;

import androidx.media3.transformer.a_2;

import com.calverex.smart.asynclib.schedulers.ITaskTracker;

public class TaskTracker implements ITaskTracker {
    private String className;
    public long createdTime = System.currentTimeMillis();
    public long startTime = 0;
    public long finishTime = 0;
    private int state = 0;

    public TaskTracker() {
    }

    public TaskTracker(String className) {
        this.className = className;
    }

    @Override
    public long costTime() {
        return finishTime - startTime;
    }

    @Override
    public String statePrint() {
        // State is recomputed from the timestamps on each print: both set means finished (2), only
        // a start means running (1). Otherwise state keeps its last value, which is 0 until one of
        // these cases has applied.
        if (startTime > 0 && finishTime > 0) {
            state = 2;
        } else if (startTime > 0) {
            state = 1;
        }

        String info = LogMessageBuilder.start("createTime: ").append(createdTime).append(" waitTime: ")
                .append(waitTime()).append(" costTime: ").append(costTime()).toString();
        switch (state) {
            case 1 : return a_2.h("running ", info);
            case 2 : return a_2.h("finish ", info);
            default: return a_2.h("waiting ", info);
        }
    }

    @Override
    public String taskClassName() {
        return className;
    }

    @Override
    public long waitTime() {
        return startTime - createdTime;
    }
}
