package com.calverex.smart.config;

import com.calverex.smart.config.optimized.ThingApForTlsPresenter;
import com.calverex.smart.sdk.api.IResultCallback;

/**
 * opType 0 goes to ThingAPConfig.notifyResult and 1 to ThingApForTlsPresenter.notifyResult. Any
 * other value goes to ThingApForTlsPresenter.notifyFinish.
 */
public final class TlsCallbackTask implements Runnable {
    public final int opType;
    public final boolean enable;
    public final IResultCallback callback;

    public TlsCallbackTask(boolean enable, IResultCallback callback, int opType) {
        this.opType = opType;
        this.enable = enable;
        this.callback = callback;
    }

    @Override
    public final void run() {
        switch (this.opType) {
            case 0:
                ThingAPConfig.notifyResult(this.enable, this.callback);
                break;
            case 1:
                ThingApForTlsPresenter.notifyResult(this.enable, this.callback);
                break;
            default:
                ThingApForTlsPresenter.notifyFinish(this.enable, this.callback);
                break;
        }
    }
}
