/*
 * Dialog button handler that dismisses the dialog whatever actionType it was built with and
 * whichever button was pressed.
 */
package com.valvodex.setting.ui.devshare.tuya;

import android.content.DialogInterface;

public final class TuyaDevShareDismissListener implements DialogInterface.OnClickListener {
    public final int actionType;

    public TuyaDevShareDismissListener(int actionType) {
        this.actionType = actionType;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        // Every branch ends in dismiss(); actionType 0, 1 and any other value, including
        // negatives, behave alike here.
        switch (actionType) {
            case 0:
                dialog.dismiss();
                return;
            case 1:
                dialog.dismiss();
                return;
            default:
                int filterFlag = TuyaDevShareMainFragment.defaultFilterFlag;
                dialog.dismiss();
                return;
        }
    }
}
