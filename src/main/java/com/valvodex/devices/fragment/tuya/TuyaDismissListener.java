/*
 * Closes a dialog when any of its buttons is clicked. The kind fixed at construction selects a
 * case in onClick: cases 0 to 12 are listed, and default covers every other value. Each path calls
 * dismiss and returns, and the which argument is ignored, so neither kind nor the button pressed
 * changes the result.
 */
package com.valvodex.devices.fragment.tuya;

import android.content.DialogInterface;

public final class TuyaDismissListener implements DialogInterface.OnClickListener {
    /**
     * Read only by the switch in onClick; no value is rejected, since unmatched values fall to
     * default.
     */
    public final int kind;

    public TuyaDismissListener(int kind) {
        this.kind = kind;
    }

    @Override // android.content.DialogInterface.OnClickListener
    public final void onClick(DialogInterface dialogInterface, int which) {
        switch (this.kind) {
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
            // Cases 10 to 12 and default first read a static field of a fragment class into a
            // local; the dismiss that follows is the same as in cases 0 to 9.
            case 10: {
                int defaultZero = TuyaFirmwareUpgradeFragment.DEFAULT_ZERO;
                dialogInterface.dismiss();
                return;
            }
            case 11: {
                int defaultFlag = TuyaLiveFragment.DEFAULT_FLAG;
                dialogInterface.dismiss();
                return;
            }
            case 12: {
                int zeroIndex = TuyaPlaybackFragment.ZERO_INDEX;
                dialogInterface.dismiss();
                return;
            }
            default: {
                int zeroIndex = TuyaPlaybackFragment.ZERO_INDEX;
                dialogInterface.dismiss();
                return;
            }
        }
    }
}
