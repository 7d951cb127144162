package com.valvodex.home.homeui.edge;

import android.content.DialogInterface;

/**
 * Closes the dialog whichever button was pressed; the index i is never read.
 */
public final class DismissDialogListener implements DialogInterface.OnClickListener {
    @Override
    public final void onClick(DialogInterface dialog, int i) {
        dialog.dismiss();
    }
}
