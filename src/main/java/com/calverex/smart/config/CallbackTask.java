/*
 * Defers delivery of an IThingResultCallback: when run, it passes the callback to a static post
 * method of either ThingAPConfig or ThingApForTlsPresenter.
 */
package com.calverex.smart.config;

import com.calverex.smart.config.optimized.ThingApForTlsPresenter;
import com.calverex.smart.home.sdk.callback.IThingResultCallback;

public final class CallbackTask implements Runnable {
    public final int opType;
    public final IThingResultCallback callback;

    public CallbackTask(IThingResultCallback callback, int opType) {
        this.opType = opType;
        this.callback = callback;
    }

    @Override
    public final void run() {
        // Values 0 and 1 target ThingAPConfig's postResult and postCallback; 2 targets the
        // presenter's postResult, and 3 or any other value its postCallback.
        switch (this.opType) {
            case 0:
                ThingAPConfig.postResult(this.callback);
                break;
            case 1:
                ThingAPConfig.postCallback(this.callback);
                break;
            case 2:
                ThingApForTlsPresenter.postResult(this.callback);
                break;
            default:
                ThingApForTlsPresenter.postCallback(this.callback);
                break;
        }
    }
}
