/*
 * Click handler for dialog buttons that closes the dialog it belongs to; each instance carries an
 * integer chosen at construction, and the click callback branches on it.
 */
package com.valvodex.security;

import android.content.DialogInterface;

public final class DismissClickListener implements DialogInterface.OnClickListener {
    /**
     * Selector fixed at construction; values 0 through 11 each have their own case, and any other
     * value falls to default.
     */
    public final int variant;

    public DismissClickListener(int variant) {
        this.variant = variant;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int which) {
        // Every branch, default included, calls dismiss and returns, so the dialog closes whatever
        // variant holds; the which argument is never read.
        switch (this.variant) {
            case 0:
                dialogInterface.dismiss();
                return;
            case 1:
                dialogInterface.dismiss();
                return;
            case 2:
                dialogInterface.dismiss();
                return;
            case 3:
                dialogInterface.dismiss();
                return;
            case 4:
                dialogInterface.dismiss();
                return;
            case 5:
                dialogInterface.dismiss();
                return;
            case 6:
                dialogInterface.dismiss();
                return;
            case 7:
                dialogInterface.dismiss();
                return;
            case 8:
                dialogInterface.dismiss();
                return;
            case 9:
                dialogInterface.dismiss();
                return;
            case 10:
                dialogInterface.dismiss();
                return;
            case 11:
                dialogInterface.dismiss();
                return;
            default:
                dialogInterface.dismiss();
                return;
        }
    }
}
