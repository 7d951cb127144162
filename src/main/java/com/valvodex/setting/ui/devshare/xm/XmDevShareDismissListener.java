/*
 * Dialog button handler that dismisses the dialog whatever actionType it was built with and
 * whichever button was pressed.
 */
package com.valvodex.setting.ui.devshare.xm;

import android.content.DialogInterface;

public final class XmDevShareDismissListener implements DialogInterface.OnClickListener {
    public final int actionType;

    public XmDevShareDismissListener(int actionType) {
        this.actionType = actionType;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        // All three branches only call dismiss(), so the value of actionType has no visible
        // effect.
        switch (actionType) {
            case 0:
                dialog.dismiss();
                return;
            case 1:
                dialog.dismiss();
                return;
            default:
                dialog.dismiss();
                return;
        }
    }
}
