package com.valvodex.home.homeui.edge;

import android.content.DialogInterface;

/**
 * Closes the dialog whichever button was pressed; the button index (which) is never read.
 */
public final class DismissDialogListener implements DialogInterface.OnClickListener {
    @Override
    public final void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
