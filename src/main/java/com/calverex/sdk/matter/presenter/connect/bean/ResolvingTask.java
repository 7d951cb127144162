/*
 * A Runnable that resolves one Matter operational name through the NSD resolver and passes the
 * outcome to its callback. Equality and hash depend only on the name, so a set or queue of tasks
 * treats two tasks for the same name as duplicates, even when their callbacks differ.
 */
package com.calverex.sdk.matter.presenter.connect.bean;

import com.calverex.sdk.matter.discover.nsd.NsdResolver;
import com.calverex.sdk.matterlib.NsdResolveCallback;

import java.util.Objects;

public class ResolvingTask implements Runnable{
    public String operationalName;

    private final NsdResolveCallback resolveCallback;

    public ResolvingTask(String operationalName, NsdResolveCallback resolveCallback) {
        this.operationalName = operationalName;
        this.resolveCallback = resolveCallback;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        ResolvingTask task = (ResolvingTask) o;
        return Objects.equals(operationalName, task.operationalName);
    }

    @Override
    public int hashCode() {
        return Objects.hash(operationalName);
    }

    @Override
    public void run() {
        // Resolves under the Matter operational DNS-SD service type, and the result goes only to
        // the callback given at construction.
        NsdResolver.getInstance().resolve(operationalName, "_matter._tcp.", 0, 0, resolveCallback);
    }

    @Override
    public String toString() {
        return "ResolvingTask{" +
                "operationalName='" + operationalName + '\'' +
                '}';
    }
}
