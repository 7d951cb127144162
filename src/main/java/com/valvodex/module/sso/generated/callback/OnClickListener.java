/*
 * Turns a View click into a call on the stored Listener, passing the fixed source id set at
 * construction, so one Listener can serve several views.
 */
package com.valvodex.module.sso.generated.callback;

import android.view.View;

public final class OnClickListener implements View.OnClickListener {
    public final Listener mListener;
    public final int mSourceId;

    public interface Listener {
        void onItemClick(int sourceId);
    }

    public OnClickListener(Listener listener, int source) {
        mListener = listener;
        mSourceId = source;
    }

    @Override
    public final void onClick(View view) {
        mListener.onItemClick(mSourceId);
    }
}
