/*
 * Dismiss listener that stores a mode number. onDismiss switches on that mode, but both the case
 * for 0 and every other value return without doing anything.
 */
package com.valvodex.home;

import android.content.DialogInterface;

public final class FaceDetectDismissListener implements DialogInterface.OnDismissListener {
    public final int mode;

    public FaceDetectDismissListener(int mode) {
        this.mode = mode;
    }

    @Override // android.content.DialogInterface.OnDismissListener
    public final void onDismiss(DialogInterface dialog) {
        switch (this.mode) {
            case 0:
                return;
            default:
                return;
        }
    }
}
