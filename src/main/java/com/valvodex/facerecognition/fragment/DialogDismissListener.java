/*
 * Dialog button listener that dismisses the dialog it was clicked in, whichever button and
 * whichever variant was given.
 */
package com.valvodex.facerecognition.fragment;

import android.content.DialogInterface;

/**
 * Holds no reference to the dialog; it acts only on the DialogInterface passed to onClick.
 */
public final class DialogDismissListener implements DialogInterface.OnClickListener {
    // Selects the call site; every variant dismisses the dialog.
    public final int variant;

    public DialogDismissListener(int variant) {
        this.variant = variant;
    }

    @Override // android.content.DialogInterface.OnClickListener
    public final void onClick(DialogInterface dialogInterface, int which) {
        switch (this.variant) {
            case 0:
                dialogInterface.dismiss();
                return;
            default:
                dialogInterface.dismiss();
                return;
        }
    }
}
