/*
 * Handles a click on a dialog button by dismissing that dialog. One class serves many dialogs: the
 * constructor stores an integer kind and onClick switches on it. Every branch, including the
 * default for any value outside 0 to 19, ends by calling dismiss and returning. The which
 * argument, naming the pressed button, is not read, so every button wired to this listener closes
 * its dialog the same way.
 */
package com.valvodex.devices.fragment;

import android.content.DialogInterface;

public final class DismissDialogListener implements DialogInterface.OnClickListener {
    /**
     * Chooses the branch taken in onClick and is fixed at construction; values 0 to 19 each have a
     * case, and every other value, negative ones included, takes default.
     */
    public final int kind;

    public DismissDialogListener(int kind) {
        this.kind = kind;
    }

    @Override // android.content.DialogInterface.OnClickListener
    public final void onClick(DialogInterface dialogInterface, int which) {
        // Because every branch ends in dismiss, picking a different kind does not change what the
        // user sees; a new kind needs its own case only if it must do more than close the dialog.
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
            case 10:
                dialogInterface.dismiss();
                return;
            case 11:
                dialogInterface.dismiss();
                return;
            case 12:
                dialogInterface.dismiss();
                return;
            case 13:
                dialogInterface.dismiss();
                return;
            case 14: {
                int defaultCode = DeviceConnectionFragment.defaultCode;
                dialogInterface.dismiss();
                return;
            }
            case 15: {
                int zeroIndex = FirmwareUpgradeFragment.ZERO_INDEX;
                dialogInterface.dismiss();
                return;
            }
            case 16: {
                int defaultIndex = FirmwareUpgradeFragmentV2.defaultIndex;
                dialogInterface.dismiss();
                return;
            }
            case 17: {
                int defaultIndex = FirmwareUpgradeFragmentV2.defaultIndex;
                dialogInterface.dismiss();
                return;
            }
            case 18: {
                int defaultId = LiveFragment.DEFAULT_ID;
                dialogInterface.dismiss();
                return;
            }
            case 19: {
                int defaultPosition = MotionSettingFragment.DEFAULT_POSITION;
                dialogInterface.dismiss();
                return;
            }
            // Taken for any kind above 19 or below 0.
            default: {
                int defaultIndex = StationWifiSetupFragment.DEFAULT_INDEX;
                dialogInterface.dismiss();
                return;
            }
        }
    }
}
