/*
 * Consumes the back key's ACTION_DOWN by returning true from onKey, so the view does not act on
 * that press; every other key event is passed on.
 */
package com.valvodex.modular.widget;

import android.view.KeyEvent;
import android.view.View;

public final class BackKeyListener implements View.OnKeyListener{
    @Override
    public final boolean onKey(View v, int keyCode, KeyEvent event) {
        int defaultSelection = PlaybackSelectPeriodDialog.DEFAULT_SELECTION;
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN) {
            return true;
        } else {
            return false;
        }
    }
}
