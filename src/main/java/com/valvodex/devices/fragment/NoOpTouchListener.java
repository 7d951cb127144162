/*
 * Touch listener that never consumes an event: onTouch always returns false, so the view's own
 * touch handling still runs.
 */
package com.valvodex.devices.fragment;

import android.view.MotionEvent;
import android.view.View;

public final class NoOpTouchListener implements View.OnTouchListener {
    @Override // android.view.View.OnTouchListener
    public final boolean onTouch(View view, MotionEvent motionEvent) {
        int defaultId = LiveFragment.DEFAULT_ID;
        return false;
    }
}
