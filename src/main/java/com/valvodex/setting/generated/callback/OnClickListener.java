/*
 * Adapts View.OnClickListener to a Listener that takes an integer id, forwarding each click with
 * that id. The constructor fixes the id at 1 for every instance.
 */
package com.valvodex.setting.generated.callback;

import android.view.View;

public final class OnClickListener implements View.OnClickListener {
    public final int callbackId;
    public final Listener listener;

    public interface Listener {
        void onCallbackClick(int i);
    }

    public OnClickListener(Listener listener) {
        this.listener = listener;
        // Always 1, so a Listener cannot tell apart clicks from different instances by this id.
        this.callbackId = 1;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        this.listener.onCallbackClick(this.callbackId);
    }
}
