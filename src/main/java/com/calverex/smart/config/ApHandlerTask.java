/*
 * Wraps a ThingAPConfig instance and an ApHandlerBean in a Runnable, so the bean reaches one of
 * ThingAPConfig's static handlers on whichever thread runs the task.
 */
package com.calverex.smart.config;

import com.calverex.smart.home.sdk.bean.ApHandlerBean;

public final class ApHandlerTask implements Runnable {
    public final int opType;
    public final ThingAPConfig config;
    public final ApHandlerBean bean;

    public ApHandlerTask(ThingAPConfig thingAPConfig, ApHandlerBean apHandlerBean, int opType) {
        this.opType = opType;
        this.config = thingAPConfig;
        this.bean = apHandlerBean;
    }

    @Override
    public final void run() {
        // 0 selects handleApBean; every other value, not just 1, selects handleApBeanUpdate.
        switch (this.opType) {
            case 0:
                ThingAPConfig.handleApBean(this.config, this.bean);
                break;
            default:
                ThingAPConfig.handleApBeanUpdate(this.config, this.bean);
                break;
        }
    }
}
