/*
 * Dismisses a dialog when one of its buttons is clicked, whichever button it was. The kind passed
 * to the constructor picks a switch branch in onClick. Cases 0 to 7, and the default for every
 * other value, all call dismiss and return, so kind does not change the outcome.
 */
package com.valvodex.devices.fragment.adddev;

import android.content.DialogInterface;

public final class AddDeviceDismissListener implements DialogInterface.OnClickListener {
    /**
     * Fixed at construction; no value is rejected, since values outside 0 to 7 go to default.
     */
    public final int kind;

    public AddDeviceDismissListener(int kind) {
        this.kind = kind;
    }

    @Override // android.content.DialogInterface.OnClickListener
    public final void onClick(DialogInterface dialogInterface, int which) {
        // The which argument is not read, so positive, negative and neutral buttons all behave
        // alike.
        switch (this.kind) {
            case 0:
                dialogInterface.dismiss();
                return;
            case 1: {
                int timeoutWhat = AddDeviceFragment.DEFAULT_TIMEOUT_WHAT;
                dialogInterface.dismiss();
                return;
            }
            case 2: {
                int timeoutWhat = AddDeviceFragment.DEFAULT_TIMEOUT_WHAT;
                dialogInterface.dismiss();
                return;
            }
            case 3: {
                int timeoutWhat = AddDeviceFragment.DEFAULT_TIMEOUT_WHAT;
                dialogInterface.dismiss();
                return;
            }
            case 4: {
                int defaultIndex = AddStationFragment.DEFAULT_INDEX;
                dialogInterface.dismiss();
                return;
            }
            case 5: {
                int defaultIndex = AddTuyaCameraFragment.DEFAULT_VALUE;
                dialogInterface.dismiss();
                return;
            }
            case 6: {
                int defaultIndex = AddTuyaCameraFragment.DEFAULT_VALUE;
                dialogInterface.dismiss();
                return;
            }
            case 7: {
                int defaultIndex = AddTuyaCameraFragment.DEFAULT_VALUE;
                dialogInterface.dismiss();
                return;
            }
            // Handles any kind above 7 or below 0.
            default: {
                int defaultValue = SelectDeviceBindStationFragment.DEFAULT_VALUE;
                dialogInterface.dismiss();
                return;
            }
        }
    }
}
