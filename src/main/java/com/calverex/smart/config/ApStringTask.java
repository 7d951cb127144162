/*
 * Carries a string and a ThingAPConfig into a Runnable that forwards them to one of three static
 * ThingAPConfig handlers, chosen by opType when run.
 */
package com.calverex.smart.config;

public final class ApStringTask implements Runnable {
    public final int opType;
    public final ThingAPConfig config;
    public final String value;

    public ApStringTask(int opType, ThingAPConfig thingAPConfig, String value) {
        this.opType = opType;
        this.config = thingAPConfig;
        this.value = value;
    }

    @Override
    public final void run() {
        // 0 goes to handleMessage and 1 to handleResponse; any other value falls through to
        // handleData.
        switch (this.opType) {
            case 0:
                ThingAPConfig.handleMessage(this.config, this.value);
                break;
            case 1:
                ThingAPConfig.handleResponse(this.config, this.value);
                break;
            default:
                ThingAPConfig.handleData(this.config, this.value);
                break;
        }
    }
}
